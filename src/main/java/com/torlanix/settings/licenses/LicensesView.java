/*
 * Display side that LicensesPresenter feeds with the notice and the license text.
 */
package com.torlanix.settings.licenses;

public interface LicensesView {

    void showNotice(String notice);
    void showLicenses(String licenses);
}
