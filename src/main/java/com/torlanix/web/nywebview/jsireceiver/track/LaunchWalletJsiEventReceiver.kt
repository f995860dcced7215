/*
 * Opens the wallet when a web page asks for it. parse reads the JSON into a LaunchWalletEvent with
 * Gson. onReceive maps its target to a WalletTarget and starts the matching page through the
 * injected WalletLauncher, always returning null.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import com.google.gson.Gson
import com.torlanix.nineyiwebview.NyWebControllerScope
import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.JsiMethod
import com.torlanix.nineyiwebview.jsievent.trigger.LaunchWalletEvent
import com.torlanix.nineyiwebview.jsievent.trigger.WalletTarget
import com.torlanix.wallet.WalletLauncher
import com.torlanix.wallet.WalletPageType
import com.garravio.sdk.wallet.StoredValueIdType

class LaunchWalletJsiEventReceiver(
    event: JsiEvent?,
    private val walletLauncher: WalletLauncher,
) : JsiEventReceiver<LaunchWalletEvent> {

    override val eventName: String? = event?.eventName

    override val method: JsiMethod? = event?.method

    override fun onReceive(
        scope: NyWebControllerScope,
        data: LaunchWalletEvent?,
        requestCode: String?,
    ): String? {
        // Safe check WalletTarget
        WalletTarget.from(data?.target)
            ?.let { target ->
                when (target) {
                    // When WalletTarget.from yields null, the let block is skipped and no page
                    // starts; StoredValue opens the stored-value page with a MembershipCard id
                    // type.
                    WalletTarget.StoredValue -> {
                        walletLauncher.start(WalletPageType.StoredValue(null, StoredValueIdType.MembershipCard))
                    }
                }
            }
        return null
    }

    override fun parse(json: String): LaunchWalletEvent? {
        return Gson().fromJson(json, LaunchWalletEvent::class.java)
    }
}
