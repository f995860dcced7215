package com.torlanix.base.utils

import android.content.Context
import android.widget.Toast
import com.torlanix.module.base.R

/**
 * The messages that tell the user an API call failed.
 */
object MsgUtils {

    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun showNetworkErrorMessage(context: Context) {
        showMessage(context, context.getString(R.string.network_error))
    }

    @JvmStatic
    fun showErrorMessage(context: Context) {
        showMessage(context, context.getString(R.string.data_error))
    }

    /** The generic error message followed by the code that names the failure. */
    @JvmStatic
    fun showDisplayCodeMessage(context: Context, displayCode: String) {
        showMessage(context, context.getString(R.string.data_error) + " (" + displayCode + ")")
    }

    /** The generic error message followed by the codes of the failures, once; nothing for no codes. */
    @JvmStatic
    fun showMessages(context: Context, displayCodes: List<String>) {
        if (displayCodes.isNotEmpty()) showDisplayCodeMessage(context, displayCodes.joinToString(", "))
    }
}
