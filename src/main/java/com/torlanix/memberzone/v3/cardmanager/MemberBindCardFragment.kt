package com.torlanix.memberzone.v3.cardmanager

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.torlanix.R
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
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

    private val viewModel by activityViewModels<MemberCardManagerViewModel>()

    private lateinit var cardCode: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = UiUtils.dpToPx(16f, context.resources.displayMetrics)
        cardCode = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_TEXT
            hint = viewModel.getOperationSetting(MembershipCardOperationType.Binding)?.operationHint
                ?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.member_card_manager_card_code_hint)
        }
        val bindButton = TextView(context).apply {
            gravity = Gravity.CENTER
            text = context.getString(R.string.forget_member_card_bind_button)
            CmsColor.getInstance().applyPrimaryButtonStyle(this)
            setOnClickListener { viewModel.bindMemberCard(cardCode.text.toString()) }
        }
        val forgetCard = TextView(context).apply {
            gravity = Gravity.CENTER
            text = context.getString(R.string.member_card_manager_forget_card)
            setPadding(0, padding, 0, padding)
            setOnClickListener { openForgetCard() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(cardCode)
            addView(
                bindButton,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(48f, context.resources.displayMetrics),
                ).apply { topMargin = padding },
            )
            addView(forgetCard)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.member_card_manager_bind_card))
        (activity as? MemberCardManagerToolbar)?.updateToolbar()

        // A successful binding reloads the cards; the result goes back to the card list.
        viewModel.bindMemberCardSuccessMessage.observe(viewLifecycleOwner) { onBound() }
        viewModel.bindMemberCardSuccessPopup.observe(viewLifecycleOwner) { onBound() }
        viewModel.bindMemberCardFailMessage.observe(viewLifecycleOwner) {
            DialogUtils.showMessageDialog(requireContext(), getString(R.string.member_card_manager_bind_card_fail_popup_message))
        }
        viewModel.systemMaintaining.observe(viewLifecycleOwner) {
            DialogUtils.showMessageDialog(requireContext(), getString(R.string.member_card_manager_system_maintaining))
        }
    }

    private fun onBound() {
        Toast.makeText(
            requireContext(),
            getString(R.string.member_card_manager_bind_card_success_message),
            Toast.LENGTH_LONG,
        ).show()
        parentFragmentManager.popBackStack()
    }

    private fun openForgetCard() {
        viewModel.validateOperation(MembershipCardOperationType.ForgetCardCode, {
            NyRouteDestinations
                .buildForgetMemberCardRoute(R.id.content_frame)
                .withInfo {
                    fragment {
                        // MemberCardManagerActivity pops back to this entry to leave the
                        // forgotten-card flow.
                        setStackName("MemberBindCardFragment")
                        setAddStack()
                    }
                }
                .navigate(context)
        })
    }
}
