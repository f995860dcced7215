/*
 * Passes strings from a LicensesRepo to a LicensesView: loadNotice sends the notice text, and
 * loadLicenses sends the license file contents.
 */
package com.torlanix.settings.licenses;

public class LicensesPresenter {

    public LicensesView view;

    public LicensesRepo repo;

    public LicensesPresenter(LicensesView view, LicensesRepo repo) {
        this.view = view;
        this.repo = repo;
    }

    public void loadNotice() {
        view.showNotice(repo.getNotice());
    }

    public void loadLicenses() {
        view.showLicenses(repo.readLicenseFile());
    }
}
