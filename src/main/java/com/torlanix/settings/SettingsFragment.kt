package com.torlanix.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.IdManager
import com.torlanix.R
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.settings.models.ISettingItem
import com.torlanix.utils.ActivityNavUtils

/**
 * The app settings (ActivityNavUtils.settingsNavigator): notifications, e-mail language, referee.
 * Opened in ContentFragmentHolderActivity through ActivityNavUtils. The list comes from
 * SettingsPresenter; its answers arrive on the network threads, so the view posts them to the UI.
 */
class SettingsFragment : ActionBarFragment(), SettingsContract.View, SettingAdapter.OnAdapterItemClickListener {

    private lateinit var presenter: SettingsPresenter
    private val adapter = SettingAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.setting_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(R.string.sidebar_item_settings)
        val config = SettingsConfig(requireContext().applicationContext, NySetting(requireContext().applicationContext))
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

    // The contract's other answers (dialogs, prompts, progress) have no view in this screen yet.
    override fun showProgress() {}
    override fun hideProgress() {}
    override fun showLoadFailed() {}
    override fun showErrorMessage() {}
    override fun showSettingsSaved() {}
    override fun showLogoutDialog() {}
    override fun showRefereeDialog() {}
    override fun showRefereeSaved() {}
    override fun showEmailLangDialog() = onUi { ActivityNavUtils.startSwitchEmailLang(requireContext()) }
    override fun showEmailLang(localeCode: String?) {}
    override fun showEmailSwitchState(enabled: Boolean) {}
    override fun showEmailNotifySaved() {}
    override fun showSmsPrompt() {}
    override fun showPromotionPrompt() {}

    // Push switches (row types of ISettingItem)
    override fun onType1Click() = presenter.onCustomerServiceNotifyToggled()
    override fun onType2Click() = presenter.onActivityNotifyToggled()
    override fun onType3Click() = presenter.onTraceListNotifyToggled()
    override fun onType4Click() = presenter.onTradesOrderNotifyToggled()
    override fun onType5Click() = presenter.onEcouponNotifyToggled()

    // E-mail and SMS switches
    override fun onType7Click() = presenter.onSaleEmailToggled()
    override fun onType8Click() = presenter.onPriceDropEmailToggled()
    override fun onType9Click() = presenter.onProgressEmailToggled()
    override fun onSmsPreferenceClick() = presenter.onVipEmailToggled()

    override fun onType15Click() = presenter.onRefereeClick()

    // Rows that open other screens: privacy, terms of service, licences and the e-mail language
    // (through the presenter); version, rating, cache and the update check do nothing yet.
    override fun onType12Click() {}
    override fun onType13Click() {}
    override fun onType16Click() = ActivityNavUtils.startPrivacy(requireContext())
    override fun onType17Click() = ActivityNavUtils.startServiceDescription(requireContext())
    override fun onType18Click() {}
    override fun onType19Click() = ActivityNavUtils.startLicenses(requireContext())
    override fun onType22Click() {}
    override fun onEmailLangClick() = presenter.onLoginRequested()
}
