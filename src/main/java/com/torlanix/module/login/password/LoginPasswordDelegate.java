/*
 * Lists the callbacks a password-login screen offers to the code driving it. These cover toggling
 * loading, showing messages, errors and toasts, filling or clearing input, opening registration or
 * forgot-password, and showing multi-auth fields.
 */
package com.torlanix.module.login.password;

import androidx.annotation.NonNull;

import java.util.List;

public interface LoginPasswordDelegate {
    void hideLoading();

    void showLoading();

    void goToRegister();

    void onForgotPassword();

    void showMessage(@NonNull String message);

    /**
     * Unlike showMessage, this parameter has no non-null annotation.
     */
    void showErrorMessage(String message);

    void clearInput();

    void showEmptyPasswordError();

    void fillAccount(String account);

    void showMultiAuthFields(@NonNull List<MultiAuthFiledWrapper> fieldWrappers);

    void showToast(String message);

    /**
     * @param password          輸入的password
     * @param isDemoLogin       是否是體驗會員登入
     * @param isFieldsValidated 欄位是否有通過驗證(true 表示有通過驗證，false 表示沒有)
     */
    void onLoginRequested(String password, boolean isDemoLogin, boolean isFieldsValidated);

}
