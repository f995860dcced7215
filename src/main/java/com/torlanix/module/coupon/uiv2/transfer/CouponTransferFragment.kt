/*
 * Shows a dialog for handing a coupon on to another member by phone number. newInstance packs the
 * ticket, coupon id and slave id into the arguments, and onCreate loads them into
 * CouponTransferViewModel once. The view then observes the view model's ticket, country list,
 * loading flag and events. Submitting passes the typed number to the view model: check errors show
 * under the input, a valid number asks for confirmation, and only the confirmed transfer is sent.
 * The transfer ends in a success dialog that dismisses the fragment, or in a message dialog on
 * error.
 */
package com.torlanix.module.coupon.uiv2.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.module.coupon.R
import com.torlanix.module.coupon.ui.utils.CouponDialogUtils
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfo
import com.torlanix.module.coupon.uiv2.transfer.data.CouponTransferEvent
import com.torlanix.module.coupon.uiv2.transfer.view.PhoneInputView

/**
 * Handing a member's coupon on to someone else, by the recipient's phone number (the ticket's
 * transfer button on a coupon's detail and on the coupon products page): the coupon's ticket
 * without its button, the number with its country, checked by the shop before the member confirms
 * the transfer (CouponTransferViewModel).
 */
class CouponTransferFragment : DialogFragment() {

    private lateinit var viewModel: CouponTransferViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, CouponTransferViewModelFactory(requireContext()))[CouponTransferViewModel::class.java]
        // The view model outlives configuration changes, so a ticket that is already loaded means
        // this setup has been done, and it is skipped.
        if (viewModel.ticketInfo.value == null) {
            val args = requireArguments()
            // Without a ticket in the arguments nothing is loaded, but the country codes are still
            // fetched.
            BundleCompat.getParcelable(args, ARG_TICKET, CouponTicketViewInfo::class.java)?.let {
                viewModel.loadTicket(it, args.getLong(ARG_COUPON_ID), args.getLong(ARG_SLAVE_ID))
            }
            viewModel.fetchPhoneCountryCode()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.coupon_transfer_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phoneInput = view.findViewById<PhoneInputView>(R.id.coupon_transfer_phone_input)
        // One submit action serves both the button and the phone input's setup below, so both run
        // the same check.
        val submit = { viewModel.submit(phoneInput.getCurrentInput()) }
        view.findViewById<View>(R.id.coupon_transfer_submit).setOnClickListener { submit() }

        viewModel.ticketInfo.observe(viewLifecycleOwner) { info ->
            view.findViewById<FrameLayout>(R.id.coupon_transfer_ticket).apply {
                removeAllViews()
                // Each new ticket replaces the previous view instead of adding a second one.
                addView(CouponTicketView(requireContext()).apply { setup(info) })
            }
        }
        // The input is set up again for each new country list, with selectCountry as its choice
        // callback.
        viewModel.countries.observe(viewLifecycleOwner) { countries ->
            phoneInput.setup(countries, viewModel::selectCountry, submit)
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            view.findViewById<View>(R.id.coupon_transfer_progress).visibility = if (loading) View.VISIBLE else View.GONE
        }
        viewModel.event.observe(viewLifecycleOwner) { event -> handleEvent(event, phoneInput) }
    }

    private fun handleEvent(event: CouponTransferEvent, phoneInput: PhoneInputView) {
        when (event) {
            CouponTransferEvent.OnPhoneEmpty -> phoneInput.setErrorHint(getString(R.string.coupon_transfer_phone_empty))
            CouponTransferEvent.OnPhoneFormatError -> phoneInput.setErrorHint(getString(R.string.coupon_transfer_phone_format_error))
            is CouponTransferEvent.OnPhoneCheckError -> phoneInput.setErrorHint(event.message)
            is CouponTransferEvent.TransferDoubleConfirm -> {
                phoneInput.clearError()
                // An empty country code shows the bare number; otherwise code "886" and number
                // "123456" show as "+886 123456".
                val number = if (event.countryCode.isEmpty()) event.phoneNumber else "+${event.countryCode} ${event.phoneNumber}"
                // The confirmed transfer passes the number without its country code.
                CouponDialogUtils().showConfirmDialog(
                    context = requireContext(),
                    title = getString(R.string.coupon_transfer_confirm, number),
                    message = "",
                    callback = { viewModel.transfer(event.phoneNumber) },
                )
            }
            // Only a successful transfer closes the fragment, once its message dialog is clicked;
            // after an error the page stays open to try again.
            CouponTransferEvent.OnTransferSuccess ->
                DialogUtils.showMessageDialogWithClick(requireContext(), getString(R.string.coupon_transfer_success)) { _, _ -> dismiss() }
            is CouponTransferEvent.OnTransferCouponInvalidError -> DialogUtils.showMessageDialog(requireContext(), event.message)
            is CouponTransferEvent.OnTransferError -> DialogUtils.showMessageDialog(requireContext(), event.message)
        }
    }

    companion object {
        /**
         * Argument keys shared by newInstance and onCreate.
         */
        const val ARG_TICKET = "ticketInfo"
        const val ARG_COUPON_ID = "couponId"
        const val ARG_SLAVE_ID = "couponSlaveId"

        @JvmStatic
        fun newInstance(ticketInfo: CouponTicketViewInfo, couponId: Long, couponSlaveId: Long): CouponTransferFragment =
            CouponTransferFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TICKET, ticketInfo)
                    putLong(ARG_COUPON_ID, couponId)
                    putLong(ARG_SLAVE_ID, couponSlaveId)
                }
            }
    }
}
