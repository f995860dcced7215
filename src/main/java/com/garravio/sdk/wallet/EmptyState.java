/*
 * A marker type with no members, implemented by the EmptyStateImpl singleton.
 */
package com.garravio.sdk.wallet;

public interface EmptyState {
}
