package com.torlanix.memberzone.v3

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.NyBottomNavigationViewUtils
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.R
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.modulecontract.ModuleProvider
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.base.views.dialog.AlertDialogFragment.AlertDialogFragmentBuilder
import com.torlanix.memberzone.accountbinding.LineBindResultHandler
import com.torlanix.memberzone.linebind.LineBindingEntryDialogFragment
import com.torlanix.memberzone.linebind.LineBindingPrivacyDialog
import com.torlanix.memberzone.linebind.LineBindingWordingHelper
import com.torlanix.memberzone.v2.data.MemberItemData
import com.torlanix.memberzone.v2.data.MemberItemData.MemberItemType
import com.torlanix.memberzone.v3.data.MemberZoneV3NavigationEvent
import com.torlanix.data.TorlaNixWSConfig
import com.torlanix.base.router.args.toRouteMeta
import com.torlanix.routeargs.argsgen.buildMemberLoyaltyPointRoute
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.sidebar.helper.MemberHelper
import com.torlanix.utils.ActivityNavUtils
import com.torlanix.wallet.WalletFragmentLauncherStore
import com.torlanix.wallet.WalletPageType

/**
 * The member zone page (version 3): a list of sections that MemberZoneSectionGenerator builds from
 * the member data MemberZoneViewModelV3 loads each time the page resumes. The page shows the view
 * model's progress, errors and popups, and goes where its navigation events point.
 */
class MemberZoneFragmentV3 : RetrofitActionBarFragment() {

    private val viewModel: MemberZoneViewModelV3 by viewModels {
        MemberZoneVMFactoryV3(MemberHelper(context), LocaleConfig(requireContext()))
    }

    private val photoController: MemberZonePhotoController by lazy {
        MemberZonePhotoController(this)
    }

    private val adapter = MemberZoneAdapter()

    private val walletLauncherStore = WalletFragmentLauncherStore(this)

