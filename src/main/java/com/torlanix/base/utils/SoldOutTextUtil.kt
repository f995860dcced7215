/*
 * Sets a TextView to the restock sold-out string when the configured sold-out type is RESTOCK,
 * else the default string.
 */
package com.torlanix.base.utils

import android.widget.TextView
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.config.SoldOutType
import com.torlanix.module.base.R

fun TextView.setSoldOutText() {
    when (NyConfigV2.getSoldOutType()) {
        SoldOutType.RESTOCK -> setText(R.string.salepage_sold_out_restock)
        else -> setText(R.string.salepage_sale_out)
    }
}
