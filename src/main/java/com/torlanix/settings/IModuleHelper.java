package com.torlanix.settings;

/**
 * Shop modules that add rows to the settings list.
 */
public interface IModuleHelper {
    boolean isEcouponEnabled();

    boolean isRefereeEnabled();
}
