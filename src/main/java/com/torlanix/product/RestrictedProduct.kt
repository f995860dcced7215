/*
 * Keeps one app-wide LiveData flag for whether the user confirmed being an adult, and shows the
 * restricted-product dialog that can set it. Pressing the positive button sets the flag to true
 * before any caller-supplied listener runs; setAdultConfirmed lets other code set it either way.
 */
package com.torlanix.product

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torlanix.base.config.NyConfigV2
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.module.base.R
import kotlin.jvm.JvmOverloads

object RestrictedProduct {

    /**
     * Starts false; only the read-only LiveData is exposed, so writes go through setAdultConfirmed
     * or the dialog.
     */
    private val mutableAdultState = MutableLiveData(false)
    private val adultState: LiveData<Boolean> = mutableAdultState

    val adultStateLiveData get() = adultState

    fun setAdultConfirmed(isAdult: Boolean) {
        // postValue can be called from any thread and delivers the value later on the main thread;
        // if several posts happen before delivery, observers see only the last.
        mutableAdultState.postValue(isAdult)
    }

    @JvmOverloads
    fun showDialog(
        context: Context,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog {
        // Passes listener as the positive-button listener and keeps the default no-op negative
        // listener.
        return showRestrictedDialog(context, listener)
    }

    @JvmOverloads
    fun showRestrictedDialog(
        context: Context, posButtonClickListener: DialogInterface.OnClickListener? = null,
        negButtonClickedListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { di, i ->
            ignoreClick(di, i)
        }
    ): AlertDialog {

        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.restricted_product))

        when {
            // The comparison ignores case, so "HK" and "hk" both select the hk wording.
            NyConfigV2.getCountryCode().equals("hk", true) -> {
                builder.setMessage(context.getString(R.string.restricted_product_wording_hk))
            }
            else -> {
                builder.setMessage(context.getString(R.string.restricted_product_wording))
            }
        }

        builder.setPositiveButton(
            context.getString(R.string.restricted_product_btn_adult_enter)
        ) { dialogInterface, which ->
            onAdultConfirmed(posButtonClickListener, dialogInterface, which)
        }

        builder.setNegativeButton(
            context.getString(R.string.restricted_product_btn_underage_leave),
            negButtonClickedListener
        )

        // Not cancelable, so a back press or a tap outside cannot close it; the user must pick a
        // button.
        val dialog = builder
            .setCancelable(false)
            .show()

        // getButton returns the buttons only once the dialog has been shown, so the colors are set
        // after show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(CmsColor.getInstance().regularBlueColor)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(CmsColor.getInstance().regularBlueColor)

        return dialog
    }

    private fun ignoreClick(dialogInterface: DialogInterface, which: Int) {
        // no operation.
    }

    private fun onAdultConfirmed(listener: DialogInterface.OnClickListener?, dialogInterface: DialogInterface, which: Int) {
        // Uses value rather than postValue, so observers see true synchronously on the main
        // thread, where button clicks arrive, before the listener runs.
        mutableAdultState.value = true
        listener?.onClick(dialogInterface, which)
    }
}
