/*
 * Shows the clear icon while the coupon code field holds any text and hides it with GONE once the
 * field is empty, checking only after each edit; the two earlier callbacks do nothing.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.couponselector

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class CouponSelectorKeyInTextWatcher(
    private val clearIcon: View
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

    override fun afterTextChanged(s: Editable) {
        if (s.length > 0) {
            clearIcon.visibility = View.VISIBLE
        } else {
            clearIcon.visibility = View.GONE
        }
    }
}
