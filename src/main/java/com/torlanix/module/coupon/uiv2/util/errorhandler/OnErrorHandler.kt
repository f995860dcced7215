/*
 * Shows the messages carried by the DisplayCodeExceptions in a list of errors. Any other throwable
 * is dropped, as is any exception whose displayCode has already appeared. The remaining
 * displayCode values are passed to MsgUtils in their original order.
 */
package com.torlanix.module.coupon.uiv2.util.errorhandler

import android.content.Context
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.base.utils.MsgUtils

fun showDisplayErrors(context: Context, errors: List<Throwable>) {
    // Keeps only the first DisplayCodeException for each display message
    val currentDisplayExceptionList = mutableListOf<DisplayCodeException>().apply {
        errors.forEach { error ->
            if (error is DisplayCodeException) {
                val isDuplicated =
                    isNotEmpty() && any { it.displayCode == error.displayCode }

                if (!isDuplicated) {
                    add(error)
                }
            }
        }
    }

    val displayCodeMessages = currentDisplayExceptionList
        .map { it.displayCode }

    MsgUtils.showMessages(context, displayCodeMessages)
}
