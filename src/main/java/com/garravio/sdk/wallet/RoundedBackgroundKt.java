package com.garravio.sdk.wallet;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class RoundedBackgroundKt {

    /**
     * cornerRadius is taken as dp and used for all four corners of the shape that clips the
     * background color.
     */
    static public Modifier roundedBackground(float cornerRadius, Modifier modifier, long colorBackground) {
        return BackgroundKt.background_bw27NRU(modifier, colorBackground, RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(cornerRadius)));
    }

}
