package com.torlanix.targetutils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.torlanix.base.modulecontract.navigator.INavigator

/**
 * Opens a LINE link (add the shop as a friend, or share a message): handed to the LINE app, or to
 * the browser when LINE is not installed.
 */
class AddLineFriend(private val url: String) : INavigator {

    override fun navigate(context: Context?) {
        context ?: return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
