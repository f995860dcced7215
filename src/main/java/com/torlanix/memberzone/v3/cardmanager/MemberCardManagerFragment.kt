/*
 * Shows the member's cards in a list with a bind button fixed below it, and turns adapter
 * callbacks into view-model calls. Select, remove and points callbacks each pass through
 * validateOperation with their own operation type, and only the lambda handed to it carries out
 * the action; the stored-value tap goes straight to the view model. onViewCreated wires the
 * adapter, registers observers for the list and for each operation result, then requests the card
 * data. Results come back as toasts or message dialogs. The view model is activity-scoped, so
 * bindMemberCard calls from the bind screen feed result streams observed here too.
 */
package com.torlanix.memberzone.v3.cardmanager

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.base.utils.LoyaltyPointFormatter
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.data.model.memberzone.MembershipCardOperationType
import com.torlanix.memberzone.v3.cardmanager.pointtransfer.CardPointTransferItemListAdapter
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildMemberBindCardRoute

/**
 * The first screen of MemberCardManagerActivity: the member's cards, with setting the default
 * card (card footer), removing a card (card icon), moving points to a card (its points), the
 * stored-value wallet of a card and the entry to bind another card. Each operation runs only when
 * the shop's operation settings allow it (MemberCardManagerViewModel.validateOperation).
 */
class MemberCardManagerFragment : ActionBarFragment() {

    /**
     * Shared with the activity and the bind screen; this fragment and the bind screen observe the
     * same bind result streams.
     */
    private val viewModel by activityViewModels<MemberCardManagerViewModel>()

    /**
     * Held by the fragment rather than the view, so the list keeps one adapter instance, and the
     * listeners set in onViewCreated go onto it each time.
     */
    private val adapter = MemberCardManagerAdapter()

