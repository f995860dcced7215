/*
 * Shows forgotten member cards, lets the user pick some, and binds them. Both view models are
 * activity-scoped, so they are shared with the other screens of the host activity. The list first
 * comes from forgottenMemberCardItems and is later replaced by forgottenCardsResult events. The
 * bind button sends the selected names, with the Binding operation setting from
 * MemberCardManagerViewModel, to bindForgottenMemberCards. Results, errors and leaving the screen
 * all come back through LiveData observers and popups.
 */
package com.torlanix.memberzone.v3.cardmanager.forgetcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.R
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.memberzone.MembershipCardOperationType
import com.torlanix.databinding.FragmentForgottenMemberCardBindBinding
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerToolbar
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerViewModel
import com.torlanix.memberzone.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.memberzone.v3.dialog.NormalCustomPopup

class ForgottenMemberCardBindFragment : ActionBarFragment()  {

    private val memberCardManagerViewModel: MemberCardManagerViewModel by activityViewModels()

    private val forgetMemberCardViewModel: ForgetMemberCardViewModel by activityViewModels()

    private lateinit var binding: FragmentForgottenMemberCardBindBinding

    /**
     * Set in setupRecyclerView; the observers and the bind button both use it.
     */
    internal lateinit var adapter: ForgottenMemberCardAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgottenMemberCardBindBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        // This runs before observeViewModel, so the lateinit adapter exists before any result
        // callback can reach it.
        setupRecyclerView()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each error event opens its own popup; a null value is asserted away before use.
        forgetMemberCardViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            onErrorMessage(message!!)
        }
        forgetMemberCardViewModel.forgottenCardsResult.observe(viewLifecycleOwner) { result ->
            onForgottenCardsResult(result)
        }
        forgetMemberCardViewModel.bindResult.observe(viewLifecycleOwner) { result ->
            onBindResult(result)
        }
    }

    private fun onErrorMessage(message: ForgetMemberCardViewModel.Event.ShowErrorMessage) {
        showErrorPopup(message)
    }

    private fun onForgottenCardsResult(result: ForgetMemberCardViewModel.Event.ForgottenMemberCardsResult) {
        // A result with a null list leaves the current rows as they are.
        result.list?.let {
            adapter.setItems(it)
        }
    }

    private fun onBindResult(result: ForgetMemberCardViewModel.Event.BindForgottenMemberCardsResult) {
        // The order of checks matters. With 0 successes and 0 failures the fail popup wins over
        // the toast. With 3 successes and 0 failures it shows a toast and goes back. With 2
        // successes and 1 failure it opens the partial-success popup with "2" and "1".
        when {
            result.successCount == 0 -> {
                showBindFailPopup()
            }
            result.failCount == 0 -> {
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(R.string.member_card_manager_bind_card_success_message),
                    Toast.LENGTH_LONG,
                ).show()
                // Navigation back to the manager page is handed to the view model rather than done
                // here.
                forgetMemberCardViewModel.consumeBackToManagerPage()
            }
            else -> {
                showBindSuccessPopup(result.successCount, result.failCount)
            }
        }
    }

    private fun setupToolbar() {
        val activity = requireActivity()
        // The title is only set when the host activity implements MemberCardManagerToolbar;
        // otherwise the toolbar is left untouched.
        if (activity is MemberCardManagerToolbar) {
            setActionBarTitle(requireContext().getString(R.string.forget_member_card_bind_forgotten_card_title))
            activity.updateToolbar()
        }
    }

    private fun setupRecyclerView() {
        CmsColor.getInstance().apply {
            applyPrimaryButtonStyle(binding.bindButton)
        }

        adapter = ForgottenMemberCardAdapter()
        binding.forgottenCardRecyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            // The receiver must be named, because inside run a bare adapter would mean the
            // RecyclerView's own adapter property.
            adapter = this@ForgottenMemberCardBindFragment.adapter
            addItemDecoration(ForgottenMemberCardItemDecoration(context))
        }

        binding.bindButton.setOnClickListener {
            onBindButtonClick()
        }

        // The list starts from the view model's cached items, so a recreated view shows the same
        // cards with their earlier selection flags.
        adapter.setItems(forgetMemberCardViewModel.forgottenMemberCardItems)
    }

    private fun onBindButtonClick() {
        val selectedList = adapter.getSelectedNames()
        // With nothing selected the click does nothing: no request is made and no message is
        // shown.
        if (selectedList.isNotEmpty()) {
            forgetMemberCardViewModel.bindForgottenMemberCards(
                selectedList,
                memberCardManagerViewModel.getOperationSetting(MembershipCardOperationType.Binding)
            )
        }
    }

    private fun showErrorPopup(message: ForgetMemberCardViewModel.Event.ShowErrorMessage) {
        // A null message falls back to the generic system-busy text.
        val msg = message.message ?: requireContext().getString(R.string.alert_system_busy)
        val popup = NormalCustomPopup.newInstance(
            message = msg,
        )
        popup.setListeners {
            onErrorPopupConfirm(message, popup)
        }
        popup.show(parentFragmentManager, "NormalCustomDialog")
    }

    private fun onErrorPopupConfirm(message: ForgetMemberCardViewModel.Event.ShowErrorMessage, popup: NormalCustomPopup) {
        // shouldGoBack decides whether confirming also leaves the screen or only closes the popup.
        if (message.shouldGoBack) {
            popup.dismiss()
            forgetMemberCardViewModel.consumeBackToManagerPage()
        } else {
            popup.dismiss()
        }
    }

    /**
     * The fail popup is only ever closed; it never navigates.
     */
    internal fun showBindFailPopup() {
        val popup = NormalCustomPopup.newInstance(
            requireContext().getString(R.string.member_card_manager_bind_card_fail_popup_title),
            requireContext().getString(R.string.member_card_manager_bind_card_fail_popup_message),
        )
        popup.setListeners {
            dismissPopup(popup)
        }
        popup.show(parentFragmentManager, "NormalCustomPopup")
    }

    private fun dismissPopup(popup: NormalCustomPopup) {
        popup.dismiss()
    }

    internal fun showBindSuccessPopup(successCount: Int, failCount: Int) {
        // The counts are passed to the popup as text.
        val popup = BindForgottenMemberCardSuccessPopup.newInstance(
            successCount.toString(),
            failCount.toString()
        )
        // The first listener confirms, closing the popup and returning to the manager page. The
        // second only closes it, so the user stays on this list.
        popup.setListeners(
            {
                onSuccessPopupConfirm(popup)
            },
            {
                onSuccessPopupDismiss(popup)
            }
        )
        popup.show(parentFragmentManager, "BindForgottenMemberCardSuccessPopup")
    }

    private fun onSuccessPopupConfirm(popup: BindForgottenMemberCardSuccessPopup) {
        popup.dismiss()
        forgetMemberCardViewModel.consumeBackToManagerPage()
    }

    private fun onSuccessPopupDismiss(popup: BindForgottenMemberCardSuccessPopup) {
        popup.dismiss()
    }
}
