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

    private val context: Context = view.context
    private val checkBox: CheckBox by itemView.bindView(R.id.coupon_selector_item_checkbox)
    private val typeIcon: IconTextView by itemView.bindView(R.id.coupon_selector_item_type_icon)
    private val typeText: TextView by itemView.bindView(R.id.coupon_selector_item_type_text)
    private val titleText: TextView by itemView.bindView(R.id.coupon_selector_item_title_text)
    private val tagText: TextView by itemView.bindView(R.id.coupon_selector_item_tag_text)
    private val displayText: TextView by itemView.bindView(R.id.coupon_selector_item_display_text)
    private val ruleText: TextView by itemView.bindView(R.id.coupon_selector_item_rule_text)
    private val expireText: TextView by itemView.bindView(R.id.coupon_selector_item_expire_text)
    private val unusableAlarm: ConstraintLayout by itemView.bindView(R.id.coupon_selector_item_unusable_alarm)
    private val alarmText: TextView by itemView.bindView(R.id.coupon_selector_item_alarm_text)
    private val checkDetailText: TextView by itemView.bindView(R.id.coupon_selector_item_check_detail_text)

    /**
     * Registration goes through a weak reference, so the countdown manager does not keep a
     * recycled or detached holder alive. The same reference object is used for both register and
     * unregister.
     */
    private val observerRef = WeakReference<CountdownObserver?>(this)

    /**
     * The general tag style is applied once per holder, not on every bind.
     */
    init {
        CmsColor.getInstance().applyGeneralTagStyle(tagText)
    }

    /**
     * This is read only while the holder is registered for ticks. It starts at zero until
     * updateExpireTime sets a near-expiry time.
     */
    private var expireTime: Long = 0L

    /**
     * This is called on every countdown tick while registered. It redraws the remaining time and
     * stops listening once the tick's time passes expireTime.
     */
    override fun onTick(systemTime: Long) {
        expireText.text = TimeTextGenerator.buildExpireCountdownText(context, expireTime, System.currentTimeMillis())

        // stop receiving ticks once the coupon has expired
        if (expireTime < systemTime) {
            countdownManager.unregisterObserver(observerRef)
        }
    }

    fun getCheckDetailText(): TextView {
        return checkDetailText
    }

    fun getCheckBox(): CheckBox {
        return checkBox
    }

    fun getContext(): Context {
        return context
    }

    fun getDisplayText(): TextView {
        return displayText
    }

    fun getExpireText(): TextView {
        return expireText
    }

    fun getRuleText(): TextView {
        return ruleText
    }

    fun getTagText(): TextView {
        return tagText
    }

    fun getTitleText(): TextView {
        return titleText
    }

    fun getTypeIcon(): IconTextView {
        return typeIcon
    }

    fun getTypeText(): TextView {
        return typeText
    }

    fun getUnusableAlarm(): ConstraintLayout {
        return unusableAlarm
    }

    fun getAlarmText(): TextView {
        return alarmText
    }

    /**
     * Unregisters first, so a recycled holder stops ticking for the coupon it showed before. It
     * registers again only if the new time is within one day.
     */
    fun updateExpireTime(time: Long) {
        countdownManager.unregisterObserver(observerRef)

        // near expiry: show a live countdown; otherwise show the plain date
        if (TimeUtils.isBeforeDaysFromNow(time, 1)) {
            expireTime = time
            countdownManager.registerObserver(observerRef)
            // Draws the countdown right away, so the text is not stale or empty until the first
            // tick.
            expireText.text = TimeTextGenerator.buildExpireCountdownText(context, expireTime, System.currentTimeMillis())
            return
        }

        expireText.text = TimeTextGenerator.buildExpireDateText(context, time)
    }
}
