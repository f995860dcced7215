/*
 * Renders a CouponTicketViewInfo into a fixed vertical stack of child views built once in init.
 * The setup method fills the texts, colours and button and then draws the date, and the date is
 * the only part that changes afterwards. Countdown updates come from the CountdownManager:
 * showDateTime registers observerRef while a countdown is due, and onTick calls showDateTime
 * again. Every unregister goes through the same observerRef instance (in setCountdownManager,
 * showPreLoad, onDetachedFromWindow and the non-countdown date branch). A manager must be set
 * before setup for the countdown to tick, because setCountdownManager itself registers nothing.
 */
package com.torlanix.module.coupon.ui.view.ticket

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torlanix.base.utils.countdown.CountdownManager
import com.torlanix.base.utils.countdown.CountdownObserver
import com.torlanix.base.utils.countdown.CountdownTimeTextCalculator
import com.torlanix.base.utils.datetimeformatter.TimeUtils
import com.torlanix.ecoupon.helper.ECouponUtils
import com.torlanix.module.base.R as BaseR
import com.torlanix.module.coupon.R
import java.lang.ref.WeakReference
import java.util.Date

/**
 * One coupon ticket of the old coupon screens (lists, my coupons, point exchange, detail): the
 * icon, title, tag, price and condition wordings, the end of its take/use/exchange period (a
 * countdown on its last day, ticked by the shared [CountdownManager]) and one button, all from a
 * [CouponTicketViewInfo].
 */
class CouponTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), CountdownObserver {

    private val iconView = ImageView(context)
    private val titleView = TextView(context)
    private val tagView = TextView(context)
    private val priceView = TextView(context)
    private val detailsView = TextView(context)
    private val conditionView = TextView(context)
    private val shopNameView = TextView(context)
    private val noteView = TextView(context)
    private val locationView = TextView(context)
    private val dateView = TextView(context)
    private val button = Button(context)

    private val calculator = CountdownTimeTextCalculator()
    /**
     * One WeakReference instance is kept for the view's whole life. WeakReference doesn't override
     * equals, so the contains and unregister calls only match the exact object that was
     * registered.
     */
    private val observerRef = WeakReference<CountdownObserver>(this)
    private var countdownManager: CountdownManager? = null
    private var dateTime: CouponTicketDateTime? = null

    init {
        orientation = VERTICAL
        // Converts 12dp to pixels; at density 2.0 this gives 24px on every side. The icon size
        // below works the same way: 32dp at density 2.0 is 64px.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        val size = (32 * resources.displayMetrics.density).toInt()
        // The icon always shows a grey square; setup only sets its content description to the
        // CouponIcon enum name.
        iconView.setImageDrawable(ColorDrawable(ContextCompat.getColor(context, BaseR.color.cms_color_black_20)))
        addView(iconView, LayoutParams(size, size))
        listOf(titleView, tagView, priceView, detailsView, conditionView, shopNameView, noteView,
            locationView, dateView).forEach { addView(it) }
        addView(button)
    }

    fun setCountdownManager(manager: CountdownManager?) {
        // Unregisters from the previous manager so it stops ticking this view. The new manager is
        // not registered here; that happens on the next countdown render.
        countdownManager?.unregisterObserver(observerRef)
        countdownManager = manager
    }

    /** Shows the ticket's frame only, while its coupon loads. */
    fun showPreLoad() {
        stopCountdown()
        // INVISIBLE keeps each child's space, so the frame keeps its shape. setup makes the
        // children visible again through setText and the button style.
        for (i in 0 until childCount) {
            getChildAt(i).visibility = if (getChildAt(i) === iconView) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setup(viewInfo: CouponTicketViewInfo) {
        val info = viewInfo.info
        iconView.visibility = View.VISIBLE
        iconView.contentDescription = info.icon.name
        setText(titleView, info.title)
        setText(tagView, info.couponTag)
        setText(priceView, info.priceWording)
        setText(detailsView, info.details)
        setText(conditionView, info.conditionWording)
        setText(shopNameView, info.shopName)
        setText(noteView, info.note)
        setText(locationView, info.locationWording)

        // Only the title, price, details and condition turn grey for Disable; the tag, shop name,
        // note, location and date keep their own colour.
        val textColor = ContextCompat.getColor(
            context,
            if (info.textStyle == CouponTicketTextStyle.Disable) BaseR.color.cms_color_black_20 else android.R.color.black
        )
        listOf(titleView, priceView, detailsView, conditionView).forEach { it.setTextColor(textColor) }

        dateTime = info.dateTime
        // Draws the date at once, so a countdown shows before the first tick arrives.
        showDateTime(System.currentTimeMillis())

        val buttonInfo = viewInfo.button
        button.text = buttonInfo.text
        // Solid and Hollow both give a visible, enabled button here. SolidDisable stays visible
        // but can't be tapped.
        button.visibility = if (buttonInfo.style == CouponTicketButtonStyle.Gone) View.GONE else View.VISIBLE
        button.isEnabled = buttonInfo.style != CouponTicketButtonStyle.SolidDisable
    }

    fun setOnTicketClick(onClick: () -> Unit) {
        setOnClickListener { onClick() }
    }

    fun setOnButtonClick(onClick: () -> Unit) {
        button.setOnClickListener { onClick() }
    }

    fun setOnImageClick(onClick: () -> Unit) {
        iconView.setOnClickListener { onClick() }
    }

    override fun onTick(currentMillis: Long) {
        showDateTime(currentMillis)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Once detached, the view gets no ticks. Only a later setup call registers it again.
        stopCountdown()
    }

    private fun stopCountdown() {
        countdownManager?.unregisterObserver(observerRef)
    }

    /**
     * The end date, or on its last day a countdown to it (ticked while a manager is set);
     * nothing for [CouponTicketDateTimeType.NoTime] or a missing date.
     */
    private fun showDateTime(now: Long) {
        val current = dateTime
        val endTime = current?.dateLong
        if (current == null || endTime == null || current.type == CouponTicketDateTimeType.NoTime) {
            stopCountdown()
            setText(dateView, null)
            return
        }
        // A countdown needs an end that is still in the future and that
        // TimeUtils.isBeforeDaysFromNow accepts for one day. An end that has already passed shows
        // as a formatted date.
        val isCountdown = endTime > now && TimeUtils.isBeforeDaysFromNow(endTime, 1)
        val time = if (isCountdown) {
            calculator.getCountdownText(endTime, now)
        } else {
            ECouponUtils.formatDateString(context, Date(endTime))
        }
        // Exchange always uses the redemption wording, for both the countdown and the date. Take
        // and Use share the countdown wording and differ only when showing a plain date.
        setText(dateView, when (current.type) {
            CouponTicketDateTimeType.Exchange -> context.getString(R.string.coupon_redemption_countdown).format(time)
            else -> if (isCountdown) {
                context.getString(R.string.coupon_countdown, time)
            } else if (current.type == CouponTicketDateTimeType.Take) {
                context.getString(R.string.coupon_list_item_take_end_time).format(time)
            } else {
                context.getString(R.string.coupon_list_item_use_end_time).format(time)
            }
        })
        if (isCountdown) {
            // The contains check matters because onTick calls back into this method on every tick;
            // without it the view would be registered again each time.
            countdownManager?.let { if (!it.observers.contains(observerRef)) it.registerObserver(observerRef) }
        } else {
            stopCountdown()
        }
    }

    private fun setText(view: TextView, text: CharSequence?) {
        view.text = text
        // A null or empty text collapses the view with GONE, so it takes no space.
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
