/*
 * Stores one persisted string, the transaction id already sent, in a private preference file (mode
 * 0) that is opened through a lazy holder.
 */
package com.torlanix.module.shoppingcart.ui.payready

import android.content.Context
import android.content.SharedPreferences
import com.torlanix.base.repo.SharedPreferenceDelegate

class PayReadySharedPrefs(context: Context) {

    private val prefsLazy = lazy { openPrefs(context) }
    fun getPrefs(): SharedPreferences = prefsLazy.value

    /**
     * getPrefs() is evaluated as the delegate is built, so the file is opened during construction;
     * the value is empty until something is written.
     */
    var transActionIdSent: String by SharedPreferenceDelegate(
        getPrefs(),
        "com.torlanix.pay.ready.transaction.id.sent",
        ""
    )

    companion object {
        private fun openPrefs(context: Context) = context.getSharedPreferences("com.torlanix.pay.ready", 0)
    }
}
