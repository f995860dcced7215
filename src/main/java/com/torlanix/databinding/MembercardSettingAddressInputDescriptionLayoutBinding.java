/*
 * Exposes a LinearLayout root through getRoot, read from the public rootView field, which any
 * holder of the binding may reassign.
 */
package com.torlanix.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MembercardSettingAddressInputDescriptionLayoutBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
