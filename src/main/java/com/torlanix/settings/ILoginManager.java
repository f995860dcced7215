package com.torlanix.settings;

/**
 * Login state as the settings screen reads it.
 */
public interface ILoginManager {
    boolean isLoggedIn();
}
