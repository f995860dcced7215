/*
 * Connects layout forgotten_member_card_bind_item to code: a checkbox icon, a card image, a title
 * and an expired text under a LinearLayout root. inflate creates the views and bind fills the four
 * final fields. bind refuses a layout lacking any of them by throwing NullPointerException with
 * that view's resource name.
 */
package com.torlanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlanix.R;

/** View binding of layout forgotten_member_card_bind_item (written like the generated ones). */
public final class ForgottenMemberCardBindItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, not as a CheckBox, so code that sets its state works on its text.
   */
  @NonNull
  public final TextView checkboxIcon;

  @NonNull
  public final ImageView memberCardImageView;

  @NonNull
  public final TextView memberCardTitleTextView;

  @NonNull
  public final TextView memberCardExpiredTextView;

  private ForgottenMemberCardBindItemBinding(@NonNull LinearLayout rootView, @NonNull TextView checkboxIcon, @NonNull ImageView memberCardImageView, @NonNull TextView memberCardTitleTextView, @NonNull TextView memberCardExpiredTextView) {
    this.rootView = rootView;
    this.checkboxIcon = checkboxIcon;
    this.memberCardImageView = memberCardImageView;
    this.memberCardTitleTextView = memberCardTitleTextView;
    this.memberCardExpiredTextView = memberCardExpiredTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForgottenMemberCardBindItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgottenMemberCardBindItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching is done by hand below, so the view is
    // added at most once.
    View root = inflater.inflate(R.layout.forgotten_member_card_bind_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForgottenMemberCardBindItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable always holds the id of the lookup in progress, which is what lets one error
    // path below serve all four checks.
    missingId: {
      id = R.id.checkbox_icon;
      TextView checkboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIcon == null) {
        break missingId;
      }

      id = R.id.member_card_image_view;
      // The variable's type drives the unchecked cast inside findChildViewById, so a view of
      // another class under this id throws ClassCastException here.
      ImageView memberCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (memberCardImageView == null) {
        break missingId;
      }

      id = R.id.member_card_title_text_view;
      TextView memberCardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberCardTitleTextView == null) {
        break missingId;
      }

      id = R.id.member_card_expired_text_view;
      TextView memberCardExpiredTextView = ViewBindings.findChildViewById(rootView, id);
      if (memberCardExpiredTextView == null) {
        break missingId;
      }

      // Argument order must match the constructor: root, checkbox, image, title, expired.
      return new ForgottenMemberCardBindItemBinding((LinearLayout) rootView, checkboxIcon, memberCardImageView, memberCardTitleTextView, memberCardExpiredTextView);
    }
    // Reached only through a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
