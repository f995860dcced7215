// Stand-in for the Insider SDK (com.useinsider.insider, not served here): the current user's
// attributes, which are sent nowhere.
package com.useinsider.insider;

public class InsiderUser {

    InsiderUser() {
    }

    public InsiderUser setLocale(String locale) {
        return this;
    }

    public void login(InsiderIdentifiers identifiers) {
    }

    public void logout() {
    }

    public InsiderUser setCustomAttributeWithString(String key, String value) {
        return this;
    }

    public InsiderUser setCustomAttributeWithDouble(String key, double value) {
        return this;
    }

    public InsiderUser setCustomAttributeWithArray(String key, String[] value) {
        return this;
    }
}
