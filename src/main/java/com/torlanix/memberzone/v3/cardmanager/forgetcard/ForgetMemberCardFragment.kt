/*
 * Runs the forgotten-member-card screen. The send-code button starts greyed out and disabled. The
 * description and extra info rows are filled from the card manager's ForgetCardCode operation
 * setting, and then the forget view model is asked to fetch data. The view model's
 * isForgottenEnable result picks one outcome: enable the button, show one of the blocking dialogs,
 * or show an error popup. A tap on the enabled button asks the view model to send an SMS code, and
 * the sendSmsSuccess signal moves to the verify-code screen. Both view models are activity-scoped,
 * so their state is shared with other fragments in the same activity.
 */
package com.torlanix.memberzone.v3.cardmanager.forgetcard

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.torlanix.R
import com.torlanix.base.utils.PhoneCallNavigator
import com.torlanix.base.utils.ui.CmsColor
import com.torlanix.base.utils.ui.UiUtils
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.data.model.memberzone.MembershipCardOperationType
import com.torlanix.databinding.FragmentForgetMemberCardBinding
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerToolbar
import com.torlanix.memberzone.v3.cardmanager.MemberCardManagerViewModel
import com.torlanix.memberzone.v3.cardmanager.MemberCardOperationWrapper
import com.torlanix.memberzone.v3.cardmanager.MemberCustomInfoView
import com.torlanix.memberzone.v3.cardmanager.forgetcard.ForgetMemberCardViewModel.MemberCardForgottenEnableType
import com.torlanix.memberzone.v3.dialog.NormalCustomPopup
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.routeargs.argsgen.buildForgetMemberCardVerifyCodeRoute

class ForgetMemberCardFragment : ActionBarFragment() {

