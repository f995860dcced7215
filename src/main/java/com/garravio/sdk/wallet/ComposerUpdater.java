package com.garravio.sdk.wallet;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposerUpdater {
    /**
     * Stores the key hash as the remembered value before applying the block with that key hash.
     */
    public final static void updateAndApply(int currentCompositeKeyHash, Composer composer, int groupIndex, Function2 updaterBlock) {
        composer.updateRememberedValue(currentCompositeKeyHash);
        composer.apply(currentCompositeKeyHash, updaterBlock);
    }
}
