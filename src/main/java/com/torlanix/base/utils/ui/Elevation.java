/*
 * Maps named elevation levels to dimension resources and applies them to an AppCompat action bar
 * or to any view. Both static elevate overloads return without effect when an argument is null or
 * the level is DontChange. Otherwise they convert the level's dimension to pixels with the
 * target's resources.
 */
package com.torlanix.base.utils.ui;

import android.content.Context;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.torlanix.module.base.R;

/**
 * <p>Defines elevation levels.</p>
 */

public enum Elevation {

    /**
     * Leaves the current elevation unchanged.
     */
    DontChange(R.dimen.elevation_level_dont_change),

    LevelZero(R.dimen.elevation_level_0),

    LevelOne(R.dimen.elevation_level_1);

    /**
     * A dimension resource id, not a pixel value; it is resolved against a context's resources
     * only when a level is applied.
     */
    @DimenRes
    private int mLevel;

    Elevation(@DimenRes int level) {
        this.mLevel = level;
    }

    /**
     * @param appCompatActivity The appCompat Activity to be elevated.
     * @param elevation         Elevation.
     */
    public static void elevate(AppCompatActivity appCompatActivity, Elevation elevation) {
        if (appCompatActivity == null) return;
        if (appCompatActivity.getSupportActionBar() == null) return;
        if (elevation == null) return;
        // DontChange exits here, so its dimension resource is never read.
        if (elevation == Elevation.DontChange) return;

        ActionBar actionBar = appCompatActivity.getSupportActionBar();

        try {
            // Any exception from resolving the dimension or setting the elevation is printed and
            // swallowed, leaving the action bar's elevation as it was.
            actionBar.setElevation(elevation.getElevationInPx(appCompatActivity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private float getElevationInPx(@NonNull Context context) {
        // getDimension scales the resource to pixels for the current display and keeps the
        // fraction.
        return context.getResources().getDimension(this.mLevel);
    }

    /**
     * @param layer     : View to be elevated.
     * @param elevation : Elevation.
     */
    public static void elevate(View layer, Elevation elevation) {
        if (elevation == null) return;
        if (elevation == Elevation.DontChange) return;

        if (layer == null) return;

        Context context = layer.getContext();
        // ViewCompat.setElevation has no effect on platform versions without view elevation.
        ViewCompat.setElevation(layer, elevation.getElevationInPx(context));
    }
}