    private val loginDelegate: LoginDelegate by lazy {
        LoginDelegate.Factory.create()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-result launchers must be registered before the fragment starts.
        photoController.registerActivityResults()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.memberzone_fragment_v3, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(getString(R.string.memberzone_actionbar_title))
        val recyclerView = view.findViewById<RecyclerView>(R.id.memberzone_recyclerview)
        val progressBar = view.findViewById<ProgressBar>(R.id.memberzone_progressbar)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(MemberZoneItemDecoration(requireContext()))
        adapter.setPhotoEditListener { photoController.onPhotoEditTypeSelected(it) }
        adapter.setMemberItemListener { onMemberItemClick(it) }
        photoController.bindViewModel(viewModel)

        viewModel.memberWrapper.observe(viewLifecycleOwner) { wrapper ->
            val hasCarrierCode = MemberHelper(requireContext()).getEinvoiceCarrier().isNotEmpty()
            val items = MemberZoneSectionGenerator(wrapper, requireContext()).getMemberZoneItems(
                hasCarrierCode = hasCarrierCode,
                walletManageClickListener = { walletLauncherStore.getLauncher().start(WalletPageType.Manage) },
                lineBindingSectionClickListener = { viewModel.triggerLineBindingFlow() },
            )
            adapter.setItems(items)
        }
        viewModel.progressBar.observe(viewLifecycleOwner) {
            progressBar.visibility = if (it.shouldShow) View.VISIBLE else View.GONE
        }
        viewModel.toast.observe(viewLifecycleOwner) {
            Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
        }
        viewModel.apiError.observe(viewLifecycleOwner) { showSystemBusyDialog(it.shouldBackToHome) }
        viewModel.forceReLogin.observe(viewLifecycleOwner) { logout() }
        viewModel.doLogout.observe(viewLifecycleOwner) { logout() }
        viewModel.lineBindingEntryDialog.observe(viewLifecycleOwner) { showLineBindingEntryDialog() }
        viewModel.bindingLineMemberResultOf.observe(viewLifecycleOwner) { result ->
            LineBindResultHandler(requireActivity()) { showLinePrivacyDialog() }.showBindResult(result)
        }
        viewModel.lineChannelId.observe(viewLifecycleOwner) { startLineLogin(it) }
        viewModel.presentDialog.observe(viewLifecycleOwner) {
            ModuleProvider.getLoginApplication().showPresentDialogForType(requireContext(), it.presentName, it.presentType, true) {}
        }
        viewModel.presentErrorDialog.observe(viewLifecycleOwner) {
            Toast.makeText(context, it.errorMessage, Toast.LENGTH_LONG).show()
        }
        viewModel.goToResetPasswordPage.observe(viewLifecycleOwner) {
            ActivityNavUtils.startMemberZoneChangePassword(requireContext(), it.countryCode, it.phoneNumber)
        }
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is MemberZoneV3NavigationEvent.GoToMemberRightPage ->
                    ActivityNavUtils.startMemberRightWebView(requireContext(), true)
                is MemberZoneV3NavigationEvent.GoToCouponMainPage ->
                    NyRouteDestinations.couponMainRoute(null, null).navigate(requireContext())
                is MemberZoneV3NavigationEvent.GoToCouponDetailPage ->
                    NyRouteDestinations.couponDetailRouteFull(event.id, 0L, "").navigate(requireContext())
                is MemberZoneV3NavigationEvent.GoToCouponProductPage ->
                    NyRouteDestinations.couponProductRoute(event.id, 0L, "").navigate(requireContext())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The LINE login result comes back through the delegate.
        loginDelegate.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs the LINE login (a hidden LINE login button, as the custom member zone does) with the
     * shop's channel id; the access token it returns binds the member to LINE.
     */
    private fun startLineLogin(channelId: String) {
        if (channelId.isEmpty()) return
        val button = LineLoginButton(requireContext())
        button.setFragment(this)
        button.setChannelId(channelId)
        button.setAuthenticationParams(
            LineAuthenticationParams.Builder()
                .scopes(listOf(Scope.PROFILE))
                .botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
                .build()
        )
        button.setLoginDelegate(loginDelegate)
        button.addLoginListener(
            object : LoginListener {
                override fun onLoginSuccess(result: LineLoginResult) {
                    result.lineCredential?.accessToken?.tokenString?.let { viewModel.bindLineMember(it) }
                }

                override fun onLoginFailure(errorData: LineLoginResult?) {}
            }
        )
        button.performClick()
    }

    override fun onResume() {
        super.onResume()
        NyBottomNavigationViewUtils.updateBottomNavigation(activity)
        viewModel.fetchMemberZoneData()
    }

    /**
     * A tap on a plain member zone row: each row opens its page, web page or flow; rows with nothing
     * to open (e.g. the member code) do nothing.
     */
    private fun onMemberItemClick(item: MemberItemData) {
        val context = requireContext()
        when (item.itemType) {
            MemberItemType.LoyaltyPoint -> NyRouteDestinations.buildMemberLoyaltyPointRoute().navigate(context)
            MemberItemType.StoreCreditManagement -> ActivityNavUtils.startWebViewWithUrl(context, TorlaNixWSConfig.getStoreCreditUrl())
            MemberItemType.OpenCard, MemberItemType.NonVIPOpenCard, MemberItemType.Birthday -> viewModel.navigateToPresentPage()
            MemberItemType.RegularOrder -> ActivityNavUtils.startWebViewWithUrl(context, TorlaNixWSConfig.getRegularOrderUrl())
            MemberItemType.MemberInfo -> NyRouteDestinations.toRouteMeta().navigate(context)
            MemberItemType.CrmShopMemberCardDescription ->
                ActivityNavUtils.startWebViewWithUrl(context, TorlaNixWSConfig.getCrmMemberCardDescriptionUrl())
            MemberItemType.LevelDescription -> ActivityNavUtils.startWebViewWithUrl(context, TorlaNixWSConfig.getVipLevelDescriptionUrl())
            MemberItemType.ShopQA -> ActivityNavUtils.startWebViewWithUrl(context, TorlaNixWSConfig.getShoppingGuideUrl())
            MemberItemType.Question -> ActivityNavUtils.startWebViewWithUrl(context, TorlaNixWSConfig.getQuestionInsertUrl())
            MemberItemType.LocationBook -> ActivityNavUtils.startWebViewWithUrl(context, TorlaNixWSConfig.getLocationBooksUrl())
            MemberItemType.Invoice -> ActivityNavUtils.startWebViewWithUrl(context, TorlaNixWSConfig.getInvoiceUrl())
            MemberItemType.CreditCardCommon -> ActivityNavUtils.startWebViewWithUrl(context, TorlaNixWSConfig.getCreditCardListUrl())
            MemberItemType.ChangePassword -> viewModel.getCellPhoneInfo()
            MemberItemType.VipMemberDisplayLink, MemberItemType.CosmedVipMemberDisplayLink ->
                item.displayLinkData?.groupName?.let {
                    ActivityNavUtils.startWebViewWithUrl(context, TorlaNixWSConfig.getCustomLinkRelayUrl(it))
                }
            MemberItemType.VipMemberOtherInfo -> ActivityNavUtils.startMemberzoneOtherConsume(context, ArrayList(item.consumeInfos.orEmpty()))
            MemberItemType.Logout -> viewModel.endSession()
            MemberItemType.MemberRight -> viewModel.navigateToMemberRightPage()
            MemberItemType.RewardPoint -> ActivityNavUtils.startRewardPointList(context)
            else -> {}
        }
    }

    private fun showLineBindingEntryDialog() {
        val wordingHelper = LineBindingWordingHelper(requireContext(), viewModel.memberWrapper.value?.lineJoiningRewardInfo)
        val dialog = LineBindingEntryDialogFragment.newInstance(wordingHelper.getTitle(), wordingHelper.getMessage())
        dialog.setButtonClickEvents({
            showLinePrivacyDialog()
            dialog.dismiss()
        }, {
            dialog.dismiss()
        })
        dialog.show(parentFragmentManager, "lineBindingEntryDialog")
    }

    private fun showLinePrivacyDialog() {
        val dialog = LineBindingPrivacyDialog()
        dialog.setOnAgreeAndDeclineClickListener(
            doOnAgreeClickListener = {
                viewModel.fetchLineChannelId()
                dialog.dismiss()
            },
            doOnDeclineClickListener = { dialog.dismiss() },
        )
        dialog.show(parentFragmentManager, "lineBindingPrivacyDialog")
    }

    private fun showSystemBusyDialog(shouldBackToHome: Boolean) {
        AlertDialogFragmentBuilder(requireActivity()).apply {
            setMessage(R.string.alert_system_busy)
            setPositiveButton(R.string.ok) { _, _ ->
                if (shouldBackToHome) {
                    ActivityNavUtils.startMainActivityClearTop(context)
                }
            }
            setCancelable(false)
            show()
        }
    }

    private fun logout() {
        ModuleProvider.getLoginManager().logout()
        NyRouteDestinations.loginMainRoute().navigate(activity)
    }
}
