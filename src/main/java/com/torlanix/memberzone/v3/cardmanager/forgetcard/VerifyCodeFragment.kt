/*
 * Lets the member enter a numeric verify code or ask for it by voice call, in the forgotten-card
 * flow. ForgetMemberCardViewModel is activity-scoped, so the code sent by the earlier step and
 * this step's requests share one state. Submitting calls fetchForgottenMembershipCards; the
 * observer opens the card list on success and shows a dialog for an invalid or expired code. A
 * voice request shows a toast on success. Over the limit, a dialog appears whose OK calls
 * consumeBackToManagerPage. Errors show a dialog, and after the tap they may also send the member
 * back to the manager page.
 */
package com.torlanix.memberzone.v3.cardmanager.forgetcard

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerToolbar
import com.torlanix.memberzone.v3.cardmanager.codeForm
import com.torlanix.memberzone.v3.cardmanager.forgetcard.ForgetMemberCardViewModel.ForgottenMemberCardsResultType
import com.torlanix.memberzone.v3.cardmanager.forgetcard.ForgetMemberCardViewModel.VerifyCodeByVoiceResultType
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildForgottenMemberCardBindRoute

/**
 * The step of the forgotten member card flow where the member enters the code sent by SMS (route
 * ForgetMemberCardVerifyCodeFragment, no arguments; ForgetMemberCardFragment opens it once the code
 * is sent), or asks for it by voice call. A valid code lists the forgotten cards to bind.
 */
class VerifyCodeFragment : ActionBarFragment() {

    /**
     * Activity-scoped, so the flow's steps share one view model and its result streams.
     */
    private val forgetViewModel by activityViewModels<ForgetMemberCardViewModel>()

    private lateinit var verifyCode: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        verifyCode = EditText(context).apply {
            // Only the numeric keyboard is offered, since the code is entered as digits.
            inputType = InputType.TYPE_CLASS_NUMBER
            hint = context.getString(R.string.forget_member_card_verify_code_hint)
        }
        // The code is sent as typed, with no trimming or length check; the view model judges it.
        return codeForm(
            verifyCode,
            context.getString(R.string.forget_member_card_verify_code_confirm),
            { forgetViewModel.fetchForgottenMembershipCards(verifyCode.text.toString()) },
            context.getString(R.string.forget_member_card_verify_code_by_voice),
            { forgetViewModel.sendVerifyCodeByVoice() },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title and toolbar update only when the host activity implements
        // MemberCardManagerToolbar; otherwise the action bar is left as it is.
        val activity = requireActivity()
        if (activity is MemberCardManagerToolbar) {
            setActionBarTitle(getString(R.string.forget_member_card_title))
            activity.updateToolbar()
        }

        forgetViewModel.forgottenCardsResult.observe(viewLifecycleOwner) {
            when (it.resultType) {
                // Only Success moves on; an invalid or expired code keeps this screen for another
                // try.
                ForgottenMemberCardsResultType.Success -> openForgottenCards()
                ForgottenMemberCardsResultType.VerifyCodeInvalid ->
                    message(getString(R.string.forget_member_card_verify_code_invalid))
                ForgottenMemberCardsResultType.VerifyCodeExpired ->
                    message(getString(R.string.forget_member_card_verify_code_expired))
            }
        }
        forgetViewModel.verifyCodeByVoiceResult.observe(viewLifecycleOwner) {
            when (it.result) {
                VerifyCodeByVoiceResultType.Success -> Toast.makeText(
                    requireContext(),
                    getString(R.string.forget_member_card_voice_call_sent),
                    Toast.LENGTH_LONG,
                ).show()
                // Past the voice-code limit, confirming the dialog leaves the flow through
                // consumeBackToManagerPage.
                VerifyCodeByVoiceResultType.OverVerifyCodeLimit -> DialogUtils.showDialog(
                    context = requireContext(),
                    title = getString(R.string.forget_member_card_verify_code_limit_popup_title),
                    msg = getString(R.string.forget_member_card_verify_code_limit_popup_message),
                    posButtonClickListener = { _, _ -> forgetViewModel.consumeBackToManagerPage() },
                )
            }
        }
        // A null message falls back to the system-busy text; the return to the manager page
        // happens only after the dialog is tapped, and only when shouldGoBack is set.
        forgetViewModel.errorMessage.observe(viewLifecycleOwner) {
            DialogUtils.showMessageDialogWithClick(
                requireContext(),
                it.message ?: getString(R.string.alert_system_busy),
            ) { _, _ ->
                if (it.shouldGoBack) forgetViewModel.consumeBackToManagerPage()
            }
        }
    }

    private fun openForgottenCards() {
        NyRouteDestinations
            .buildForgottenMemberCardBindRoute(R.id.content_frame)
            .withInfo {
                fragment {
                    // Names this step's back stack entry after its route, so the stack can be
                    // popped back to this entry by that name.
                    setStackName("ForgetMemberCardVerifyCodeFragment")
                    setAddStack()
                }
            }
            .navigate(context)
    }

    private fun message(text: String) {
        // Shows a plain message dialog for the invalid or expired code results.
        DialogUtils.showMessageDialog(requireContext(), text)
    }
}
