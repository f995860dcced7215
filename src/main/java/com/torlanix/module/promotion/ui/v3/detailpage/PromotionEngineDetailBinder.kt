/*
 * Fills the promotion detail views under one root and keeps the count-down ticking. bind writes
 * each text, hides the empty ones, and restarts a one-second loop that refreshes the count-down.
 * Callers must call stop when the view goes away, because the loop reschedules itself
 * indefinitely.
 */
package com.torlanix.module.promotion.ui.v3.detailpage

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData
import com.torlanix.module.promotion.R
import com.torlanix.module.promotion.ui.v3.detail.PromotionCountDownHelper

/**
 * Shows a promotion-engine promotion in promotion_engine_detail_layout: its top label, name,
 * banner text, period with the count-down of its last day, and its rules. The count-down is
 * refreshed every second while the view is attached.
 */
internal class PromotionEngineDetailBinder(private val root: View, onCountDownFinish: () -> Unit = {}) {

    private val countDown = PromotionCountDownHelper(root, onCountDownFinish)
    private val ticker = object : Runnable {
        override fun run() {
            countDown.refresh()
            root.postDelayed(this, 1000L)
        }
    }

    fun bind(data: PromotionEngineDetailData?) {
        root.findViewById<View>(R.id.promotion_detail_content).isVisible = data != null
        root.findViewById<TextView>(R.id.promotion_detail_top_label).showText(data?.promotionTopLabel)
        root.findViewById<TextView>(R.id.promotion_detail_title).text = data?.name.orEmpty()
        root.findViewById<TextView>(R.id.promotion_detail_top_block_text).showText(data?.topBlockText)
        root.findViewById<TextView>(R.id.promotion_detail_rules).showText(data?.ruleList?.joinToString("\n"))
        countDown.bind(data)
        // Removing the ticker first keeps repeated binds from starting a second loop. With null
        // data, no loop runs.
        root.removeCallbacks(ticker)
        if (data != null) {
            root.postDelayed(ticker, 1000L)
        }
    }

    fun showLoading(loading: Boolean) {
        root.findViewById<View>(R.id.promotion_detail_progress).isVisible = loading
    }

    fun stop() {
        root.removeCallbacks(ticker)
    }

    private fun TextView.showText(value: String?) {
        text = value.orEmpty()
        // A null value and an empty value both hide the view.
        isVisible = !value.isNullOrEmpty()
    }
}
