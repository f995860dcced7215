package com.torlanix.base.provider.application;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Holds the application's {@link IApplicationProvider}, set once at start, for code that has no
 * context of its own.
 */
public final class ApplicationProvider {

    private static final ApplicationProvider INSTANCE = new ApplicationProvider();

    private IApplicationProvider provider;

    private ApplicationProvider() {
    }

    public static ApplicationProvider getInstance() {
        return INSTANCE;
    }

    public void setProvider(IApplicationProvider provider) {
        this.provider = provider;
    }

    /** Log tag of the app. */
    public String getTag() {
        return provider.appName();
    }

    public Context getContext() {
        return provider.context();
    }

    /** The application's context, for code that outlives any screen. */
    public Context getProviderAppContext() {
        return provider.context().getApplicationContext();
    }

    public Resources getResources() {
        return provider.resources();
    }

    public Drawable getLogo() {
        return provider.logoDrawable();
    }

    public Drawable getSecondaryLogo() {
        return provider.brandDrawable();
    }

    public String getAppName() {
        return provider.appName();
    }
}
