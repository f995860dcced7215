/*
 * Turns Facebook binding results into feedback for the user, and guards the start of a binding
 * attempt with one in-progress flag. startBindingAuth sets bindInProgress only when a member id
 * and a non-empty Facebook access token are both present. handleBindResult clears the flag when
 * any result arrives, so a second start is ignored until a result has been handled. Results lead
 * either to a success toast plus the caller's listener, or to an error dialog.
 */
package com.torlanix.memberzone.accountbinding

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.torlanix.IdManager
import com.torlanix.R
import com.torlanix.base.facebook.FbComponent
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.data.model.memberzone.FbSocialBindingResult
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildWebViewContentRoute
import com.torlanix.web.WebViewWithControlsFragment

class FbBindResultHandler(
    private val context: FragmentActivity,
    private val fbComponent: FbComponent
) {

    /**
     * True from an accepted start until handleBindResult runs; this is the only state the two
     * entry points share.
     */
    private var bindInProgress: Boolean = false

    fun handleBindResult(
        state: AccountBindingViewModel.FbBindingState.ShowBindFbResult,
        bindingSuccessListener: () -> Unit
    ) {
        // API3111 is the success branch. API3123 and API3129 show the message carried in the
        // state, and every other result shows the generic busy text.
        when (state.result) {
            FbSocialBindingResult.API3111 -> {
                bindingSuccessListener.invoke()
                Toast.makeText(
                    context,
                    context.getString(R.string.member_zone_account_binding_fb_bind_success),
                    Toast.LENGTH_SHORT
                ).show()
            }
            FbSocialBindingResult.API3123,
            FbSocialBindingResult.API3129 -> {
                showBindError(message = state.message)
            }
            else -> {
                showBindError()
            }
        }
        // Cleared after every branch, so a failed bind lets the user start again.
        clearBindInProgress()
    }

    private fun clearBindInProgress() {
        bindInProgress = false
    }

    /**
     * An empty message falls back to the system-busy text, so the dialog never has a blank body.
     * The message can be empty because of the default or because it arrived empty in the state.
     */
    private fun showBindError(message: String = "") {
        DialogUtils.showDialog(
            context = context,
            title = context.getString(R.string.memberzone_line_binding_error_title),
            msg = message.ifEmpty { context.getString(R.string.alert_system_busy) },
            posButtonClickListener = { dialog, _ ->
                dialog.dismiss()
            }
        )
    }

    fun showBindFailDialog() {
        val builder = QuestionDialogFragment.QuestionDialogFragmentBuilder(context)
        builder.setTitle(this.context.getString(R.string.member_zone_account_binding_fb_bind_fail_title))
        builder.setMessage(this.context.getString(R.string.member_zone_account_binding_fb_bind_fail_message))
        builder.setPositiveButton(this.context.getString(R.string.member_zone_account_binding_fb_bind_fail_button)) { _, _ ->
            openBindFailWebPage()
        }
        // A null listener means this button only closes the dialog.
        builder.setNegativeButton(R.string.ok, null)
        builder.show()
    }

    /**
     * Start FB account binding auth
     */
    fun startBindingAuth() {
        if (bindInProgress) {
            return
        }

        if (IdManager().getGuid().isEmpty()) {
            return
        }

        val accessToken: String? = getFbAccessToken()
        if (accessToken.isNullOrEmpty()) {
            return
        }

        // Each early return above leaves the flag false, so a later call can try again.
        bindInProgress = true
        Toast.makeText(
            context,
            context.getString(R.string.member_zone_account_binding_fb_bind_get_auth),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun getFbAccessToken() = fbComponent.getAccessToken()

    companion object {
        // Needs no instance state, so it lives in the companion. It opens the TorlaNixWSConfig web
        // URL inside WebViewWithControlsFragment.
        private fun openBindFailWebPage() {
            NyRouteDestinations.buildWebViewContentRoute(
                WebActivityArgs(
                    WebViewWithControlsFragment::class.java.name,
                    extraUrl = TorlaNixWSConfig.getWebUrl()
                )
            ).navigate()
        }
    }
}
