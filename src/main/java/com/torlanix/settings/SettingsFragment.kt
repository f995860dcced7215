package com.torlanix.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.IdManager
import com.torlanix.R
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.router.args.IsFrom
import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import com.torlanix.base.router.args.createContentRedirectRoute
import com.torlanix.base.utils.DownloadController
import com.torlanix.base.utils.MsgUtils
import com.torlanix.base.utils.ThirdPartyUtils
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.dialog.DialogUtils
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations
import com.torlanix.productcard.view.component.ProductProgressBarDialog
import com.torlanix.routeargs.argsgen.LocationRefereeListFragmentEntryObj
import com.torlanix.settings.models.ISettingItem
import com.torlanix.utils.ActivityNavUtils

/**
 * The app settings (ActivityNavUtils.settingsNavigator): notifications, e-mail language, referee.
 * Opened in ContentFragmentHolderActivity through ActivityNavUtils. The list comes from
 * SettingsPresenter; its answers arrive on the network threads, so the view posts them to the UI.
 */
class SettingsFragment : ActionBarFragment(), SettingsContract.View, SettingAdapter.OnAdapterItemClickListener {

    private lateinit var presenter: SettingsPresenter
    private lateinit var config: SettingsConfig
    private val adapter = SettingAdapter()
    private var progressDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.setting_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.sidebar_item_settings)
        config = SettingsConfig(requireContext().applicationContext, NySetting(requireContext().applicationContext))
        val repository = SettingsRepository(config, SettingsDataManager(config), CompositeDisposableHelper())
        presenter = SettingsPresenter(this, repository, config, IdManager())
        adapter.setOnItemClickListener(this)
        view.findViewById<RecyclerView>(R.id.setting_recyclerview).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SettingsFragment.adapter
        }
        presenter.initializeState(savedInstanceState)
    }

    override fun onDestroyView() {
        presenter.releaseResources()
        super.onDestroyView()
    }

    private fun onUi(block: () -> Unit) {
        activity?.runOnUiThread { if (view != null) block() }
    }

    override fun showSettingItems(settingItems: List<ISettingItem>) = onUi {
        adapter.setItems(settingItems)
        adapter.notifyDataSetChanged()
    }

    override fun showEmptyState() = onUi { adapter.notifyDataSetChanged() }

    override fun navigateBack() = onUi { activity?.onBackPressedDispatcher?.onBackPressed() }

    override fun showProgress() = onUi {
        val dialog = progressDialog ?: ProductProgressBarDialog(requireContext()).also { progressDialog = it }
        dialog.show()
    }

    override fun hideProgress() = onUi { progressDialog?.dismiss() }

    override fun showLoadFailed() = onUi { MsgUtils.showErrorMessage(requireContext()) }

    /** A guest tapped a member's switch (e-mail, SMS): the login. */
    override fun showLogin() = onUi { NyRouteDestinations.loginMainRoute().navigate(requireContext()) }

    /** The referee row's tap (onRefereeClick): the network and member checks, then the store list. */
    override fun startRefereeChoice() = presenter.onRefereeChoiceRequested(config.isLoggedIn)

    /**
     * The member's e-mail settings or referee arrived: the list is built and drawn again with them, on
     * the UI thread (as the push switches' answer rebuilds it), so that two rebuilds never run at once.
     */
    override fun refreshSettingItems() = onUi { presenter.refreshSettingItems() }

    /** The update check found a newer version (non-Google-Play builds): offer to download it. */
    override fun showUpdateDialog() = onUi {
        DialogUtils.showDialog(
            requireContext(),
            getString(R.string.suggest_update_dialog_title),
            getString(R.string.suggest_update_dialog_message),
            { _, _ -> DownloadController(requireActivity()).start() },
            getString(R.string.suggest_update_dialog_update_button),
            { dialog, _ -> dialog.dismiss() },
        )
    }

    /** The privacy row's tap (onPrivacyClick). */
    override fun showPrivacy() = onUi { ActivityNavUtils.startPrivacy(requireContext()) }

    override fun showEmailLangDialog() = onUi { ActivityNavUtils.startSwitchEmailLang(requireContext()) }

    /** The server's message (API0002) about the member's e-mail settings. */
    override fun showServerMessage(message: String?) = onUi {
        if (!message.isNullOrEmpty()) DialogUtils.showMessageDialog(requireContext(), message)
    }

    /** The referee stores to choose from; [showWorkers]: the shop shows their employees too. */
    override fun showRefereeStoreList(showWorkers: Boolean) = onUi {
        val args = LocationRefereeListFragmentArgs(isShowWorker = showWorkers, isFrom = IsFrom.CUSTOM_VIP)
        NyRouteDestinations.createContentRedirectRoute(LocationRefereeListFragmentEntryObj.getKey(), args.toBundle())
            .navigate(requireContext())
    }

    /** The shop binds referees for members only and the user is a guest: the login. */
    override fun showRefereeLogin() = onUi { NyRouteDestinations.loginMainRoute().navigate(requireContext()) }

    /** The rating row's tap (onFeedbackClick): the app's page in the store. */
    override fun openStorePage() = onUi { ThirdPartyUtils.openPlayStore(requireActivity(), requireContext().packageName) }

    /** A push switch could not be saved. */
    override fun showNetworkError() = onUi { MsgUtils.showNetworkErrorMessage(requireContext()) }

    // Push switches (row types of ISettingItem)
    override fun onQaClick() = presenter.onCustomerServiceNotifyToggled()
    override fun onSaleClick() = presenter.onActivityNotifyToggled()
    override fun onPriceDropClick() = presenter.onTraceListNotifyToggled()
    override fun onProgressClick() = presenter.onTradesOrderNotifyToggled()
    override fun onEcouponPriceClick() = presenter.onEcouponNotifyToggled()

    // E-mail and SMS switches
    override fun onEmailSaleClick() = presenter.onSaleEmailToggled()
    override fun onEmailPriceDropClick() = presenter.onPriceDropEmailToggled()
    override fun onEmailProgressClick() = presenter.onProgressEmailToggled()
    override fun onSmsPreferenceClick() = presenter.onVipEmailToggled()

    override fun onRefereeClick() = presenter.onRefereeClick()

    // Rows that open other screens: privacy, terms of service, licences, rating and the e-mail
    // language (some through the presenter); the version row has no action (the tree's only one for
    // it is the debug menu, which stays out of the build).
    override fun onCurrentVersionClick() {}
    override fun onRateClick() = presenter.onFeedbackClick()
    override fun onPrivacyClick() = presenter.onPrivacyClick()
    override fun onServiceClick() = ActivityNavUtils.startServiceDescription(requireContext())

    /** Clears the app's cache files. */
    override fun onCleanClick() {
        showProgress()
        requireContext().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        hideProgress()
    }

    override fun onOpenSourceClick() = ActivityNavUtils.startLicenses(requireContext())
    override fun onUpdateCheckClick() = presenter.checkAppUpdate()
    override fun onEmailLangClick() = presenter.onEmailLangClick()

    override fun onDestroy() {
        progressDialog?.dismiss()
        super.onDestroy()
    }
}
