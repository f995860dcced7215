/*
 * Contract shared by the item classes in this package: getType returns one of the TYPE_ constants
 * to identify the kind of row, and the other methods expose an icon, a title, a summary and a
 * checked flag that an implementation may ignore.
 */
package com.torlanix.settings.models;

public interface ISettingItem {

    /**
     * Codes run from 0 to 20 with no gaps or repeats; a new code must stay distinct, since each
     * item class reports its kind only through getType.
     */
    public final static int TYPE_GENERAL_TITLE = 0;
    public final static int TYPE_QA = 1;
    public final static int TYPE_SALE = 2;
    public final static int TYPE_PRICE_DROP = 3;
    public final static int TYPE_PROGRESS = 4;
    public final static int TYPE_ECOUPON_PRICE = 5;
    public final static int TYPE_EMAIL_TITLE = 6;
    public final static int TYPE_EMAIL_SALE = 7;
    public final static int TYPE_EMAIL_PRICE_DROP = 8;
    public final static int TYPE_EMAIL_PROGRESS = 9;
    public final static int TYPE_DIVIDER = 10;
    public final static int TYPE_OTHER_TITLE = 11;
    public final static int TYPE_CURRENT_VERSION = 12;
    public final static int TYPE_RATE = 13;
    public final static int TYPE_RECOMMEND_APP = 14;
    public final static int TYPE_REFEREE = 15;
    public final static int TYPE_PRIVACY = 16;
    public final static int TYPE_SERVICE = 17;
    public final static int TYPE_CLEAN = 18;
    public final static int TYPE_OPEN_SOURCE = 19;
    public final static int TYPE_SMS_PROMOTE = 20;

    public int getType();
    public int getIcon();
    public String getTitle();
    public String getSummary();
    /**
     * Items without a toggle return false here and treat setChecked as a no-op; items without
     * editable text likewise ignore setSummary.
     */
    public boolean isChecked();
    public void setChecked(boolean check);
    public void setSummary(String summary);
}
