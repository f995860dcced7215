/*
 * View binding whose top-level view is a LinearLayout; getRoot() returns whatever the rootView
 * field holds.
 */
package com.torlanix.module.login.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoginPasswordFragmentBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