    /**
     * The layout is vertical: the list has height 0 with weight 1, so it fills whatever the fixed
     * button leaves free.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val bindButton = TextView(context).apply {
            gravity = Gravity.CENTER
            text = context.getString(R.string.member_card_manager_bind_card)
            CmsColor.getInstance().applyPrimaryButtonStyle(this)
            setOnClickListener { openBindCard() }
        }
        // Converts 12dp to pixels for the current screen density; the same margin is used on all
        // four sides of the button.
        val margin = UiUtils.dpToPx(12f, context.resources.displayMetrics)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(
                RecyclerView(context).apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = this@MemberCardManagerFragment.adapter
                },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f),
            )
            // The button is 48dp tall, full width minus the margins.
            addView(
                bindButton,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(48f, context.resources.displayMetrics),
                ).apply { setMargins(margin, margin, margin, margin) },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.member_card_manager_title))
        (activity as? MemberCardManagerToolbar)?.updateToolbar()

        // Tapping a card asks to make it the default; the change is sent only through the
        // SetDefaultCard check, keyed by the card's code.
        adapter.setCardSelectListener { card ->
            viewModel.validateOperation(MembershipCardOperationType.SetDefaultCard, {
                viewModel.setDefaultMemberCard(card.cardCode)
            })
        }
        // The Remove check hands its operation setting to the lambda. The point transfer is chosen
        // only when enablePointsTransferPopup is exactly true.
        adapter.setCardActionListener { card ->
            viewModel.validateOperation(MembershipCardOperationType.Remove, { setting ->
                confirmRemove(card, setting.enablePointsTransferPopup == true)
            })
        }
        // A tap on a card's points opens the transfer dialog with that card as the target.
        adapter.setCardClickListener { card ->
            viewModel.validateOperation(MembershipCardOperationType.TransferPoint, {
                showPointTransfer(card)
            })
        }
        // Stored value opens directly, with no operation check.
        adapter.setStringClickListener { cardCode ->
            viewModel.showStoredValueWallet(cardCode)
        }

        // Observers are registered before the data request that follows, so the list and errors
        // from it have an observer waiting.
        observeViewModel()
        // Runs on each onViewCreated, so every new view of this screen reloads the card data.
        viewModel.getMemberCardData()
    }

    private fun observeViewModel() {
        viewModel.getMemberCardList().observe(viewLifecycleOwner) { adapter.setCards(it) }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            // A null message falls back to the system-busy text; shouldGoBack then finishes the
            // whole card manager activity, not just this screen.
            toast(it.message ?: getString(R.string.alert_system_busy))
            if (it.shouldGoBack) activity?.finish()
        }
        viewModel.backToPreviousPage.observe(viewLifecycleOwner) { activity?.finish() }
        viewModel.showSetDefaultSuccess.observe(viewLifecycleOwner) {
            toast(getString(R.string.member_card_manager_set_default_success))
        }
        viewModel.systemMaintaining.observe(viewLifecycleOwner) {
            message(getString(R.string.member_card_manager_system_maintaining))
        }
        viewModel.transferSuccessPopup.observe(viewLifecycleOwner) {
            // The popup text receives the formatted transferred points and the name of the card
            // that received them.
            message(
                getString(
                    R.string.member_card_manager_transfer_success,
                    LoyaltyPointFormatter.format(it.transferPoint),
                    it.cardTransferTo.cardName,
                ),
            )
        }
        viewModel.transferSuccessMessage.observe(viewLifecycleOwner) {
            toast(getString(R.string.member_card_manager_transfer_success_message))
        }
        viewModel.transferFailPopup.observe(viewLifecycleOwner) {
            message(getString(R.string.member_card_manager_transfer_fail))
        }
        // Each operation reports success either as a popup (a dialog) or as a message (a toast);
        // the view model chooses which signal it posts.
        viewModel.bindMemberCardSuccessPopup.observe(viewLifecycleOwner) {
            message(getString(R.string.member_card_manager_bind_card_success_message))
        }
        viewModel.bindMemberCardSuccessMessage.observe(viewLifecycleOwner) {
            toast(getString(R.string.member_card_manager_bind_card_success_message))
        }
        viewModel.bindMemberCardFailMessage.observe(viewLifecycleOwner) {
            message(getString(R.string.member_card_manager_bind_card_fail_popup_message))
        }
        viewModel.unbindSuccessPopup.observe(viewLifecycleOwner) {
            message(getString(R.string.member_card_manager_unbind_success))
        }
        viewModel.unbindSuccessMessage.observe(viewLifecycleOwner) {
            toast(getString(R.string.member_card_manager_unbind_success))
        }
        viewModel.unbindFailPopup.observe(viewLifecycleOwner) {
            message(getString(R.string.member_card_manager_unbind_fail))
        }
    }

    /**
     * With the transfer popup enabled, the card's points go to the default card before it is
     * removed.
     */
    private fun confirmRemove(card: MemberCardItemWrapper, transferPoints: Boolean) {
        // Nothing is sent until the member confirms; the negative button only dismisses.
        DialogUtils.showDialog(
            context = requireContext(),
            msg = getString(R.string.member_card_manager_remove_confirm),
            posButtonClickListener = { _, _ ->
                if (transferPoints) {
                    // Removal with the points moved first, for shops whose Remove setting enables
                    // the transfer popup.
                    viewModel.unbindMemberCardAndTransferPoint(card)
                } else {
                    viewModel.unbindMemberCard(card)
                }
            },
            negButtonClickedListener = { _, _ -> },
        )
    }

    /**
     * Lists the other cards as sources; the points of the one chosen move to [targetCard].
     */
    private fun showPointTransfer(targetCard: MemberCardItemWrapper) {
        // An empty list returns without opening a dialog or showing any message.
        val items = adapter.buildPointTransferItems(targetCard)
        if (items.isEmpty()) return
        val listAdapter = CardPointTransferItemListAdapter().apply { setItems(items) }
        val list = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        // On OK, the selected item's code is the source and targetCard's code is the destination.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.member_card_manager_transfer_title)
            .setView(list)
            .setPositiveButton(R.string.ok) { _, _ ->
                viewModel.transferPoint(listAdapter.getSelectedItem().cardCode, targetCard.cardCode)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun openBindCard() {
        // Opens the bind screen only after the Binding check lets it through.
        viewModel.validateOperation(MembershipCardOperationType.Binding, {
            NyRouteDestinations
                .buildMemberBindCardRoute(R.id.content_frame)
                .withInfo {
                    fragment {
                        // MemberCardManagerActivity pops back to this entry when the
                        // forgotten-card flow ends.
                        setStackName("MemberCardManagerFragment")
                        // Adds the entry to the back stack, so the bind screen's popBackStack
                        // returns here.
                        setAddStack()
                    }
                }
                .navigate(context)
        })
    }

    /**
     * All toasts here use LENGTH_LONG.
     */
    private fun toast(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_LONG).show()
    }

    /**
     * Message dialogs shown from observers, with the dialog's own default button.
     */
    private fun message(text: String) {
        DialogUtils.showMessageDialog(requireContext(), text)
    }
}
