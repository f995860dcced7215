/*
 * Builds a Compose row measure policy and then opens a replaceable group on the composer, so the
 * caller must close that group after using the policy.
 */
package com.garravio.sdk.wallet;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class RowPolicyKt {

    public static MeasurePolicy createRowPolicy(
            Arrangement arrangement,
            Alignment.Vertical vertical,
            Composer composer,
            int changed,
            int group
    ) {
        // Horizontal arrangement is always the Arrangement's start value; the vertical alignment
        // and changed mask pass straight through.
        MeasurePolicy policy = RowKt.rowMeasurePolicy(arrangement.getStart(), vertical, composer, changed);
        composer.startReplaceableGroup(group);
        return policy;
    }
}
