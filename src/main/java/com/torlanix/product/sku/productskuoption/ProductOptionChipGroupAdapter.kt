/*
 * Binds a list of product option wrappers to chips inside a chip group and turns chip clicks into
 * callbacks. observeOptions diffs each new list against the current one and dispatches the changes
 * to this adapter, which drive its create and bind calls. onBindChip reads the options list by
 * position, so that list must be replaced before the dispatch. Colors and backgrounds come from
 * CmsColor, and selection takes precedence over unavailability.
 */
package com.torlanix.product.sku.productskuoption

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.custom.ChipGroupAdapter
import com.torlanix.module.base.R
import com.torlanix.theme.AppCompatTintUtil

class ProductOptionChipGroupAdapter(
    chipGroup: ChipGroup
) : ChipGroupAdapter(chipGroup) {

    var options: List<ProductSkuOptionWrapper> = emptyList()
    private var optionClickListener: ((ProductSkuOptionWrapper) -> Unit)? = null

    override fun onCreateChip(parent: ViewGroup, inflater: LayoutInflater): View {
        val view = inflater.inflate(com.torlanix.R.layout.sku_product_option_item, parent, false)
        val observer = object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Runs only once, because the listener removes itself on the first pre-draw, after
                // the parent has been measured; the chip's width is capped to the parent's width
                // minus its horizontal padding.
                view.viewTreeObserver.removeOnPreDrawListener(this)
                // Keep a long option inside the chip group's width
                (view as? TextView)?.maxWidth = parent.width - parent.paddingStart - parent.paddingEnd
                return true
            }
        }
        view.viewTreeObserver.addOnPreDrawListener(observer)
        view.background = AppCompatTintUtil.createStateBackground(
            view.context,
            CmsColor.getInstance().getSelectedBackgroundColor(view.context),
            CmsColor.getInstance().getDefaultBackgroundColor(view.context)
        )
        return view
    }

    override fun onBindChip(chip: View, position: Int) {
        // A position outside the current list leaves the chip as it is.
        val option = options.getOrNull(position) ?: return

        (chip as? TextView)?.let { chip ->
            chip.setTextColor(
                when {
                    option.isSelected -> {
                        CmsColor.getInstance().getSelectedColor()
                    }

                    option.isUnavailable() -> {
                        chip.context.getColor(R.color.cms_color_black_40)
                    }

                    else -> {
                        chip.context.getColor(R.color.cms_text_default_color)
                    }
                }
            )

            chip.text = option.label
            chip.visibility = if (option.isVisible) View.VISIBLE else View.GONE
            // Chips stay enabled even when their option is unavailable, so unavailable options
            // still report clicks.
            chip.isEnabled = true
            chip.isSelected = option.isSelected
            // The background is rebuilt on every bind because a reused chip can switch between
            // available and unavailable; both variants use the same selected color.
            if (option.isUnavailable()) {
                chip.background = AppCompatTintUtil.createStateBackground(
                    chip.context,
                    CmsColor.getInstance().getSelectedBackgroundColor(chip.context),
                    CmsColor.getInstance().getUnavailableBackgroundColor(chip.context)
                )
            } else {
                chip.background = AppCompatTintUtil.createStateBackground(
                    chip.context,
                    CmsColor.getInstance().getSelectedBackgroundColor(chip.context),
                    CmsColor.getInstance().getDefaultBackgroundColor(chip.context)
                )
            }

            // The lambda holds the option from this bind, so it reports the option as it was when
            // the chip was last bound.
            chip.setOnClickListener {
                optionClickListener?.invoke(option)
            }
        }
    }

    fun observeOptions(lifecycleOwner: LifecycleOwner, liveData: LiveData<List<ProductSkuOptionWrapper>>) {
        liveData.observe(lifecycleOwner) { newOptions ->
            val oldOptions = options
            // The diff is computed against the old list before options is replaced; assigning
            // first would compare the new list with itself.
            val result = DiffUtil.calculateDiff(ProductSkuOptionDiffCallback(oldOptions, newOptions))
            options = newOptions
            // Dispatched after the swap, so onBindChip reads positions from the new list.
            result.dispatchUpdatesTo(this)
        }
    }

    fun setOptionClickListener(listener: (ProductSkuOptionWrapper) -> Unit) {
        optionClickListener = listener
    }
}
