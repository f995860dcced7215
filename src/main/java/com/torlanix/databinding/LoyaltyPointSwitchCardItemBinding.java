/*
 * Connects layout loyalty_point_switch_card_item to code: a radio button icon, a card image and a
 * card name. It can be inflated from a LayoutInflater or from a Context, and both routes end in
 * bind. bind looks the three views up in that order and throws at the first one missing.
 */
package com.torlanix.databinding;

import android.content.Context;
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
import com.torlanix.base.views.custom.IconTextView;

/** View binding of layout loyalty_point_switch_card_item (written like the generated ones). */
public final class LoyaltyPointSwitchCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconTextView radioButtonIcon;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardNameText;

  private LoyaltyPointSwitchCardItemBinding(@NonNull LinearLayout rootView, @NonNull IconTextView radioButtonIcon, @NonNull ImageView cardImage, @NonNull TextView cardNameText) {
    this.rootView = rootView;
    this.radioButtonIcon = radioButtonIcon;
    this.cardImage = cardImage;
    this.cardNameText = cardNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The three-argument form is the only one taking a LayoutInflater; a caller without a parent
   * passes null and false.
   */
  @NonNull
  public static LoyaltyPointSwitchCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; adding to it happens below when attachToParent is true.
    View root = inflater.inflate(R.layout.loyalty_point_switch_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Inflates with the given context's inflater. */
  @NonNull
  public static LoyaltyPointSwitchCardItemBinding inflate(@NonNull Context context, @Nullable ViewGroup parent, boolean attachToParent) {
    // Gets the inflater from the context and delegates, so both overloads inflate the same layout
    // the same way.
    return inflate(LayoutInflater.from(context), parent, attachToParent);
  }

  @NonNull
  public static LoyaltyPointSwitchCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so the break leaves the id of the missing view for the message
    // below.
    missingId: {
      id = R.id.radio_button_icon;
      // The view under radio_button_icon must be an IconTextView, or the assignment throws
      // ClassCastException.
      IconTextView radioButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonIcon == null) {
        break missingId;
      }
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }
      id = R.id.card_name_text;
      TextView cardNameText = ViewBindings.findChildViewById(rootView, id);
      if (cardNameText == null) {
        break missingId;
      }
      // The cast requires a LinearLayout root; arguments follow the constructor's order.
      return new LoyaltyPointSwitchCardItemBinding((LinearLayout) rootView, radioButtonIcon, cardImage, cardNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
