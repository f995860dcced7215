/*
 * Shows the app's open-source licences. On view creation it builds a LicensesPresenter over a
 * LicensesRepo and asks it first for the notice, then for the licence text. The presenter answers
 * through showNotice, which sets the action bar title, and showLicenses, which fills the page's
 * text view.
 */
package com.torlanix.settings.licenses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The open-source licences page (ActivityNavUtils.licensesNavigator; "com.torlanix.extra.loadHomeBtn" false).
 * Opened in ContentFragmentHolderActivity through ActivityNavUtils: the notice and the text of
 * licenses.txt (assets) that LicensesPresenter loads.
 */
class LicensesFragment : ActionBarFragment(), LicensesView {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.setting_licenses, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = LicensesPresenter(this, LicensesRepo(requireContext()))
        presenter.loadNotice()
        presenter.loadLicenses()
    }

    /**
     * The notice becomes the action bar title, not text inside the page.
     */
    override fun showNotice(notice: String) {
        setActionBarTitle(notice)
    }

    override fun showLicenses(licenses: String) {
        requireView().findViewById<TextView>(R.id.setting_licenses_text).text = licenses
    }
}
