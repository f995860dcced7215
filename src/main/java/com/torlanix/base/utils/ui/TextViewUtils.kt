/*
 * Small TextView helpers that apply the bundled icon font from assets, show a sold-out label for a
 * SoldOutActionType, and switch strike-through on or off. setSoldOutText only writes the string
 * that getSoldOutText resolves.
 */
@file:JvmName("TextViewUtils")

package com.torlanix.base.utils.ui

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.widget.TextView
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.module.base.R

fun TextView.setIconFont() {
    typeface =
        Typeface.createFromAsset(context?.assets, "fonts/icon_font.ttf")
}

fun getSoldOutText(context: Context, type: SoldOutActionType?): String {
    return when (type) {
        SoldOutActionType.RESTOCK -> context.getString(R.string.salepage_sold_out_restock)
        SoldOutActionType.NO_RESTOCK -> context.getString(R.string.salepage_sold_out_no_restock)
        SoldOutActionType.OUT_OF_STOCK -> context.getString(R.string.salepage_sold_out_out_of_stock)
        SoldOutActionType.BACK_IN_STOCK_ALERT -> context.getString(R.string.salepage_sold_out_back_in_stock_alert)
        else -> context.getString(R.string.salepage_sold_out_restock)
    }
}

fun TextView.setSoldOutText(type: SoldOutActionType?) {
    text = getSoldOutText(context, type)
}

fun TextView.setStrikeThrough(show: Boolean) {
    // Only the strike-through bit is set or cleared, so other paint flags on the view are kept.
    paintFlags = if(show) {
        paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    } else {
        paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }
}
