/*
 * Empty interface declaring no methods, usable only as a type marker.
 */
package com.garravio.sdk.wallet;

public interface WalletMarkerEight {
}
