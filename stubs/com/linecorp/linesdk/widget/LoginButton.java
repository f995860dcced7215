// Stand-in for the LINE SDK (com.linecorp.linesdk, not served here): the button that starts a LINE
// login. No LINE app or login service can be reached here, so a click ends the login at once as
// cancelled: each listener's onLoginFailure runs with a result that holds no credential.
package com.linecorp.linesdk.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.linecorp.linesdk.LoginDelegate;
import com.linecorp.linesdk.LoginListener;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends AppCompatTextView {
    private final List<LoginListener> loginListeners = new ArrayList<>();
    private String channelId;
    private Fragment fragment;
    private LineAuthenticationParams authenticationParams;
    private LoginDelegate loginDelegate;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> performLogin());
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setAuthenticationParams(LineAuthenticationParams params) {
        this.authenticationParams = params;
    }

    public void setLoginDelegate(LoginDelegate loginDelegate) {
        this.loginDelegate = loginDelegate;
    }

    public void addLoginListener(LoginListener listener) {
        loginListeners.add(listener);
    }

    private void performLogin() {
        final List<LoginListener> listeners = new ArrayList<>(loginListeners);
        new Handler(Looper.getMainLooper()).post(() -> {
            LineLoginResult result = LineLoginResult.canceledError();
            for (LoginListener listener : listeners) {
                listener.onLoginFailure(result);
            }
        });
    }
}
