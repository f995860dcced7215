/*
 * Gives typed access to the views of the member_card_point_transer_item layout: inflate builds the
 * view tree and hands it to bind, which finds the radio text, card image and title views under the
 * root and stores them in a binding together with the root.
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

/** View binding of layout member_card_point_transer_item (written like the generated ones). */
public final class MemberCardPointTranserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView icoRadioBtn;

  @NonNull
  public final ImageView ivCardPic;

  @NonNull
  public final TextView cardTitle;

  private MemberCardPointTranserItemBinding(@NonNull LinearLayout rootView, @NonNull TextView icoRadioBtn, @NonNull ImageView ivCardPic, @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.icoRadioBtn = icoRadioBtn;
    this.ivCardPic = ivCardPic;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberCardPointTranserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberCardPointTranserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout's own root, with the parent
    // used only for layout params; addView then attaches it, so passing attachToParent as true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.member_card_point_transer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberCardPointTranserItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves it on the first missing view; with
    // ico_radio_btn found and iv_card_pic absent, the message names iv_card_pic.
    missingId: {
      id = R.id.ico_radio_btn;
      TextView icoRadioBtn = ViewBindings.findChildViewById(rootView, id);
      if (icoRadioBtn == null) {
        break missingId;
      }

      id = R.id.iv_card_pic;
      ImageView ivCardPic = ViewBindings.findChildViewById(rootView, id);
      if (ivCardPic == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new MemberCardPointTranserItemBinding((LinearLayout) rootView, icoRadioBtn, ivCardPic, cardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
