/*
 * Binds the memberzone_dashboard_item layout, a LinearLayout with a block title text and an inner
 * LinearLayout container; bind finds both below the root, and the binding exposes the container as
 * a LinearLayout so callers can add child views to it.
 */
package com.torlanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlanix.R;

/** View binding of layout memberzone_dashboard_item (written like the generated ones). */
public final class MemberzoneDashboardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blockTitle;

  /**
   * A LinearLayout nested under the root and distinct from rootView; children added to it do not
   * go on the root.
   */
  @NonNull
  public final LinearLayout itemContainer;

  private MemberzoneDashboardItemBinding(@NonNull LinearLayout rootView, @NonNull TextView blockTitle, @NonNull LinearLayout itemContainer) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberzoneDashboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberzoneDashboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.memberzone_dashboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberzoneDashboardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.item_container;
      // The assignment casts to LinearLayout, so an item_container of another ViewGroup type
      // throws ClassCastException here instead of breaking to the missing-id message.
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      return new MemberzoneDashboardItemBinding((LinearLayout) rootView, blockTitle, itemContainer);
    }
    // If block_title is missing, the message names it and item_container is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
