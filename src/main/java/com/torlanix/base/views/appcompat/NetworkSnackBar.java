/*
 * Shows a 50dp banner from the network_snackbar layout at the bottom, as its own panel window
 * through the WindowManager, and removes it when its confirm button is tapped or dismiss is
 * called. The view field is the only shared state. show clears any earlier banner before inflating
 * a new one. removeView detaches the view only if it is attached and then nulls the field, so
 * repeated dismiss calls do nothing.
 */
package com.torlanix.base.views.appcompat;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.torlanix.base.utils.NyCrashlytics;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.module.base.R;

public class NetworkSnackBar {

    public View view;

    public static void dismissFrom(NetworkSnackBar networkSnackBar, WindowManager windowManager) {
        networkSnackBar.removeView(windowManager);
    }

    public final void removeView(WindowManager windowManager) {
        if (view == null) {
            return;
        }
        // A view whose addView failed has no parent, so it is only forgotten, not removed from the
        // window manager.
        if (view.getParent() != null) {
            windowManager.removeView(view);
        }
        view = null;
    }

    public void dismiss() {
        if (view != null) {
            Context context = view.getContext();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            removeView(windowManager);
        }
    }

    public void show(Context context) {

        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        removeView(windowManager);

        view = LayoutInflater.from(context).inflate(R.layout.network_snackbar, null);
        view.findViewById(R.id.network_snackbar_confirm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismissFrom(NetworkSnackBar.this, windowManager);
                    }
                });

        WindowManager.LayoutParams windowPrams = new WindowManager.LayoutParams();
        windowPrams.height = UiUtils.dpToPx(50f, context.getResources().getDisplayMetrics());
        windowPrams.gravity = Gravity.BOTTOM;
        windowPrams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        windowPrams.windowAnimations = R.style.NySnackBarAnimation;

        // NOT_FOCUSABLE keeps key input and focus with the window underneath while the banner
        // shows.
        windowPrams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        try {
            windowManager.addView(view, windowPrams);
        } catch (WindowManager.BadTokenException e) {
            NyCrashlytics.getInstance().recordException(e);
        }

    }

}
