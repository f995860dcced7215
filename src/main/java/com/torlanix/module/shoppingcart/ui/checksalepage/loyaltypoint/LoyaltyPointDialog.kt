/*
 * Shows a dialog where the shopper types a whole number of loyalty points, validates each edit and
 * hands the result back through onConfirmed. Every user edit flows from the text watcher into
 * updateRedeemState, which parses the input with parseRedeemInput, may rewrite the field through
 * setRedeemEditText, toggles the hint and alarm lines and enables or disables confirm. The
 * watcher's enabled flag is shared state that setRedeemEditText clears while rewriting. onCreate
 * attaches the watcher before prefilling the field, and a one-shot pre-draw callback re-runs
 * validation once the layout exists.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.loyaltypoint

import android.animation.LayoutTransition
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener

import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.LoyaltyPointFormatter
import com.torlanix.base.utils.bind
import com.torlanix.base.utils.locale.LocaleUtils
import com.torlanix.base.utils.locale.LocaleUtils.isDefaultCurrency
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.module.shoppingcart.R

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * onConfirmed receives, in order, true as isDismiss, the converted price as editableRedeemPrice
 * and the raw entered points as editableDiscountPrice.
 */
class LoyaltyPointDialog(
    context: Context,
    private val data: LoyaltyPointFooterDataWrapper,
    private val onConfirmed: (isDismiss: Boolean, editableRedeemPrice: BigDecimal, editableDiscountPrice: BigDecimal) -> Unit,
) : Dialog(context) {

    private val containerLayout: ConstraintLayout by bind(R.id.container)
    private val closeIcon: IconTextView by bind(R.id.closeIcon)
    private val myPointText: TextView by bind(R.id.myPointText)
    private val atMostText: TextView by bind(R.id.atMostText)
    private val currencyText: TextView by bind(R.id.currencyText)
    private val redeemPriceEditText: EditText by bind(R.id.redeemPriceEditText)
    private val redeemPriceClearIcon: IconTextView by bind(R.id.redeemPriceClearIcon)
    private val redeemHintText: TextView by bind(R.id.redeemHintText)
    private val redeemAlarmText: TextView by bind(R.id.redeemAlarmText)
    private val showDetailTitleText: TextView by bind(R.id.showDetailTitleText)
    private val detailText: TextView by bind(R.id.detailText)
    private val showDetailChevronIcon: IconTextView by bind(R.id.showDetailChevronIcon)
    private val confirmButton: TextView by bind(R.id.confirmButton)

    private var cancelable = true

    /**
     * Routes user edits into validation and clear-icon updates; the other two callbacks stay empty
     * because only the final text matters.
     */
    private val textWatcher = object : TextWatcher {

        // turned off while the text is rewritten programmatically
        var enabled = true

        override fun afterTextChanged(s: Editable) {
            if (enabled) {
                updateRedeemState(
                    editableText = s.toString(),
                    maxDiscountPrice = data.maxDiscountPrice
                )
                updateClearIconVisibility(editableText = s.toString())
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    private fun resetRedeemState() {
        detailText.visibility = View.GONE
        redeemAlarmText.visibility = View.GONE
        redeemHintText.visibility = View.GONE
        updateRedeemState(
            editableText = redeemPriceEditText.text.toString(),
            maxDiscountPrice = data.maxDiscountPrice
        )
    }

    /**
     * Returns the converted price first and the entered points second. Example: input "250" with
     * convertRatioPoint 2 and convertRatioDollar 4 gives 250 × 2 = 500, then 500 / 4 = 125, so the
     * result is (125, 250). The quotient is rounded half-even at the dividend's scale.
     */
    private fun parseRedeemInput(string: String): Pair<BigDecimal, BigDecimal> {
        // non-integer input is treated as -1
        val enteredPoint = try {
            // toInt only validates: empty text, non-digits, decimals and values beyond Int range
            // all throw and fall to -1, while BigDecimal keeps the exact parsed value, so "007"
            // becomes 7.
            string.toInt()
            BigDecimal(string)
        } catch (e: Throwable) {
            BigDecimal(-1)
        }

        val conversionCurrency = data.convertRatioDollar
        val conversionPoint = data.convertRatioPoint

        val dividend = enteredPoint.multiply(conversionPoint)
        // A zero dollar ratio is replaced by 1 so the division cannot throw ArithmeticException;
        // the price then equals points × point ratio.
        val divisor = if (conversionCurrency.toFloat() == 0F) {
            BigDecimal(1)
        } else {
            conversionCurrency
        }
        val redeemEnablePrice = dividend.divide(divisor, RoundingMode.HALF_EVEN)

        return Pair(redeemEnablePrice, enteredPoint)
    }

    private fun updateClearIconVisibility(editableText: String) {
        if (editableText.isEmpty()) {
            redeemPriceClearIcon.visibility = View.GONE
        } else {
            redeemPriceClearIcon.visibility = View.VISIBLE
        }
    }

    private fun setConfirmEnabled(isEnable: Boolean) {
        confirmButton.isEnabled = isEnable
        if (isEnable) {
            confirmButton.setBackgroundColor(CmsColor.getInstance().primaryBtnBgColor)
            confirmButton.setTextColor(CmsColor.getInstance().primaryBtnTextColor)
        } else {
            confirmButton.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    com.torlanix.R.color.shoppingcart_non_use_next_step
                )
            )
            confirmButton.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.torlanix.module.base.R.color.cms_color_white
                )
            )
        }
    }

    @VisibleForTesting
    fun updateRedeemState(editableText: String, maxDiscountPrice: BigDecimal) {
        val (redeemEnablePrice, enteredPoint) = parseRedeemInput(editableText)
        // Only positive input is rewritten, which normalizes text such as "007" to "7"; empty or
        // invalid text is left as typed.
        if (enteredPoint > BigDecimal.ZERO) {
            setRedeemEditText(redeemPoint = enteredPoint)
        }
        // The limit check compares the entered points, not the converted price, against
        // maxDiscountPrice.
        if (redeemEnablePrice > BigDecimal.ZERO && enteredPoint > maxDiscountPrice) {
            redeemHintText.visibility = View.GONE
            redeemAlarmText.visibility = View.VISIBLE
            redeemAlarmText.text = context.getString(
                R.string.shoppingcart_loyalty_point_atmost_point_alarm,
                PriceFormatHelper.parseWithBaseCurrency(data.maxDiscountPrice).format()
                    .toString()
            )

            setConfirmEnabled(false)
        } else if (redeemEnablePrice > BigDecimal.ZERO) {
            redeemHintText.visibility = View.VISIBLE
            redeemHintText.text = context.getString(
                R.string.shoppingcart_loyalty_point_converted_point,
                LoyaltyPointFormatter.format(redeemEnablePrice)
            )

            // When isDefaultCurrency reports false, the alarm line is reused to show the entered
            // points formatted with PriceFormatHelper.
            if (!LocaleConfig(context).isDefaultCurrency()) {
                redeemAlarmText.visibility = View.VISIBLE
                redeemAlarmText.text =
                    context.getString(
                        R.string.shoppingcart_loyalty_point_converted_currency,
                        PriceFormatHelper.parse(enteredPoint).format().toString()
                    )
            } else {
                redeemAlarmText.visibility = View.GONE
            }

            setConfirmEnabled(true)
        } else if (redeemEnablePrice <= BigDecimal.ZERO) {
            redeemHintText.visibility = View.GONE
            redeemAlarmText.visibility = View.GONE

            setConfirmEnabled(false)
        }
    }

    private fun setRedeemEditText(redeemPoint: BigDecimal) {
        // Values above Int.MAX_VALUE are clamped so toInt cannot wrap around to a negative number.
        val formatterPoint = when {
            redeemPoint <= BigDecimal(Int.MAX_VALUE) -> redeemPoint.toInt()
            else -> Int.MAX_VALUE
        }
        // setText below would fire afterTextChanged, which would call updateRedeemState and this
        // method again; disabling the watcher breaks that loop until it is re-enabled at the end.
        textWatcher.enabled = false

        val originalCursorPosition = redeemPriceEditText.selectionStart
        val originalLength = redeemPriceEditText.text.length
        val newLength = String.format(Locale.getDefault(), "%d", formatterPoint)

        redeemPriceEditText.setText(newLength)

        // The cursor moves left by as many characters as the rewrite removed, floored at 0.
        // Example: "007" with the cursor at 3 becomes "7", and 3 - 2 = 1 keeps the cursor after
        // the digit. If the text did not shrink, the old position is kept.
        var newCursorPosition = originalCursorPosition
        if (originalLength > redeemPriceEditText.text.length) {
            newCursorPosition -= (originalLength - redeemPriceEditText.text.length)
            if (newCursorPosition < 0) {
                newCursorPosition = 0
            }
        }
        redeemPriceEditText.setSelection(newCursorPosition)

        textWatcher.enabled = true
    }

    private fun setupLayoutTransition() {
        val layout = containerLayout
        // Runs once, just before the first draw, so the CHANGING transition is attached only after
        // the initial layout; the reset then hides the detail, hint and alarm lines and
        // re-validates the prefilled text.
        OneShotPreDrawListener.add(layout) {
            layout.layoutTransition = LayoutTransition().apply {
                enableTransitionType(LayoutTransition.CHANGING)
            }
            resetRedeemState()
        }
        containerLayout.setOnClickListener {
            // consumes clicks on the dialog's own layout
        }
    }

    private fun toggleDetailVisibility() {
        // The chevron points up while the detail is shown and down while it is hidden.
        detailText.visibility = if (detailText.visibility == View.VISIBLE) {
            showDetailChevronIcon.setText(com.torlanix.module.base.R.string.ico_chevron_down)
            View.GONE
        } else {
            showDetailChevronIcon.setText(com.torlanix.module.base.R.string.ico_chevron_up)
            View.VISIBLE
        }
    }

    private fun calculateRemainingPoint(data: LoyaltyPointFooterDataWrapper): BigDecimal {
        // Not clamped: usedPoints larger than totalPoints yields a negative remaining balance.
        return data.totalPoints.subtract(data.usedPoints)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.shoppingcart_loyalty_point_dialog)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        closeIcon.setOnClickListener {
            dismiss()
        }
        showDetailTitleText.setOnClickListener {
            toggleDetailVisibility()
        }
        showDetailChevronIcon.setOnClickListener {
            toggleDetailVisibility()
        }

        // Done or Enter submits only when confirm is enabled, but the action is consumed either
        // way.
        redeemPriceEditText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                if (confirmButton.isEnabled) {
                    confirmButton.callOnClick()
                }
                return@setOnEditorActionListener true
            }
            false
        }
        // The watcher is attached before the field is prefilled below, so the prefilled value goes
        // through validation and the clear icon is set for it.
        redeemPriceEditText.addTextChangedListener(textWatcher)
        redeemPriceClearIcon.setOnClickListener {
            // Clearing fires the watcher: empty text parses to -1 points, which with positive
            // ratios gives a negative price, so the hint and alarm hide, confirm is disabled and
            // this icon hides.
            redeemPriceEditText.setText("")
            redeemPriceEditText.requestFocus()
            val imgr = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imgr.showSoftInput(redeemPriceEditText, InputMethodManager.SHOW_IMPLICIT)
        }
        confirmButton.setOnClickListener {
            onConfirm()
        }

        myPointText.text = context.getString(
            R.string.shoppingcart_loyalty_point_remaining_point,
            LoyaltyPointFormatter.format(calculateRemainingPoint(data))
        )

        atMostText.text = context.getString(
            R.string.shoppingcart_loyalty_point_atmost_point,
            PriceFormatHelper.parseWithBaseCurrency(data.maxDiscountPrice).format()
                .toString()
        )

        // toInt drops any fractional part of editableDiscountPrice, so the field starts with a
        // whole number.
        redeemPriceEditText.setText(
            String.format(
                Locale.getDefault(),
                "%d",
                data.editableDiscountPrice.toInt()
            )
        )
        currencyText.text = LocaleUtils.getCurrencyConfig(
            LocaleConfig(context).baseCurrency
        ).getSymbol()
        detailText.text = data.promptDescription
        setupLayoutTransition()
    }

    override fun setCancelable(flag: Boolean) {
        cancelable = flag
        super.setCancelable(flag)
    }

    private fun onConfirm() {
        // The current text is parsed again rather than cached, so the callback gets exactly what
        // the field shows at the moment of confirming.
        val (redeemEnablePrice, enteredPoint) = parseRedeemInput(redeemPriceEditText.text.toString())
        this.onConfirmed(true, redeemEnablePrice, enteredPoint)
        dismiss()
    }
}
