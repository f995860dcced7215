/*
 * Runs the composable content with the skippable updater, the composer and the boxed selection,
 * and only afterwards starts a replaceable group keyed by i on the composer.
 */
package com.garravio.sdk.wallet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function3;

public final class ReplaceableGroupHelper {

    public final static void invokeInGroup(int selection, Function3 content,
            SkippableUpdater skippableUpdater, Composer composer, int i) {
        content.invoke(skippableUpdater, composer, Integer.valueOf(selection));
        composer.startReplaceableGroup(i);
    }
}
