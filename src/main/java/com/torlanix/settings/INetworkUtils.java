package com.torlanix.settings;

/**
 * Network check of the settings screen.
 */
public interface INetworkUtils {
    boolean isNetworkAvailable();
}
