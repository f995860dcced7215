/*
 * Binds the member_zone_normal_custom_popup layout: a title, a message and negative and positive
 * button texts inside a LinearLayout. bind resolves all four in that order and either returns a
 * binding over them or throws with the name of the first missing id; callers reach the views only
 * through the binding's fields.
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

/** View binding of layout member_zone_normal_custom_popup (written like the generated ones). */
public final class MemberZoneNormalCustomPopupBinding implements ViewBinding {
  /**
   * Returned by getRoot as the view that holds all four children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  private MemberZoneNormalCustomPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView negativeButton, @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberZoneNormalCustomPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberZoneNormalCustomPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent only as a source of layout params, so
    // the root keeps its layout_ sizes; attaching happens next and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.member_zone_normal_custom_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberZoneNormalCustomPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a single failure exit: each failed lookup breaks out with id
    // still set to the id that failed, e.g. negative_button when the title and message texts are
    // found but it is not.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new MemberZoneNormalCustomPopupBinding((LinearLayout) rootView, titleText, messageText, negativeButton, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
