package com.torlanix.switchemaillang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.retrofit.CompositeDisposableHelper
import com.torlanix.base.utils.locale.LocaleUtils.filterLanguages
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.settings.NySetting
import com.torlanix.settings.SettingsConfig
import com.torlanix.settings.SettingsDataManager
import com.torlanix.settings.SettingsRepository

/**
 * The e-mail language picker of the settings (ActivityNavUtils.switchEmailLangNavigator, the
 * settings' e-mail language row): the shop's languages, the stored e-mail language checked. A
 * choice is stored in [NySetting] (which writes it into the member's cached e-mail settings) and,
 * for a member whose e-mail settings are loaded, sent to the server as the settings' e-mail
 * switches are.
 */
class SwitchEmailLangFragment : ActionBarFragment() {

    private var repository: SettingsRepository? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context).apply { choiceMode = ListView.CHOICE_MODE_SINGLE }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(com.torlanix.R.string.setting_email_lang_notify_title)
        val list = view as ListView
        val context = requireContext().applicationContext
        val setting = NySetting(context)
        val config = SettingsConfig(context, setting)
        val repo = SettingsRepository(config, SettingsDataManager(config), CompositeDisposableHelper())
        repository = repo
        val languages = LocaleConfig(context).filterLanguages()
        val tags = languages.keys.toList()
        list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_single_choice, languages.values.map { it["display"] ?: "" })
        list.setItemChecked(tags.indexOf(setting.emailLangType), true)
        list.setOnItemClickListener { _, _, position, _ ->
            setting.setEmailLangType(tags[position])
            if (config.isLoggedIn) {
                repo.updateVipMemberEmailNotification { }
            }
        }
    }

    override fun onDestroyView() {
        repository?.clearDisposables()
        super.onDestroyView()
    }
}
