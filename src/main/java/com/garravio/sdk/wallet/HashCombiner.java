/*
 * Combines two ints as mul * (hash + hash2); for example, (3, 4, 31) gives 31 * 7 = 217.
 */
package com.garravio.sdk.wallet;

public final class HashCombiner {

    public final static int combineHash(int hash, int hash2, int mul) {
        return mul * (Integer.hashCode(hash) + hash2);
    }
}
