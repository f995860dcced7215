/*
 * Binds the member_zone_big_member_card_item layout, a LinearLayout wrapping a
 * MemberZoneBigCardView and a plain bottom view: inflate builds the tree, bind finds both children
 * and wraps them together with the root.
 */
package com.torlanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlanix.R;
import com.torlanix.memberzone.v3.viewholder.ui.MemberZoneBigCardView;

/** View binding of layout member_zone_big_member_card_item (written like the generated ones). */
public final class MemberZoneBigMemberCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MemberZoneBigCardView memberCard;

  /**
   * Typed as plain View, so a view of any type with the bottom_view id satisfies the lookup.
   */
  @NonNull
  public final View bottomView;

  private MemberZoneBigMemberCardItemBinding(@NonNull LinearLayout rootView, @NonNull MemberZoneBigCardView memberCard, @NonNull View bottomView) {
    this.rootView = rootView;
    this.memberCard = memberCard;
    this.bottomView = bottomView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberZoneBigMemberCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberZoneBigMemberCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view as this layout's LinearLayout; when
    // attachToParent is set, parent must be non-null.
    View root = inflater.inflate(R.layout.member_zone_big_member_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberZoneBigMemberCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.member_card;
      // Unlike the bottom view, this lookup casts to the app's own MemberZoneBigCardView, so a
      // layout that uses another class for member_card fails here with ClassCastException.
      MemberZoneBigCardView memberCard = ViewBindings.findChildViewById(rootView, id);
      if (memberCard == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      return new MemberZoneBigMemberCardItemBinding((LinearLayout) rootView, memberCard, bottomView);
    }
    // The message uses the resource name of whichever id broke out first: member_card if both are
    // absent, since it is checked before bottom_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
