/*
 * Empty final class with no members beyond its implicit constructor.
 */
package com.garravio.sdk.wallet;

public final class WalletMarkerTwo {
}
