package com.torlanix.switchCurrency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.torlanix.base.config.locale.LocaleConfig
import com.torlanix.base.utils.locale.LocaleUtils.filterCurrencies
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.utils.CookieHelper

/**
 * The display currency picker (ActivityNavUtils.switchCurrencyNavigator, the sidebar's currency
 * row): the shop's available currencies ([LocaleConfig], [filterCurrencies]), the current one
 * checked. A choice is stored as [LocaleConfig.switchCurrency], which the price format reads
 * (PriceFormatHelper), and goes to the server with the next request's cookies.
 */
class SwitchCurrencyFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context).apply { choiceMode = ListView.CHOICE_MODE_SINGLE }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setActionBarTitle(com.torlanix.R.string.actionbar_title_switch_currency)
        val list = view as ListView
        val localeConfig = LocaleConfig(requireContext())
        val currencies = localeConfig.filterCurrencies()
        val codes = currencies.keys.toList()
        list.adapter = ArrayAdapter(list.context, android.R.layout.simple_list_item_single_choice,
            currencies.values.map { "${it.getCode()} ${it.getSymbol()}" })
        list.setItemChecked(codes.indexOf(localeConfig.switchCurrency), true)
        list.setOnItemClickListener { _, _, position, _ ->
            localeConfig.switchCurrency = codes[position]
            CookieHelper.refreshCookieCache(requireContext().applicationContext)
        }
    }
}
