/*
 * Web chrome client that reports a switch to fullscreen when the page asks to show a custom view,
 * and declines to handle media player errors.
 */
package com.torlanix.module.infomodule.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

public class VideoEnabledWebChromeClient extends WebChromeClient implements MediaPlayer.OnErrorListener {

    public ToggledFullscreenCallback fullscreenCallback;

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only FrameLayout views trigger the callback; other views, or a missing callback, make
        // this a no-op and the view isn't attached anywhere.
        if (view instanceof FrameLayout) {
            if (fullscreenCallback != null) {
                fullscreenCallback.onFullscreenToggled(true);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored; both overloads end in the same FrameLayout check.
        onShowCustomView(view, callback);
    }

    @Override public void onHideCustomView() {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so its completion listener
        // is invoked.
        return false;
    }

    public interface ToggledFullscreenCallback {
        void onFullscreenToggled(boolean isFullScreen);
    }

}
