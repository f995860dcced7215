package com.torlanix.base.views.appcompat;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.torlanix.base.utils.ui.Elevation;

/**
 * A fragment that sets its host's action bar: the title it was given (applied again each time it
 * resumes, so going back to it restores its title) and the bar's elevation.
 */
public class ActionBarFragment extends Fragment implements IActionBarFragment {

    private String actionBarTitle;

    @Override
    public void onResume() {
        super.onResume();
        if (actionBarTitle != null) {
            applyTitle(actionBarTitle);
        }
        Elevation.elevate(getAppCompatActivity(), getActionBarElevation());
    }

    /** The action bar's elevation while this fragment shows; DontChange leaves it as it is. */
    public Elevation getActionBarElevation() {
        return Elevation.DontChange;
    }

    @Override
    public void setActionBarTitle(@NonNull String title) {
        actionBarTitle = title;
        applyTitle(title);
    }

    public void setActionBarTitle(@StringRes int titleRes) {
        setActionBarTitleRes(titleRes);
    }

    @Override
    public void setActionBarTitleRes(@StringRes int titleRes) {
        setActionBarTitle(requireContext().getString(titleRes));
    }

    /** Puts the view in place of the action bar's title. */
    public void setCustomActionBarView(View view) {
        new ActionBarModeHandler().setCustomViewLeft(view, getAppCompatActivity());
    }

    private void applyTitle(String title) {
        AppCompatActivity activity = getAppCompatActivity();
        if (activity == null) {
            return;
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(title);
        } else {
            activity.setTitle(title);
        }
    }

    private AppCompatActivity getAppCompatActivity() {
        return getActivity() instanceof AppCompatActivity ? (AppCompatActivity) getActivity() : null;
    }
}
