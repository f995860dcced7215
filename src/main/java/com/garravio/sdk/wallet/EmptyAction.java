/*
 * A marker type with no members, implemented by the EmptyActionImpl singleton.
 */
package com.garravio.sdk.wallet;

public interface EmptyAction {
}
