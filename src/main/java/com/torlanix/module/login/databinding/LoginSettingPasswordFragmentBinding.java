/*
 * View binding for a layout whose top-level view is a ConstraintLayout; getRoot() simply returns
 * whatever rootView holds.
 */
package com.torlanix.module.login.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoginSettingPasswordFragmentBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
