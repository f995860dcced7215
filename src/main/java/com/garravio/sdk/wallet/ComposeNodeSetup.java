/*
 * Applies the measure policy and composition locals to the current UI node, then returns the
 * composite key hash setter for the caller to apply.
 */
package com.garravio.sdk.wallet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public final class ComposeNodeSetup {
    public static Function2 applyNodeSettings(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap map) {
        Updater.set_impl_2(composer, measurePolicy, companion.getSetMeasurePolicy());
        // The locals are written through the second composer argument, not the one used for the
        // measure policy.
        Updater.set_impl_2(composer2, map, companion.getSetResolvedCompositionLocals());
        return companion.getSetCompositeKeyHash();
    }
}
