package com.torlanix.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

/**
 * A screen with the app's action bar: once the subclass has set its content (and its toolbar, if
 * it has one), the bar shows the back button.
 */
public abstract class NyActionBarActivity extends NyBaseActionBarActivity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
