/*
 * Builds an explicit Intent for an Activity class from fields set through chained setters, and
 * starts it from the given context when navigate runs. Fields left at -1 or null are skipped, so
 * only the values that were set reach the Intent. Under low memory it first brings up the main
 * screen through ActivityNavUtils and shows a toast, then still launches the target.
 * finishAfterNavigate is only stored and reported; this class does not act on it.
 */
package com.torlanix.targetutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.base.modulecontract.navigator.INavigator;
import com.torlanix.base.utils.MemoryUtils;
import com.torlanix.module.base.R;
import com.torlanix.utils.ActivityNavUtils;

/*
 * Navigate to activity target
 */
public class ActivityNavigator implements INavigator {

    public Class<? extends Activity> activityClass;
    public Bundle extras = null;
    /**
     * -1 marks unset; when set, setFlags replaces every flag on the Intent rather than adding to
     * them.
     */
    public int flags = -1;
    /**
     * Used only when both animation ids are set and the context is an Activity; otherwise no
     * transition override happens.
     */
    public int enterAnimation = -1;
    public int exitAnimation = -1;
    public String action;
    public boolean finishAfterNavigate = false;

    public static final ActivityNavigator newInstance() {
        return new ActivityNavigator();
    }

    @Override
    public void navigate(@Nullable Context context) {
        // A null context makes navigate do nothing.
        if (context != null) {
            Intent intent = new Intent(context, activityClass);
            if (extras != null) {
                intent.putExtras(extras);
            }
            if (flags != -1) {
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

            // Both branches start the same Intent; the low-memory branch only adds the main-screen
            // restart and the toast before it.
            if (isLowMemory()) {
                ActivityNavUtils.startMainActivityClearTop(context);
                Toast.makeText(context, context.getString(R.string.low_memory), Toast.LENGTH_SHORT).show();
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
    public ActivityNavigator setFinishAfterNavigate(boolean finishAfterNavigate) {
        this.finishAfterNavigate = finishAfterNavigate;
        return this;
    }

    public ActivityNavigator setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    public ActivityNavigator setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public ActivityNavigator setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public boolean isLowMemory() {
        return MemoryUtils.isLowMemory();
    }
}
