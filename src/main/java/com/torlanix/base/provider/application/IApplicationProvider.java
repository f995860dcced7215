package com.torlanix.base.provider.application;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * What the application hands to the base module: its context, resources, logos and name.
 */
public interface IApplicationProvider {
    Resources resources();

    Drawable logoDrawable();

    Drawable brandDrawable();

    Context context();

    String appName();
}
