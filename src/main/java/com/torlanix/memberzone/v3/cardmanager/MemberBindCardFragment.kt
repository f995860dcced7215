/*
 * Lets the member type a card code and bind it, or move on to the forgotten-card flow, through the
 * card manager view model it shares with its activity. onCreateView builds the form with codeForm,
 * wiring its button to bindMemberCard and its link to openForgetCard. onViewCreated sets the title
 * and toolbar, then observes the bind results. Either success signal shows a toast and pops back
 * to the card list. Failure or maintenance only shows a dialog and leaves the typed code in place.
 */
package com.torlanix.memberzone.v3.cardmanager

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
import com.torlanix.data.model.memberzone.MembershipCardOperationType
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildForgetMemberCardRoute

/**
 * Where the member binds another membership card (route MemberBindCardFragment, no arguments),
 * opened from the card manager: the card code (with the shop's hint for it), the bind button, and
 * the entry to the forgotten-card flow.
 */
class MemberBindCardFragment : ActionBarFragment() {

    /**
     * Activity-scoped, so this is the same instance MemberCardManagerFragment uses, and the
     * results of bindMemberCard reach both screens' observers.
     */
    private val viewModel by activityViewModels<MemberCardManagerViewModel>()

    private lateinit var cardCode: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        cardCode = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT
            // Uses the Binding setting's hint when it is present and non-empty; a missing setting
            // or an empty hint, for example "", falls back to the default card-code hint string.
            hint = viewModel.getOperationSetting(MembershipCardOperationType.Binding)?.operationHint
                ?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.member_card_manager_card_code_hint)
        }
        // The code is sent exactly as typed, with no trimming, so an empty field goes to
        // bindMemberCard as an empty string.
        return codeForm(
            cardCode,
            context.getString(R.string.forget_member_card_bind_button),
            { viewModel.bindMemberCard(cardCode.text.toString()) },
            context.getString(R.string.member_card_manager_forget_card),
            { openForgetCard() },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.member_card_manager_bind_card))
        (activity as? MemberCardManagerToolbar)?.updateToolbar()

        // A successful binding reloads the cards; the result goes back to the card list.
        viewModel.bindMemberCardSuccessMessage.observe(viewLifecycleOwner) { onBound() }
        // Message and popup successes end the same way here, so whichever one the view model
        // picks, the member lands back on the list.
        viewModel.bindMemberCardSuccessPopup.observe(viewLifecycleOwner) { onBound() }
        // Failure keeps the screen open so the member can correct the code and try again.
        viewModel.bindMemberCardFailMessage.observe(viewLifecycleOwner) {
            DialogUtils.showMessageDialog(requireContext(), getString(R.string.member_card_manager_bind_card_fail_popup_message))
        }
        viewModel.systemMaintaining.observe(viewLifecycleOwner) {
            DialogUtils.showMessageDialog(requireContext(), getString(R.string.member_card_manager_system_maintaining))
        }
    }

    /**
     * Runs only from observers tied to viewLifecycleOwner, so requireContext has a view-backed
     * fragment behind it.
     */
    private fun onBound() {
        Toast.makeText(
            requireContext(),
            getString(R.string.member_card_manager_bind_card_success_message),
            Toast.LENGTH_LONG,
        ).show()
        // Returns to the card manager entry that openBindCard put on the back stack.
        parentFragmentManager.popBackStack()
    }

    private fun openForgetCard() {
        // The forgotten-card route opens only through the ForgetCardCode operation check; the
        // lambda is the action run when that check lets it through.
        viewModel.validateOperation(MembershipCardOperationType.ForgetCardCode, {
            NyRouteDestinations
                .buildForgetMemberCardRoute(R.id.content_frame)
                .withInfo {
                    fragment {
                        // MemberCardManagerActivity pops back to this entry to leave the
                        // forgotten-card flow.
                        setStackName("MemberBindCardFragment")
                        // Adds the entry to the back stack, so leaving the forgotten-card flow
                        // returns to this bind screen.
                        setAddStack()
                    }
                }
                .navigate(context)
        })
    }
}
