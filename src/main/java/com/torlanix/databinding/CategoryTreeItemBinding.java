/*
 * Holds the root RelativeLayout in a public, reassignable field and returns it from getRoot as the
 * ViewBinding root.
 */
package com.torlanix.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CategoryTreeItemBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
