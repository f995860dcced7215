/*
 * Fills the restricted page description with the passcode retry limit each time wallet settings
 * arrive, serving as the observer of the settings data.
 */
package com.garravio.sdk.wallet

import android.widget.TextView

class RestrictedDescriptionBinder(val textView: TextView, val fragment: RestrictedFragment): (WalletSettings?) -> Unit {

    private fun bindDescription(settings: WalletSettings?) {
        // When the settings or their passcode config are null, the description keeps its current
        // text.
        val cfg = settings?.passcodeValidate ?: return
        val description = fragment.getString(R.string.restricted_page_description)
        textView.text = String.format(description, cfg.retryLimit)
    }

    override fun invoke(settings: WalletSettings?) {
        bindDescription(settings)
    }
}
