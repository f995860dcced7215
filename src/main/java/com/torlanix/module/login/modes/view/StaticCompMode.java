/*
 * Gives CompMode implementations a label that is resolved once, from a string resource the
 * subclass names. The label is fetched in the constructor and returned unchanged by getText
 * afterwards.
 */
package com.torlanix.module.login.modes.view;

import android.content.Context;

import androidx.annotation.StringRes;

import com.torlanix.module.login.modes.CompMode;

public abstract class StaticCompMode implements CompMode{

    public final Context context;
    public final String text;

    public StaticCompMode(Context context) {
        this.context = context;
        // This calls the abstract getTextRes before any subclass field is assigned, so overrides
        // must return a constant.
        this.text = context.getString(getTextRes());
    }

    /**
     * This must be a valid string resource id, or getString in the constructor throws.
     */
    @StringRes
    public abstract int getTextRes();

    @Override
    public String getText() {
        return text;
    }
}
