/*
 * Binds the price range row: a hint built from the wrapper's bounds, the currency symbols, and two
 * edit texts whose typed text is written back into the wrapper. bind points both text watchers at
 * the current wrapper and mutes them while the saved inputs are restored, so what the user typed
 * survives rebinding. Separately, a scroll listener that is registered only while the row is
 * attached hides the soft keyboard on scrolls. It skips one scroll after an edit text changes
 * focus, and detaching the row also hides the keyboard.
 */
package com.torlanix.productfilter.recyclerview.viewholder

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.torlanix.R
import com.torlanix.base.utils.bindView
import com.torlanix.base.utils.price.PriceFormatHelper
import com.torlanix.productfilter.recyclerview.wrapper.ProductFilterWrapper

class PriceRangeViewHolder(itemView: View) : BaseProductFilterViewHolder(itemView) {

    // Set by the edit texts' focus changes; the next scroll event is then skipped instead of hiding the keyboard.
    private var isEditTextFocused = false

    private val hintView by itemView.bindView<TextView>(R.id.product_filter_price_range_hint)
    private val lowerBoundTitleView by itemView.bindView<TextView>(R.id.product_filter_lower_bound_title)
    private val upperBoundTitleView by itemView.bindView<TextView>(R.id.product_filter_upper_bound_title)
    private val lowerBoundEditText by itemView.bindView<EditText>(R.id.product_filter_lower_bound_edit_text)
    private val upperBoundEditText by itemView.bindView<EditText>(R.id.product_filter_upper_bound_edit_text)
    private val divider by itemView.bindView<View>(R.id.product_filter_price_range_divider)

    /**
     * The listener reads and clears the flag, so only one scroll after a focus change is let
     * through; later scrolls hide the keyboard again.
     */
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        if (isEditTextFocused) {
            isEditTextFocused = false
        } else {
            hideKeyboard(itemView)
        }
    }

    private val attachStateListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
        }

        override fun onViewDetachedFromWindow(v: View) {
            v.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
            // Hiding here keeps the keyboard from staying open for a row that is no longer
            // attached.
            hideKeyboard(itemView)
        }
    }

    /**
     * This block must come after the listener properties above, because Kotlin runs initializers
     * and init blocks in the order they are written.
     */
    init {
        // The scroll listener is added while the view is attached and removed when it detaches.
        itemView.addOnAttachStateChangeListener(attachStateListener)
    }

    private val lowerBoundTextWatcher = LowerBoundTextWatcher()
    private val upperBoundTextWatcher = UpperBoundTextWatcher()

    /**
     * Placed after the watcher properties for the same initialization-order reason.
     */
    init {
        lowerBoundEditText.addTextChangedListener(lowerBoundTextWatcher)
        lowerBoundEditText.setOnFocusChangeListener { _, hasFocus ->
            isEditTextFocused = hasFocus
        }
        upperBoundEditText.addTextChangedListener(upperBoundTextWatcher)
        // Losing focus clears the flag as well.
        upperBoundEditText.setOnFocusChangeListener { _, hasFocus ->
            isEditTextFocused = hasFocus
        }
    }

    private fun hideKeyboard(view: View?) {
        // A missing view, context or service gives a null manager, and the call then does nothing.
        val imm = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun bind(wrapper: ProductFilterWrapper) {
        if (wrapper !is ProductFilterWrapper.PriceRange) return

        setDividerVisible(wrapper.isLastItem)

        // Rebinding first makes later typing go to this wrapper rather than to one from an earlier
        // row.
        lowerBoundTextWatcher.bind(wrapper)
        upperBoundTextWatcher.bind(wrapper)

        // The watchers are muted so that the setText calls below, which fire afterTextChanged, are
        // not taken as user input.
        lowerBoundTextWatcher.setActive(false)
        upperBoundTextWatcher.setActive(false)

        hintView.text = with(itemView.context) {
            getString(R.string.search_price_range_1) +
                    getString(R.string.search_price_range_2, PriceFormatHelper.symbol + PriceFormatHelper.parse(wrapper.priceLowerBound), PriceFormatHelper.parse(wrapper.priceUpperBound).toString()) +
                    getString(R.string.search_price_range_3)
        }
        lowerBoundTitleView.text = PriceFormatHelper.symbol
        upperBoundTitleView.text = PriceFormatHelper.symbol

        // Restores the inputs that the watchers saved in the wrapper.
        lowerBoundEditText.setText(wrapper.priceLowerBoundInput)
        upperBoundEditText.setText(wrapper.priceUpperBoundInput)

        // Only from this point does typing reach the wrapper.
        lowerBoundTextWatcher.setActive(true)
        upperBoundTextWatcher.setActive(true)
    }

    private fun setDividerVisible(isLast: Boolean) {
        if (isLast) {
            divider.isInvisible = true
        } else {
            divider.isVisible = true
        }
    }

    /** Keeps what is typed in a bound of the price range in the row's wrapper, while active. */
    private abstract class BoundTextWatcher : TextWatcher {
        /**
         * Null until the first bind, so afterTextChanged writes nothing before then.
         */
        protected var wrapper: ProductFilterWrapper.PriceRange? = null
        private var isActive = true

        fun bind(wrapper: ProductFilterWrapper.PriceRange) {
            this.wrapper = wrapper
        }

        fun setActive(active: Boolean) {
            isActive = active
        }

        abstract fun onInput(wrapper: ProductFilterWrapper.PriceRange, input: String)

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val current = wrapper ?: return
            // A null Editable is stored as an empty string.
            if (isActive) onInput(current, s?.toString() ?: "")
        }
    }

    private class LowerBoundTextWatcher : BoundTextWatcher() {
        override fun onInput(wrapper: ProductFilterWrapper.PriceRange, input: String) {
            wrapper.priceLowerBoundInput = input
        }
    }

    private class UpperBoundTextWatcher : BoundTextWatcher() {
        override fun onInput(wrapper: ProductFilterWrapper.PriceRange, input: String) {
            wrapper.priceUpperBoundInput = input
        }
    }
}
