/*
 * Connects layout member_card_manager_item to code, with sixteen named views under a LinearLayout
 * root. These are the card image, action and barcode controls, card name and code, the point
 * block, the stored value block and the status footer. inflate creates the tree, and bind looks up
 * every view in declaration order. bind keeps them in final fields and throws NullPointerException
 * naming the first one it cannot find. A binding therefore always holds all sixteen views.
 */
package com.torlanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlanix.R;

/** View binding of layout member_card_manager_item (written like the generated ones). */
public final class MemberCardManagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView actionIcon;

  /**
   * barcodeButton is a FrameLayout, a container, while barcodeIcon is a separate TextView looked
   * up on its own.
   */
  @NonNull
  public final FrameLayout barcodeButton;

  @NonNull
  public final TextView barcodeIcon;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardCode;

  /**
   * pointLayout is the container of pointLabel, point, pointWorth and pointHint only if the layout
   * nests them so; the binding itself looks each up from the root.
   */
  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final TextView pointLabel;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView pointWorth;

  @NonNull
  public final TextView pointHint;

  /**
   * storedValueLayout and storedValue are separate lookups; the binding keeps both, whatever their
   * nesting.
   */
  @NonNull
  public final LinearLayout storedValueLayout;

  @NonNull
  public final TextView storedValue;

  /**
   * footer holds the status views in the same sense: all are found from the root, not from this
   * container.
   */
  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView statusIcon;

  @NonNull
  public final TextView statusText;

  private MemberCardManagerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView cardImage, @NonNull TextView actionIcon, @NonNull FrameLayout barcodeButton, @NonNull TextView barcodeIcon, @NonNull TextView cardName, @NonNull TextView cardCode, @NonNull LinearLayout pointLayout, @NonNull TextView pointLabel, @NonNull TextView point, @NonNull TextView pointWorth, @NonNull TextView pointHint, @NonNull LinearLayout storedValueLayout, @NonNull TextView storedValue, @NonNull LinearLayout footer, @NonNull TextView statusIcon, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.actionIcon = actionIcon;
    this.barcodeButton = barcodeButton;
    this.barcodeIcon = barcodeIcon;
    this.cardName = cardName;
    this.cardCode = cardCode;
    this.pointLayout = pointLayout;
    this.pointLabel = pointLabel;
    this.point = point;
    this.pointWorth = pointWorth;
    this.pointHint = pointHint;
    this.storedValueLayout = storedValueLayout;
    this.storedValue = storedValue;
    this.footer = footer;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberCardManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberCardManagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the given parent only supplies layout params; the view is added below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.member_card_manager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberCardManagerItemBinding bind(@NonNull View rootView) {
    int id;
    // With sixteen lookups, the id variable always names the one in progress, so a single error
    // path reports whichever is missing first.
    missingId: {
      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.action_icon;
      TextView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.barcode_button;
      // The views under barcode_button, point_layout, stored_value_layout and footer must be
      // FrameLayout or LinearLayout as typed, since each assignment casts.
      FrameLayout barcodeButton = ViewBindings.findChildViewById(rootView, id);
      if (barcodeButton == null) {
        break missingId;
      }

      id = R.id.barcode_icon;
      TextView barcodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (barcodeIcon == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_code;
      TextView cardCode = ViewBindings.findChildViewById(rootView, id);
      if (cardCode == null) {
        break missingId;
      }

      id = R.id.point_layout;
      LinearLayout pointLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.point_label;
      TextView pointLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointLabel == null) {
        break missingId;
      }

      // The id named point is looked up like the others; its TextView type is checked by the cast
      // at assignment.
      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point_worth;
      TextView pointWorth = ViewBindings.findChildViewById(rootView, id);
      if (pointWorth == null) {
        break missingId;
      }

      id = R.id.point_hint;
      TextView pointHint = ViewBindings.findChildViewById(rootView, id);
      if (pointHint == null) {
        break missingId;
      }

      id = R.id.stored_value_layout;
      LinearLayout storedValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (storedValueLayout == null) {
        break missingId;
      }

      id = R.id.stored_value;
      TextView storedValue = ViewBindings.findChildViewById(rootView, id);
      if (storedValue == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.status_icon;
      TextView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Argument order must match the constructor's sixteen view parameters after the root.
      // Swapping two of the same type would compile but bind the wrong views.
      return new MemberCardManagerItemBinding((LinearLayout) rootView, cardImage, actionIcon, barcodeButton, barcodeIcon, cardName, cardCode, pointLayout, pointLabel, point, pointWorth, pointHint, storedValueLayout, storedValue, footer, statusIcon, statusText);
    }
    // Reached only by a break, when id holds the first view not found; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
