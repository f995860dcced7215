/*
 * Binds the memberzone_common_item layout, a row with an icon, a title, a subtitle, a link text, a
 * tag text, an arrow icon and a divider. bind finds all seven below the root in that order and
 * throws at the first one missing, so any layout variant must keep every id; the binding then just
 * exposes the views and the root.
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
import com.torlanix.base.views.custom.IconTextView;

/** View binding of layout memberzone_common_item (written like the generated ones). */
public final class MemberzoneCommonItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the app's IconTextView class, so the layout must declare this id with that class or a
   * subclass of it, or bind fails on the cast.
   */
  @NonNull
  public final IconTextView commonItemIcon;

  @NonNull
  public final TextView commonItemTitle;

  @NonNull
  public final TextView commonItemSubtitle;

  @NonNull
  public final TextView commonItemLink;

  @NonNull
  public final TextView tagView;

  @NonNull
  public final IconTextView categoryArrow;

  /**
   * Declared as plain View, so the divider can be any view type in the layout.
   */
  @NonNull
  public final View divider;

  /**
   * Instances are made only in bind, after each of the seven views has been checked for null, so
   * every field here is non-null.
   */
  private MemberzoneCommonItemBinding(@NonNull LinearLayout rootView, @NonNull IconTextView commonItemIcon, @NonNull TextView commonItemTitle, @NonNull TextView commonItemSubtitle, @NonNull TextView commonItemLink, @NonNull TextView tagView, @NonNull IconTextView categoryArrow, @NonNull View divider) {
    this.rootView = rootView;
    this.commonItemIcon = commonItemIcon;
    this.commonItemTitle = commonItemTitle;
    this.commonItemSubtitle = commonItemSubtitle;
    this.commonItemLink = commonItemLink;
    this.tagView = tagView;
    this.categoryArrow = categoryArrow;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberzoneCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberzoneCommonItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated LinearLayout as the return value and lets the parent supply
    // layout params; addView below then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.memberzone_common_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberzoneCommonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.common_item_icon;
      IconTextView commonItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (commonItemIcon == null) {
        break missingId;
      }

      id = R.id.common_item_title;
      TextView commonItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonItemTitle == null) {
        break missingId;
      }

      id = R.id.common_item_subtitle;
      TextView commonItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (commonItemSubtitle == null) {
        break missingId;
      }

      id = R.id.common_item_link;
      TextView commonItemLink = ViewBindings.findChildViewById(rootView, id);
      if (commonItemLink == null) {
        break missingId;
      }

      id = R.id.tag_view;
      TextView tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.category_arrow;
      IconTextView categoryArrow = ViewBindings.findChildViewById(rootView, id);
      if (categoryArrow == null) {
        break missingId;
      }

      // Even with all other lookups passed, a missing divider still fails the whole bind; it is
      // not optional.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new MemberzoneCommonItemBinding((LinearLayout) rootView, commonItemIcon, commonItemTitle, commonItemSubtitle, commonItemLink, tagView, categoryArrow, divider);
    }
    // id holds the id that broke out of the block, e.g. category_arrow when the first five views
    // exist, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
