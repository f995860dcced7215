package com.torlanix.module.coupon.ui.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.torlanix.module.base.R

/**
 * The coupon screens' plain message dialog: the server's message and one OK button that runs
 * [onClick]; back and outside taps don't close it. The caller shows it.
 */
fun createCouponDialog(
    context: Context,
    message: String,
    onClick: DialogInterface.OnClickListener,
): AlertDialog = AlertDialog.Builder(context)
    .setMessage(message)
    .setPositiveButton(context.getString(R.string.ok), onClick)
    .setCancelable(false)
    .create()
