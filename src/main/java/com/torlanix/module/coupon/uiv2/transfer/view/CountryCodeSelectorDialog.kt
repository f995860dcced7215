/*
 * Shows the countries as a plain vertical list inside a dialog. The adapter reports a tapped
 * country, which goes to onSelected before the dialog dismisses itself.
 */
package com.torlanix.module.coupon.uiv2.transfer.view

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.coupon.uiv2.transfer.data.CountryCode

/** The list of countries to pick the recipient's phone number's country from; a pick closes it. */
internal class CountryCodeSelectorDialog(
    context: Context,
    countries: List<CountryCode>,
    onSelected: (CountryCode) -> Unit,
) : Dialog(context) {
    init {
        setContentView(
            RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                // onSelected runs before dismiss, so the caller handles the choice while the
                // dialog is still showing.
                adapter = CountryCodeSelectorAdapter(context, countries) { selected ->
                    onSelected(selected)
                    dismiss()
                }
            },
        )
    }
}
