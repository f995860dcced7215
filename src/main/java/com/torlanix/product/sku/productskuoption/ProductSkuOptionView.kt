/*
 * Shows a titled group of option chips and hands option updates and click handling to a
 * ProductOptionChipGroupAdapter built on its chip group.
 */
package com.torlanix.product.sku.productskuoption

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.chip.ChipGroup
import com.torlanix.R

class ProductSkuOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    init {
        // Inflation is skipped in the layout editor preview.
        if (!isInEditMode) {
            inflate(context, R.layout.sku_product_option_layout, this)
        }
        orientation = VERTICAL
    }

    /**
     * Declared after the init block, so this lookup runs after inflation.
     */
    private val chipGroup = findViewById<ChipGroup>(R.id.sku_options_chip_group)
    /**
     * Created on first use by observeOptions or setOnOptionClick.
     */
    private val adapter by lazy { ProductOptionChipGroupAdapter(chipGroup) }

    fun observeOptions(lifecycleOwner: LifecycleOwner, liveData: LiveData<List<ProductSkuOptionWrapper>>) {
        adapter.observeOptions(lifecycleOwner, liveData)
    }

    fun setOnOptionClick(listener: (ProductSkuOptionWrapper) -> Unit) {
        adapter.setOptionClickListener(listener)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.sku_option_title).text = title
    }
}
