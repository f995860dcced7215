package com.torlanix.base.utils.ui;

/**
 * Names of the colours that a shop's CMS theme may set; each is stored under its name.
 */
public enum CmsColorEnum {
    mainThemeColor,
    subThemeColor,
    regularColor,
    linkColor,
    moneyColor,
    discountMoneyColor,
    primaryBtnBgColor,
    primaryBtnTextColor,
    secondBtnBgColor,
    secondBtnBorderColor,
    secondBtnTextColor,
    primaryHeartBtnBgColor,
    secondHeartBtnBgColor,
    emphasisTagBgColor,
    emphasisTagTextColor,
    generalTagBgColor,
    generalTagTextColor,
    keyWordTagTextColor
}
