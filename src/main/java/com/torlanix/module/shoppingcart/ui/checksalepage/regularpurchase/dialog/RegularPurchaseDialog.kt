/*
 * Shows a titled list of regular-order options in a plain platform dialog and reports the chosen
 * one to its caller. The dialog's views only exist once onCreate inflates the dropdown layout, so
 * title and options are bound there rather than in the constructor.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.checksalepage.regularpurchase.data.RegularOrderPeriodOption

/**
 * A regular-order line's dropdown (RegularPurchaseView): [title] over the [options]
 * ([PeriodListAdapter]); a tap hands the option to [onDialogItemClick] and closes.
 */
class RegularPurchaseDialog(
    context: Context,
    private val title: String,
    private val options: List<RegularOrderPeriodOption>,
    private val onDialogItemClick: (RegularOrderPeriodOption) -> Unit,
) : Dialog(context) {

    /**
     * Builds the content on first show; the options list is handed to the adapter as is, with no
     * sorting or filtering.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shoppingcart_dropdown_dialog)
        findViewById<TextView>(R.id.shoppingcart_dropdown_dialog_title).text = title
        findViewById<RecyclerView>(R.id.shoppingcart_dropdown_dialog_list).also {
            it.layoutManager = LinearLayoutManager(context)
            // The adapter's callback runs the caller's handler before dismissing, so the caller
            // gets the option while the dialog is still open.
            it.adapter = PeriodListAdapter(options) { option ->
                onDialogItemClick(option)
                dismiss()
            }
        }
    }
}
