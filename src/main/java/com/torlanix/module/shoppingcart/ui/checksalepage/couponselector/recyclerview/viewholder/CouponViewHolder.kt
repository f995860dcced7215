/*
 * Shared base for selectable coupon rows: it binds the common row views from itemView and exposes
 * them through getters so each subclass's bind can fill them. It also manages the expiry text. On
 * each bind, updateExpireTime chooses between a fixed date and a live countdown. In the countdown
 * case the holder registers with the CountdownManager, whose ticks arrive in onTick and rewrite
 * the text until the stored expireTime has passed, when the holder unregisters itself.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.viewholder

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.countdown.CountdownManager
import com.torlanix.base.utils.countdown.CountdownObserver
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.recyclerview.data.TimeTextGenerator
import java.lang.ref.WeakReference

/**
 * the abstract class for all different type's coupon selector
 * */
abstract class CouponViewHolder(
    view: View,
    val countdownManager: CountdownManager
) : CouponSelectorViewHolder(view), CountdownObserver {

    /**
     * Cached once from the item view and handed to subclasses through getContext for string
     * lookups.
     */
    private val context: Context = view.context
    private val checkBoxView: CheckBox by itemView.bindView(R.id.coupon_selector_item_checkbox)
    private val typeIconView: IconTextView by itemView.bindView(R.id.coupon_selector_item_type_icon)
    private val typeTextView: TextView by itemView.bindView(R.id.coupon_selector_item_type_text)
    private val titleTextView: TextView by itemView.bindView(R.id.coupon_selector_item_title_text)
    private val tagTextView: TextView by itemView.bindView(R.id.coupon_selector_item_tag_text)
    private val displayTextView: TextView by itemView.bindView(R.id.coupon_selector_item_display_text)
    private val ruleTextView: TextView by itemView.bindView(R.id.coupon_selector_item_rule_text)
    private val expireTextView: TextView by itemView.bindView(R.id.coupon_selector_item_expire_text)
    private val unusableAlarmView: ConstraintLayout by itemView.bindView(R.id.coupon_selector_item_unusable_alarm)
    private val alarmTextView: TextView by itemView.bindView(R.id.coupon_selector_item_alarm_text)
    private val checkDetailTextView: TextView by itemView.bindView(R.id.coupon_selector_item_check_detail_text)

    /**
     * One WeakReference is created per holder, and this same instance is passed to every register
     * and unregister call; the manager only ever receives the holder through it.
     */
    private val observerRef = WeakReference<CountdownObserver?>(this)

    init {
        // Tag styling is applied once when the holder is constructed, not on each bind, so bind
        // only changes the tag's text.
        CmsColor.getInstance().applyGeneralTagStyle(tagTextView)
    }

    /**
     * Set only on the countdown path of updateExpireTime. It is 0 until then and is left unchanged
     * when a plain date is shown instead.
     */
    private var expireTime: Long = 0L

    /**
     * The text is rebuilt on every tick, including the tick on which expiry passes, so the final
     * text is written before unregistering. For example, expireTime 1_000 with systemTime 1_500
     * writes the text, then unregisters. The text uses System.currentTimeMillis(), while the
     * expiry check uses the tick's systemTime.
     */
    override fun onTick(systemTime: Long) {
        expireTextView.text = TimeTextGenerator.buildExpireCountdownText(context, expireTime, System.currentTimeMillis())

        // stop receiving ticks once the coupon has expired
        if (expireTime < systemTime) {
            countdownManager.unregisterObserver(observerRef)
        }
    }

    fun getCheckDetailText(): TextView {
        return checkDetailTextView
    }

    fun getCheckBox(): CheckBox {
        return checkBoxView
    }

    fun getContext(): Context {
        return context
    }

    fun getDisplayText(): TextView {
        return displayTextView
    }

    fun getExpireText(): TextView {
        return expireTextView
    }

    fun getRuleText(): TextView {
        return ruleTextView
    }

    fun getTagText(): TextView {
        return tagTextView
    }

    fun getTitleText(): TextView {
        return titleTextView
    }

    fun getTypeIcon(): IconTextView {
        return typeIconView
    }

    fun getTypeText(): TextView {
        return typeTextView
    }

    fun getUnusableAlarm(): ConstraintLayout {
        return unusableAlarmView
    }

    fun getAlarmText(): TextView {
        return alarmTextView
    }

    fun updateExpireTime(time: Long) {
        // Unregistering first means a recycled holder stops ticking for the previous coupon's time
        // before the new time is examined, whichever branch follows.
        countdownManager.unregisterObserver(observerRef)

        // near expiry: show a live countdown; otherwise show the plain date
        if (TimeUtils.isBeforeDaysFromNow(time, 1)) {
            expireTime = time
            // Registering again after the unconditional unregister above keeps the holder listed
            // at most once per bind, as long as the manager removes it on unregister.
            countdownManager.registerObserver(observerRef)
            expireTextView.text = TimeTextGenerator.buildExpireCountdownText(context, expireTime, System.currentTimeMillis())
            return
        }

        expireTextView.text = TimeTextGenerator.buildExpireDateText(context, time)
    }
}
