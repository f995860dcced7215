/*
 * Display operations that drive the checksum login screen: progress, dialogs, messages, input
 * reset, retry and navigation, plus three callbacks that report a LoginStatus.
 */
package com.torlanix.module.login.checksum;

import androidx.annotation.NonNull;

import com.torlanix.base.config.data.RefereeInfo;
import com.torlanix.module.login.config.LoginStatus;

public interface LoginChecksumView {

    void showProgress();

    void hideProgress();

    void showInfo(String info);

    void showWarning(String warning);

    void showErrorMessage(String error);

    void showChecksumInput();

    void showVerifyError(String verifyError);

    void clearInput();

    void showLoadingDialog();

    void dismissDialog();

    void showToast(String message);

    void showRetry();

    void hideLoading();

    void onLoginSucceeded(@NonNull String username, @NonNull LoginStatus status, RefereeInfo refereeInfo);

    void onStatusReceived(@NonNull LoginStatus status, RefereeInfo refereeInfo);

    void onLoginStatusChanged(@NonNull LoginStatus status, RefereeInfo refereeInfo);

    void navigateToMain();

    void onVerifySuccess();
}
