package com.torlanix.data.model.notify;

/**
 * The member's email (and SMS promotion) notification settings. NySetting keeps the whole object
 * as JSON and rewrites single flags of it; SettingsRepository sends it back to the server.
 */
public class EmailNotificationData {
    public String Email;
    public String LanguageType;
    public boolean IsEnableEDM;
    public boolean IsEnablePriceReduction;
    public boolean IsEnableTradesOrder;
    public boolean IsEnableEdmSMS;

    public String getEmail() {
        return Email;
    }

    /** Null when the shop offers no language choice for emails; empty means the default language. */
    public String getLanguageType() {
        return LanguageType;
    }

    public void setLanguageType(String languageType) {
        LanguageType = languageType;
    }

    public boolean getIsEnableEDM() {
        return IsEnableEDM;
    }

    public void setIsEnableEDM(boolean enable) {
        IsEnableEDM = enable;
    }

    public boolean getIsEnablePriceReduction() {
        return IsEnablePriceReduction;
    }

    public void setIsEnablePriceReduction(boolean enable) {
        IsEnablePriceReduction = enable;
    }

    public boolean getIsEnableTradesOrder() {
        return IsEnableTradesOrder;
    }

    public void setIsEnableTradesOrder(boolean enable) {
        IsEnableTradesOrder = enable;
    }

    public boolean getIsEnableEdmSMS() {
        return IsEnableEdmSMS;
    }

    public void setIsEnableEdmSMS(boolean enable) {
        IsEnableEdmSMS = enable;
    }
}