    /**
     * Activity-scoped, so this is the same instance that other fragments of the activity see; it
     * supplies the operation settings and the default card.
     */
    private val cardManagerViewModel by activityViewModels<MemberCardManagerViewModel>()
    /**
     * Activity-scoped as well; its memberId is what getPhoneNumber returns for the dialog messages
     * and for dialling.
     */
    private val forgetViewModel by activityViewModels<ForgetMemberCardViewModel>()
    /**
     * Assigned in onCreateView; as a lateinit property, reading it before that throws.
     */
    private lateinit var binding: FragmentForgetMemberCardBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentForgetMemberCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
    }

    /**
     * The button is disabled before anything else, so it can't be tapped until an Enable result
     * arrives. If getOperationSetting returns null, the description and rows are left as inflated.
     * Observers are attached first, and then the fetch is started.
     */
    private fun setupViews() = with(binding) {
        setSendCodeButtonDisabledStyle(sendVerifyCode)
        cardManagerViewModel.getOperationSetting(MembershipCardOperationType.ForgetCardCode)?.let {
            setDescription(it)
            showCustomColumns(it)
        }

        observeViewModel()
        forgetViewModel.fetchForgetMemberCardData()

    }

    private fun observeViewModel() {
        // The non-null assertion throws if a null event is ever posted.
        forgetViewModel.errorMessage.observe(viewLifecycleOwner) {
            showErrorMessage(it!!)
        }
        forgetViewModel.isForgottenEnable.observe(viewLifecycleOwner) {
            // Each enable type maps to one reaction. Only Enable makes the button clickable; every
            // other case leaves it disabled.
            when (it.type) {
                MemberCardForgottenEnableType.Enable -> {
                    enableSendCodeButton()
                }

                MemberCardForgottenEnableType.OnlyOnlineCard -> {
                    showOnlyOnlineCardDialog()
                }

                MemberCardForgottenEnableType.NoUnBindCard -> {
                    showNoUnbindCardDialog()
                }

                MemberCardForgottenEnableType.OverVerifyCodeLimit -> {
                    showVerifyLimitDialog()
                }

                MemberCardForgottenEnableType.ApiError -> {
                    // A default-constructed event is passed; showErrorMessage falls back to the
                    // system-busy text whenever the event's message is null.
                    showErrorMessage(ForgetMemberCardViewModel.Event.ShowErrorMessage())
                }
            }
        }
        forgetViewModel.sendSmsSuccess.observe(viewLifecycleOwner) {
            navigateToNextPage()
        }
    }

    private fun setupToolbar() {
        val activity = requireActivity()
        // The title and toolbar are only changed when the host activity implements
        // MemberCardManagerToolbar; other hosts are left untouched.
        if (activity is MemberCardManagerToolbar) {
            this.setActionBarTitle(requireContext().getString(R.string.forget_member_card_title))
            activity.updateToolbar()
        }
    }

    fun getPhoneNumber(): String {
        return forgetViewModel.memberId
    }


    /**
     * Opens the verify-code screen in content_frame and adds it to the back stack under this stack
     * name, so going back returns here.
     */
    fun navigateToNextPage() {
        NyRouteDestinations
            .buildForgetMemberCardVerifyCodeRoute(R.id.content_frame)
            .withInfo {
                fragment {
                    setStackName("ForgetMemberCardFragment")
                    setAddStack()
                }
            }
            .navigate(context)
    }

    fun callPhone(phoneNumber: String) {
        PhoneCallNavigator(phoneNumber).navigate(requireContext())
    }

    /**
     * The container is hidden when there are no columns. Otherwise it is cleared first, so
     * repeated calls don't stack duplicate rows. Only the last row gets a top margin, and only if
     * it isn't also the first: with three columns, index 2 gets it; with a single column, index 0
     * does not.
     */
    private fun showCustomColumns(operationSetting: MemberCardOperationWrapper) {
        val dataList = operationSetting.customColumns

        if (dataList.isEmpty()) {
            binding.bottomTextContainer.visibility = View.GONE
            return
        }

        binding.bottomTextContainer.visibility = View.VISIBLE
        binding.bottomTextContainer.removeAllViews()

        dataList.forEachIndexed { index, data ->
            val view = MemberCustomInfoView(requireContext()).apply {
                setTitleAndValue(data.columnName, data.value)
                if (index != 0 && index == dataList.size - 1) {
                    applyTopMargin()
                }
            }
            binding.bottomTextContainer.addView(view)
        }
    }

    fun setDescription(operationSetting: MemberCardOperationWrapper) {
        binding.description.text = operationSetting.operationHint
    }


    /**
     * Applies the CMS primary style and sets the click listener anew on each call, replacing any
     * earlier one.
     */
    fun enableSendCodeButton() {
        val cmsColor = CmsColor.getInstance()
        cmsColor.applyPrimaryButtonStyle(binding.sendVerifyCode)
        binding.sendVerifyCode.isEnabled = true
        binding.sendVerifyCode.setOnClickListener {
            forgetViewModel.sendSmsVerifyCode()
        }
    }

    /**
     * Both branches dismiss the popup; shouldGoBack decides whether the view model is also told to
     * go back to the manager page.
     */
    internal fun showErrorMessage(showErrorMessage: ForgetMemberCardViewModel.Event.ShowErrorMessage) {
        val message = showErrorMessage.message
            ?: requireContext().getString(R.string.alert_system_busy)
        val dialog = NormalCustomPopup.newInstance(message = message)
        dialog.setListeners(positiveListener = {
            if (showErrorMessage.shouldGoBack) {
                dialog.dismiss()
                forgetViewModel.consumeBackToManagerPage()
            } else {
                dialog.dismiss()
            }
        })
        dialog.show(parentFragmentManager, "NormalCustomDialog")
    }

    /**
     * OK returns to the manager page; the other button dials the number from getPhoneNumber.
     */
    fun showNoUnbindCardDialog() {
        DialogUtils.showDialog(
            context = requireContext(),
            msg = requireContext().getString(
                R.string.forget_member_card_no_unbind_card_popup_message,
                getPhoneNumber()
            ),
            negButtonWording = requireContext().getString(R.string.ok),
            negButtonClickedListener = { _, _ ->
                forgetViewModel.consumeBackToManagerPage()
            },
            posButtonWording = requireContext().getString(R.string.trades_order_reminder_contact_customer_service),
            posButtonClickListener = { _, _ ->
                callPhone(getPhoneNumber())
            }
        )
    }


    /**
     * Same buttons as the no-unbind dialog, but the message also names the default card, or uses
     * an empty name when there is no default card.
     */
    fun showOnlyOnlineCardDialog() {
        DialogUtils.showDialog(
            context = requireContext(),
            msg = requireContext().getString(
                R.string.forget_member_card_only_online_card_popup_message,
                cardManagerViewModel.getDefaultCard()?.cardName ?: "",
                getPhoneNumber()
            ),
            negButtonWording = requireContext().getString(R.string.ok),
            negButtonClickedListener = { _, _ ->
                forgetViewModel.consumeBackToManagerPage()
            },
            posButtonWording = requireContext().getString(R.string.trades_order_reminder_contact_customer_service),
            posButtonClickListener = { _, _ ->
                callPhone(getPhoneNumber())
            }
        )
    }

    /**
     * This dialog has only a positive button, and it returns to the manager page.
     */
    fun showVerifyLimitDialog() {
        DialogUtils.showDialog(
            context = requireContext(),
            title = requireContext().getString(R.string.forget_member_card_verify_code_limit_popup_title),
            msg = requireContext().getString(R.string.forget_member_card_verify_code_limit_popup_message),
            posButtonClickListener = { _, _ ->
                forgetViewModel.consumeBackToManagerPage()
            }
        )
    }

    /**
     * Greys out the view: white text on a rounded rectangle whose 5 dp corner radius is converted
     * to pixels with the view's own display metrics.
     */
    fun setSendCodeButtonDisabledStyle(textView: TextView) {
        textView.isEnabled = false
        textView.setTextColor(Color.WHITE)
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(Color.parseColor("#DDDDDD"))
        drawable.cornerRadius = UiUtils.dpToPx(5f, textView.resources.displayMetrics).toFloat()
        textView.background = drawable
    }

    companion object
}
