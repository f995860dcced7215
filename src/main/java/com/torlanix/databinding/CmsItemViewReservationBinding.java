/*
 * Gives ViewBinding callers a ConstraintLayout root through getRoot, read from the public
 * non-final rootView field.
 */
package com.torlanix.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CmsItemViewReservationBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
