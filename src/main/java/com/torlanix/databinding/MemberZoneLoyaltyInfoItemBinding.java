/*
 * Binds the member_zone_loyalty_info_item layout, in which a ComposeView hosting Compose content
 * sits with a divider view; bind checks that both exist under the root, and the binding exposes
 * them, leaving the ComposeView's content to whoever uses it.
 */
package com.torlanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlanix.R;

/** View binding of layout member_zone_loyalty_info_item (written like the generated ones). */
public final class MemberZoneLoyaltyInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final View divider;

  private MemberZoneLoyaltyInfoItemBinding(@NonNull LinearLayout rootView, @NonNull ComposeView composeView, @NonNull View divider) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberZoneLoyaltyInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberZoneLoyaltyInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is left to addView so bind always
    // receives the LinearLayout root.
    View root = inflater.inflate(R.layout.member_zone_loyalty_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberZoneLoyaltyInfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.compose_view;
      // Found only among the root's descendants; if compose_view is missing, bind stops here
      // without looking for divider and reports compose_view.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException even though
      // both children were found.
      return new MemberZoneLoyaltyInfoItemBinding((LinearLayout) rootView, composeView, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
