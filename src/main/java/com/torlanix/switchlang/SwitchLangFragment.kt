package com.torlanix.switchlang

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.viewModels
import com.torlanix.TorlaNixApp
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.utils.ActivityNavUtils

/**
 * The app language picker (ActivityNavUtils.switchLangNavigator, the sidebar's language row): the
 * shop's languages from [SwitchLangViewModel], the current one checked. A new choice is stored, the
 * app's resources follow it, the search settings of the language are fetched and the app restarts at
 * its main screen.
 */
class SwitchLangFragment : ActionBarFragment() {

    private val viewModel: SwitchLangViewModel by viewModels { SwitchLangViewModel.Companion.Factory(SwitchLangRepo()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context).apply { choiceMode = ListView.CHOICE_MODE_SINGLE }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(com.torlanix.R.string.actionbar_title_switch_lang)
        val list = view as ListView
        var langs = emptyList<String>()
        viewModel.getConfig().observe(viewLifecycleOwner) { config ->
            langs = config.keys.toList()
            list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_single_choice, config.values.map { it["display"] ?: "" })
            list.setItemChecked(langs.indexOf(viewModel.getLang().value), true)
        }
        viewModel.getLang().observe(viewLifecycleOwner) { list.setItemChecked(langs.indexOf(it), true) }
        list.setOnItemClickListener { _, _, position, _ ->
            val context = requireContext().applicationContext
            if (viewModel.changeLanguage(context, langs[position])) {
                TorlaNixApp.updateLocaleContext()
                viewModel.fetchSearchConfig(context)
                ActivityNavUtils.startMainActivityClearTop(requireContext())
            }
        }
        viewModel.refreshLocale(requireContext())
    }
}
