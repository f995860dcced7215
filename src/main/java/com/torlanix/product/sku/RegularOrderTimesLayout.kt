/*
 * Lets the user type how many times a regular order repeats, and keeps that count in sync with a
 * shared LiveData holder in both directions. Typing goes through the text watcher, which parses
 * the field and posts the number. The observer registered in bindPeriodTimes then rewrites the
 * field, shows or hides a range alarm and moves the cursor. The watcher is switched off while the
 * observer writes, so the observer's own setText does not post again and loop. bindPeriodTimes
 * must run before any typing, because the watcher reads the lateinit holder.
 */
package com.torlanix.product.sku

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.torlanix.R
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.ContextUtils
import com.torlanix.base.viewmodel.NonNullMutableLiveData
import com.torlanix.base.views.animatelayoutchange.animateLayoutChange
import com.torlanix.base.views.animatelayoutchange.findAnimateLayoutChangeView
import java.util.Locale

class RegularOrderTimesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        View.inflate(context, R.layout.sku_regular_order_times_layout, this)
    }

    private val periodTimesEditText by bindView<EditText>(R.id.sku_regular_order_times_edit_text)
    private val alarmText by bindView<TextView>(R.id.sku_regular_order_period_times_alarm)
    private val paddingView by bindView<View>(R.id.sku_regular_order_padding)

    private lateinit var periodTimes: NonNullMutableLiveData<Int>
    /**
     * Upper limit for the alarm check; 0 means no upper limit, so only the lower bound of 2
     * applies.
     */
    private var maxPeriodTimes: Int = 0
    private val textChangeListener = object : TextWatcher {
        // Set when the field is cleared, so the next observed value leaves the field empty instead
        // of writing 2 back into it.
        private var emptied = false
        // Turned off by the observer around its own setText call, so text written by code is not
        // parsed and posted again.
        private var enabled = true

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun isEmptied(): Boolean {
            return emptied
        }

        fun setEmptied(emptied: Boolean) {
            this.emptied = emptied
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable) {
            if (!enabled) {
                return
            }
            if (s.isEmpty()) {
                // An empty field falls back to the minimum of 2 times
                emptied = true
                periodTimes.postValue(2)
                return
            }
            // Strips one leading zero; this setText runs the watcher again on the shorter text,
            // and the parse below still gives the same number, for example "05" gives 5.
            if (s.length > 1 && s.startsWith("0")) {
                periodTimesEditText.setText(s.subSequence(1, s.length).toString())
            }

            val text = s.toString()
            // Text that does not parse as an Int, such as a number too large for Int, falls back
            // to 2.
            val intVal = text.toIntOrNull() ?: 2
            periodTimes.postValue(intVal)
        }
    }

    override fun onDetachedFromWindow() {
        // Hides the keyboard when the field leaves the screen: here on detach, and below whenever
        // the view stops being visible.
        ContextUtils.hideKeyboard(context, periodTimesEditText)
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != VISIBLE) {
            ContextUtils.hideKeyboard(context, periodTimesEditText)
        }
    }

    fun bindPeriodTimes(
        lifecycleOwner: LifecycleOwner,
        maxPeriodTimes: Int,
        periodTimes: NonNullMutableLiveData<Int>
    ) {
        this.maxPeriodTimes = maxPeriodTimes
        this.periodTimes = periodTimes
        periodTimes.observe(lifecycleOwner) {
            textChangeListener.setEnabled(false)

            if (textChangeListener.isEmptied()) {
                // Leave the text alone after the field was cleared
                textChangeListener.setEmptied(false)
            } else {
                periodTimesEditText.setText(String.format(Locale.getDefault(), "%d", it))
                // For example, with a max of 12 both 1 and 13 show the alarm while 5 hides it;
                // with a max of 0 only values below 2 show it.
                if (it < 2 || (this.maxPeriodTimes != 0 && it > this.maxPeriodTimes)) {
                    animateShowAlarm(this.maxPeriodTimes)
                } else {
                    animateHideAlarm()
                }
            }
            // Runs on both branches, so the cursor sits after the last character even when the
            // text was left untouched.
            moveCursorToEnd()

            textChangeListener.setEnabled(true)
        }
        this.periodTimesEditText.addTextChangedListener(textChangeListener)
    }

    fun animateShowAlarm(maxPeriodTimes: Int) {
        // The alarm text and the padding view swap visibility here and in animateHideAlarm, so
        // exactly one of them is visible after either call.
        findAnimateLayoutChangeView().animateLayoutChange({
            alarmText.text = context.getString(
                R.string.product_sku_regular_order_delivery_times_alarm,
                maxPeriodTimes.toString()
            )
            alarmText.visibility = View.VISIBLE
            paddingView.visibility = View.GONE
        })
    }

    fun animateHideAlarm() {
        findAnimateLayoutChangeView().animateLayoutChange({
            alarmText.visibility = GONE
            paddingView.visibility = View.VISIBLE
        })
    }

    fun moveCursorToEnd() {
        periodTimesEditText.setSelection(periodTimesEditText.length())
    }
}
