/*
 * Launches an Activity class for a result, built from fields set through chained setters, when
 * navigate runs. Extras, flags, action and animations are applied only when set, as in the plain
 * navigator. The launch goes through startForResult, which uses requestCode when the context is an
 * Activity and otherwise starts a new task with no result. Under low memory the main screen is
 * restarted and a toast shown before the target is still launched.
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

public class ActivityNavigatorForResult implements INavigator {

    public Class<? extends Activity> activityClass;
    public Bundle extras = null;
    /**
     * No setter exists for flags; it is applied only when the field is assigned directly to
     * something other than -1.
     */
    public int flags = -1;
    public int enterAnimation = -1;
    public int exitAnimation = -1;
    public String action;
    /**
     * Defaults to 0 until setRequestCode is called; it is the code handed back to the launching
     * Activity with the result.
     */
    public int requestCode;
    public boolean finishAfterNavigate = false;

    public static final ActivityNavigatorForResult newInstance() {
        return new ActivityNavigatorForResult();
    }

    @Override
    public void navigate(@Nullable Context context) {
        // A null context makes navigate do nothing, so nothing is launched and no result arrives.
        if (context != null) {
            Intent intent = new Intent(context, activityClass);
            if (extras != null) {
                intent.putExtras(extras);
            }
            if (flags != -1) {
                intent.setFlags(flags);
            }
            // The transition override needs both animation ids and an Activity context; otherwise
            // it is skipped.
            if (enterAnimation != -1 && exitAnimation != -1) {
                if(context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(enterAnimation, exitAnimation);
                }
            }

            if (action != null){
                intent.setAction(action);
            }

            if (isLowMemory()) {
                ActivityNavUtils.startMainActivityClearTop(context);
                // A result is only delivered when the context is an Activity; any other context
                // starts the target in a new task.
                Toast.makeText(context, context.getText(R.string.low_memory), Toast.LENGTH_SHORT).show();
                startForResult(context, intent);
            } else {
                startForResult(context, intent);
            }
        }

    }
    @Override
    public boolean isFinishAfterNavigate() {
        return finishAfterNavigate;
    }

    @Override
    @NonNull
    public ActivityNavigatorForResult setFinishAfterNavigate(boolean finishAfterNavigate) {
        this.finishAfterNavigate = finishAfterNavigate;
        return this;
    }

    public ActivityNavigatorForResult setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    public ActivityNavigatorForResult setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public boolean isLowMemory() {
        return MemoryUtils.isLowMemory();
    }

    /**
     * Chooses the launch method by context type, so callers can pass any Context.
     */
    private void startForResult(Context context, Intent intent) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK;
            // addFlags keeps any flags already set.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public ActivityNavigatorForResult setRequestCode(int requestCode){
        this.requestCode = requestCode;
        return this;
    }
}
