/*
 * Arguments flow one way: the Bundle becomes MemberZoneSettingActivityArgs, whose JSON string is
 * parsed into a RegisterMustFillPageInfo that seeds the view model factory. onViewCreated builds
 * the field controller on the form container and redraws all fields whenever memberItems emits. It
 * also observes loading and one-off events, and starts the fetch only after every observer is
 * attached.
 */
package com.torlanix.memberzone.membersetting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.torlanix.R
import com.torlanix.base.router.args.MemberZoneSettingActivityArgs
import com.torlanix.base.router.args.RegisterMustFillPageInfo
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.memberzone.membersetting.data.MemberZoneSettingEvent
import com.torlanix.memberzone.membersetting.field.MemberSettingFieldViewController

/**
 * The member's data form (name, birthday, email, cellphone and the shop's custom fields), shown by
 * MemberZoneSettingActivity with its arguments: MemberZoneSettingViewModel loads the fields
 * (GetVIPMemberItem), MemberSettingFieldViewController draws and checks them, and the save button
 * hands the form's values to the view model, whose events this page shows.
 */
class MemberZoneSettingFragment : ActionBarFragment() {

    /**
     * Rebuilt from the Bundle on every read; null when the fragment has no arguments.
     */
    val args: MemberZoneSettingActivityArgs?
        get() = arguments?.let { MemberZoneSettingActivityArgs.fromBundle(it) }

    /**
     * Empty or missing JSON gives null, and malformed JSON makes gson throw. In this class it is
     * read only by the factory, when the view model is first created.
     */
    private val registerMustFillPageInfo: RegisterMustFillPageInfo?
        get() = args?.registerMustFillPageInfoString?.takeIf { it.isNotEmpty() }
            ?.let { TorlaNixWSConfig.gson.fromJson(it, RegisterMustFillPageInfo::class.java) }

    private val viewModel: MemberZoneSettingViewModel by viewModels {
        MemberZoneSettingViewModelFactory(registerMustFillPageInfo)
    }

    /**
     * A new controller is created for each new view with viewLifecycleOwner, so it replaces the
     * old one when the view is recreated.
     */
    internal lateinit var fieldController: MemberSettingFieldViewController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.memberzone_setting, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.memberzone_setting_title)
        val save = view.findViewById<View>(R.id.member_setting_save)
        fieldController = MemberSettingFieldViewController.NormalMemberSettingFieldViewController(requireContext(), viewLifecycleOwner, this)
        fieldController.setContainer(view.findViewById<LinearLayout>(R.id.member_setting_fields))
        viewModel.memberItems.observe(viewLifecycleOwner) {
            // Clears the container before binding, so each emission replaces the fields instead of
            // appending a second set.
            val items = it.toMutableList()
            fieldController.container.removeAllViews()
            fieldController.setCustomNames(items)
            fieldController.bindMemberItems(items, emptyList(), emptyList())
        }
        save.setOnClickListener {
            // The checks short-circuit: before any member items are loaded the tap does nothing,
            // and validateInputs runs only once items exist.
            if (::fieldController.isInitialized && fieldController.memberItems != null && fieldController.validateInputs()) {
                // buildPostData turns the controller's field values into what
                // submitRegistrationSetting takes; optionsStatus is passed along unchanged.
                viewModel.submitRegistrationSetting(viewModel.buildPostData(fieldController.infoDataMap), fieldController.optionsStatus)
            }
        }
        // Save stays disabled while loading is true, so a second submit cannot start during a
        // request.
        viewModel.loading.observe(viewLifecycleOwner) { save.isEnabled = !it }
        // ShowOpenCardDialogEvent, GoToShoppingCart and ShowGetOpenCardV2DialogEvent match no
        // branch below; they reach else and do nothing on this page.
        viewModel.event.observe(viewLifecycleOwner) { event ->
            when (event) {
                is MemberZoneSettingEvent.ShowToast -> Toast.makeText(context, event.message, Toast.LENGTH_LONG).show()
                is MemberZoneSettingEvent.ShowErrorDialog -> AlertDialog.Builder(requireContext())
                    .setMessage(event.message).setPositiveButton(android.R.string.ok, null).show()
                is MemberZoneSettingEvent.ShowGetOpenCardV2ErrorDialogEvent -> AlertDialog.Builder(requireContext())
                    .setMessage(event.errorMessage).setPositiveButton(android.R.string.ok, null).show()
                MemberZoneSettingEvent.ShowLoginSuccessToast ->
                    Toast.makeText(context, com.torlanix.module.login.R.string.user_login_success, Toast.LENGTH_LONG).show()
                // Finishes the hosting activity, not just this fragment. Once the fragment is
                // detached, activity is null and nothing happens.
                MemberZoneSettingEvent.ClosePageEvent -> activity?.finish()
                else -> Unit
            }
        }
        // Runs on every view creation, so a recreated view requests the fields again.
        viewModel.fetchMemberItems()
    }
}
