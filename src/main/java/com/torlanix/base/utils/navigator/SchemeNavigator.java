package com.torlanix.base.utils.navigator;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torlanix.MainActivity;
import com.torlanix.base.modulecontract.navigator.INavigator;
import com.torlanix.base.provider.application.ApplicationProvider;
import com.torlanix.base.utils.MemoryUtils;
import com.torlanix.module.base.R;

public class SchemeNavigator implements INavigator {
    /**
     * Read once when the class is initialised, so ApplicationProvider must already hold a context
     * before SchemeNavigator is first touched.
     */
    public static final String packageName = ApplicationProvider.getInstance().getContext().getPackageName();
    public static final String schemeFormat = packageName + ".scheme.module://%1$s/";
    /**
     * startLogin and startMainActivity change this intent in place, or replace it, so a navigator
     * used again afterwards launches the changed intent.
     */
    public Intent intent;

    public SchemeNavigator(Intent intent) {
        this.intent = intent;
    }

    @Override
    @NonNull
    public INavigator setStateFlag(boolean b) {
        return null;
    }

    @Override
    public void navigate(@Nullable Context context) {
        // Nothing is launched without a context.
        if (null == context) {
            return;
        }
        // The toast and the home start come first; execution then falls through and this.intent is
        // started as well.
        if (MemoryUtils.isLowMemory()) {
            Intent homeIntent = this.createHomeIntent(context);
            Toast.makeText(context, context.getString(R.string.low_memory), Toast.LENGTH_SHORT).show();
            context.startActivity(homeIntent);
        }
        context.startActivity(this.intent);
    }

    /**
     * Always false; the value given to setStateFlag is not stored.
     */
    @Override
    public boolean getStateFlag() {
        return false;
    }

    public static String getSchemeFormat() {
        return schemeFormat;
    }

    /**
     * The launched activity's result returns to the fragment's onActivityResult with requestCode.
     * The activity context is used only by the low-memory branch.
     */
    public void startForResult(@NonNull Fragment fragment, int requestCode) {
        Context context = fragment.getActivity();
        if (MemoryUtils.isLowMemory()) {
            Intent homeIntent = this.createHomeIntent(context);
            Toast.makeText(context, context.getString(R.string.low_memory), Toast.LENGTH_SHORT).show();
            context.startActivity(homeIntent);
        }
        fragment.startActivityForResult(this.intent, requestCode);
    }

    public void startLogin(@NonNull Context context) {
        if (MemoryUtils.isLowMemory()) {
            Intent homeIntent = this.createHomeIntent(context);
            Toast.makeText(context, context.getString(R.string.low_memory), Toast.LENGTH_SHORT).show();
            context.startActivity(homeIntent);
        }

        try {
            // The login module's activity is looked up by name. If lookup fails, the home intent
            // replaces this.intent entirely, so its extras are dropped.
            this.intent.setClass(context, Class.forName("com.torlanix.module.login.LoginMainActivity"));
            // setFlags replaces any flags the Builder put on the intent. NEW_TASK with CLEAR_TASK
            // starts login as the root of a task that is cleared first.
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            this.intent = this.createHomeIntent(context);
        }
        context.startActivity(this.intent);
    }

    public void startMainActivity(@NonNull Context context) {
        if (MemoryUtils.isLowMemory()) {
            Intent homeIntent = this.createHomeIntent(context);
            Toast.makeText(context, context.getString(R.string.low_memory), Toast.LENGTH_SHORT).show();
            context.startActivity(homeIntent);
        }

        try {
            this.intent.setClass(context, Class.forName(MainActivity.class.getName()));
            // CLEAR_TOP brings an existing MainActivity to the front and finishes the activities
            // above it; any earlier flags are overwritten.
            this.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            this.intent = this.createHomeIntent(context);
        }
        context.startActivity(this.intent);
    }

    public final String buildSchemeUrl(@NonNull Context context) {
        return String.format(getSchemeFormat(), context.getString(R.string.scheme_homepage));
    }

    /**
     * Shared by every low-memory branch and by the ClassNotFoundException fallbacks, so the home
     * route is always built the same way.
     */
    public final Intent createHomeIntent(Context context) {
        String url = this.buildSchemeUrl(context);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The app's own package: from Android 14 an implicit intent reaches only exported screens.
        intent.setPackage(packageName);
        // CLEAR_TOP reuses a home activity already in the task instead of stacking another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Turns a route path plus optional query, flags and extras into a package-scoped ACTION_VIEW
     * intent wrapped in a new SchemeNavigator.
     */
    public static class Builder {
        @NonNull
        public String path;
        @Nullable
        public String query;
        @Nullable
        public Bundle extras;
        @Nullable
        public Integer flags;

        public Builder(@NonNull String path) {
            this.path = path;
        }

        @NonNull
        public SchemeNavigator build() {
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            String scheme = String.format(getSchemeFormat(), this.path);

            // The query is appended verbatim after the trailing slash, so it must carry its own
            // "?": "?id=3" gives ".../search/?id=3".
            if (null != this.query) {
                scheme += this.query;
            }
            intent.setData(Uri.parse(scheme));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The app's own package: from Android 14 an implicit intent reaches only exported screens.
            intent.setPackage(packageName);

            // Boxed so that an unset value, left null, differs from 0; without flags the intent
            // keeps its defaults.
            if (null != this.flags) {
                intent.setFlags(flags);
            }

            // putExtras copies the Bundle's entries into the intent's extras.
            if (null != this.extras) {
                intent.putExtras(this.extras);
            }

            return new SchemeNavigator(intent);
        }

        public Builder setExtras(@Nullable Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setFlags(int flags) {
            this.flags = flags;
            return this;
        }
    }

}
