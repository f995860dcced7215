/*
 * Provides the minus, quantity and plus control of the SKU sheet and wires it to live data. bind
 * observes the selected quantity, the cap and the selected SKU, and redraws on any change. The
 * buttons write the new quantity back into selectedQty.
 */
package com.torlanix.product.sku

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.torlanix.base.viewmodel.NonNullLiveData
import com.torlanix.base.viewmodel.NonNullMutableLiveData
import com.torlanix.product.sku.repo.SkuProperty

/**
 * The SKU sheet's quantity picker: minus, the chosen quantity and plus. The quantity stays between
 * 1 and the selected SKU's cap ([ProductSkuView] binds the view model's cap and quantity).
 */
class QtyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    val minusButton = Button(context).apply { text = "-" }
    val qtyTextView = TextView(context).apply { gravity = Gravity.CENTER }
    val plusButton = Button(context).apply { text = "+" }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(minusButton)
        // Zero width with weight 1 lets the quantity text take all the room left between the two
        // buttons.
        addView(qtyTextView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(plusButton)
    }

    fun bind(
        lifecycleOwner: LifecycleOwner,
        maxQty: NonNullLiveData<Int>,
        selectedQty: NonNullMutableLiveData<Int>,
        selectedSku: LiveData<SkuProperty>,
    ) {
        // Reads all three current values, so it gives the same result whichever source changed.
        // For example, cap 3 and quantity 3 leave minus on and plus off, and quantity 1 turns
        // minus off. Plus stays off while no SKU is selected. It sets only text and enabled states
        // and never rewrites selectedQty, even when the cap falls below it.
        fun refresh() {
            val qty = selectedQty.value
            qtyTextView.text = qty.toString()
            minusButton.isEnabled = qty > 1
            plusButton.isEnabled = selectedSku.value != null && qty < maxQty.value
        }
        selectedQty.observe(lifecycleOwner) { refresh() }
        maxQty.observe(lifecycleOwner) { refresh() }
        selectedSku.observe(lifecycleOwner) { refresh() }
        // Bounds are checked again on tap, so a press never steps below 1 or past the current cap.
        minusButton.setOnClickListener {
            if (selectedQty.value > 1) selectedQty.value = selectedQty.value - 1
        }
        plusButton.setOnClickListener {
            if (selectedQty.value < maxQty.value) selectedQty.value = selectedQty.value + 1
        }
    }
}
