/*
 * Builds a Compose column measure policy and then opens a replaceable group on the composer, so
 * the caller must close that group after using the policy.
 */
package com.garravio.sdk.wallet;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ColumnPolicyKt {
    public static MeasurePolicy createColumnPolicy(
            Alignment.Companion companion,
            Arrangement.Vertical vertical,
            Composer composer,
            int changed,
            int group
    ) {
        // Horizontal alignment is always the companion's start alignment; the vertical arrangement
        // and changed mask pass straight through.
        MeasurePolicy policy = ColumnKt.columnMeasurePolicy(vertical, companion.getStart(), composer, changed);
        composer.startReplaceableGroup(group);
        return policy;
    }
}
