/*
 * Exposes LaunchWalletJsiEventReceiver as the receiver for LaunchWalletEvent and forwards all
 * members to it. eventName and method come from the event class's JsiEvent annotation and are null
 * without one.
 */
package com.torlanix.web.nywebview.jsireceiver.track

import com.torlanix.nineyiwebview.core.receiver.JsiEvent
import com.torlanix.nineyiwebview.core.receiver.JsiEventReceiver
import com.torlanix.nineyiwebview.jsievent.trigger.LaunchWalletEvent
import com.torlanix.wallet.WalletLauncher

class LaunchWalletEventReceiver(
    private val walletLauncher: WalletLauncher,
) : JsiEventReceiver<LaunchWalletEvent> by LaunchWalletJsiEventReceiver(
    LaunchWalletEvent::class.annotations.filterIsInstance<JsiEvent>().firstOrNull(),
    walletLauncher,
)
