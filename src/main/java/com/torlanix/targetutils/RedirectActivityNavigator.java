/*
 * Sends the user to ContentFragmentHolderActivity instead of launching targetClass directly. The
 * target's class name goes in the "targetName" extra and the caller's extras travel as one nested
 * Bundle under "targetArguments". redirectTo presets the action "com.torlanix.CONTENT_REDIRECT".
 * Under low memory the main screen is restarted and a toast shown, and the redirect is still
 * started.
 */
package com.torlanix.targetutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.ContentFragmentHolderActivity;
import com.torlanix.base.modulecontract.navigator.INavigator;
import com.torlanix.base.utils.MemoryUtils;
import com.torlanix.module.base.R;
import com.torlanix.utils.ActivityNavUtils;

public class RedirectActivityNavigator implements INavigator {

    /**
     * Any class is accepted, not only Activities; only its name is sent.
     */
    public Class<?> targetClass;
    public Bundle extras = null;
    public int flags = -1;
    public int enterAnimation = -1;
    public int exitAnimation = -1;
    public String action;
    public boolean finishAfterNavigate = false;

    public static final RedirectActivityNavigator redirectTo(Class<?> targetClass) {
        // Static factory that fills in the target class and the redirect action in one chained
        // call.
        return new RedirectActivityNavigator().setTargetClass(targetClass).setAction("com.torlanix.CONTENT_REDIRECT");
    }
    @Override
    public void navigate(@Nullable Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ContentFragmentHolderActivity.class);
            if (targetClass != null) {
                // getName gives the fully qualified binary name; for example, a nested class
                // appears with a $ separator. Without a target class the extra is simply omitted.
                intent.putExtra("targetName", targetClass.getName());
            }
            if (extras != null) {
                // The Bundle is nested as a single extra rather than merged into the Intent, so
                // the receiver must read "targetArguments" to reach it.
                intent.putExtra("targetArguments", extras);
            }
            if (flags != -1) {
                // setFlags replaces all flags; -1 leaves the Intent's flags untouched.
                intent.setFlags(flags);
            }
            if (enterAnimation != -1 && exitAnimation != -1) {
                if(context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(enterAnimation, exitAnimation);
                }
            }

            if (action != null){
                intent.setAction(action);
            }

            // Both branches launch the holder Activity; low memory only adds the main-screen
            // restart and the toast first.
            if (isLowMemory()) {
                ActivityNavUtils.startMainActivityClearTop(context);
                Toast.makeText(context, context.getText(R.string.low_memory), Toast.LENGTH_SHORT).show();
                context.startActivity(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }

    @Override
    public boolean isFinishAfterNavigate() {
        return finishAfterNavigate;
    }

    @Override
    @NonNull
    public RedirectActivityNavigator setFinishAfterNavigate(boolean finishAfterNavigate) {
        this.finishAfterNavigate = finishAfterNavigate;
        return this;
    }

    public final RedirectActivityNavigator setTargetClass(Class<?> targetClass) {
        this.targetClass = targetClass;
        return this;
    }

    public RedirectActivityNavigator setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public RedirectActivityNavigator setAction(String action) {
        this.action = action;
        return this;
    }

    public boolean isLowMemory() {
        return MemoryUtils.isLowMemory();
    }
}
