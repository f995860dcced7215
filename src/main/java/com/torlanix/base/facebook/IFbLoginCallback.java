/*
 * Receives FbHelper's login outcomes and a later profile-change notification.
 */
package com.torlanix.base.facebook;

public interface IFbLoginCallback {

    void onSuccess();

    void onCancel();

    void onError();

    void onProfileChanged();
}
