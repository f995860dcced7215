package com.torlanix.base.modulecontract

import com.torlanix.base.modulecontract.navigator.INavigator
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.layout.LayoutTemplateData

/**
 * Turns what the app is handed (a CMS layout entry, a push message or a URL) into the navigator
 * that opens its page; null when none applies.
 */
interface NaviInfoClassifier {
    fun classifyLayout(layout: LayoutTemplateData, index: Int): INavigator?

    fun classifyNotifyMessage(notifyMessage: NotifyMessage): INavigator?

    fun parse(urlString: String): INavigator?
}
