// Stand-in for Google Pay (com.google.android.gms:play-services-wallet, not served here).
// resolveTask hands the task's outcome back to the Activity's onActivityResult under the given
// request code, as the real helper does: RESULT_OK with the result, RESULT_CANCELED when the
// sheet was cancelled, RESULT_ERROR with the Status otherwise.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    public static <T extends AutoResolvableResult> void resolveTask(
            Task<T> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(completed -> {
            int resultCode;
            Intent data = new Intent();
            if (completed.isSuccessful()) {
                resultCode = Activity.RESULT_OK;
                T result = completed.getResult();
                if (result != null) {
                    result.putIntoIntent(data);
                }
            } else {
                Exception e = completed.getException();
                // The real helper, given a ResolvableApiException, starts its resolution (the
                // Google Pay sheet) and reports that outcome; this stub starts nothing, so every
                // failure comes straight back as RESULT_CANCELED or RESULT_ERROR.
                Status status = e instanceof ApiException
                        ? ((ApiException) e).getStatus()
                        : new Status(CommonStatusCodes.INTERNAL_ERROR, e == null ? null : e.getMessage());
                if (status.getStatusCode() == CommonStatusCodes.CANCELED) {
                    resultCode = Activity.RESULT_CANCELED;
                } else {
                    resultCode = RESULT_ERROR;
                    data.putExtra(EXTRA_STATUS, status);
                }
            }
            deliver(activity, requestCode, resultCode, data);
        });
    }

    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : data.getParcelableExtra(EXTRA_STATUS);
    }

    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod(
                        "onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot deliver the Google Pay result", e);
            }
        });
    }
}
