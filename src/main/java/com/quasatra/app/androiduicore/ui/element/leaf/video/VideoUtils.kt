/*
 * Formats milliseconds as zero-padded minutes and leftover seconds, e.g. 125000 gives "02 : 05";
 * null or zero gives "00 : 00".
 */
package com.quasatra.app.androiduicore.ui.element.leaf.video

import java.util.concurrent.TimeUnit

fun Long?.formatMinSec(): String =
    if (this == null || this == 0L) "00 : 00"
    else String.format(
        "%02d : %02d",
        TimeUnit.MINUTES.convert(this, TimeUnit.MILLISECONDS),
        TimeUnit.MILLISECONDS.toSeconds(this) - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(this)
        )
    )
