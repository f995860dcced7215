/*
 * Binds the product_deliverypayment_shipping layout, whose root is a ConstraintLayout, to typed
 * fields for a payment image, a promotion message, a promotion tag and a title. inflate creates
 * the tree and delegates to bind. bind fetches each child by id and stops at the first absent one,
 * throwing with that view's resource name. Otherwise it returns the object with every field set.
 */
package com.torlanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;

public final class ProductDeliverypaymentShippingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root itself rather than
   * from an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView paymentImage;

  @NonNull
  public final TextView paymentPromotionMessage;

  @NonNull
  public final TextView paymentPromotionTag;

  @NonNull
  public final TextView paymentTitle;

  public ProductDeliverypaymentShippingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView paymentImage,
      @NonNull TextView paymentPromotionMessage, @NonNull TextView paymentPromotionTag,
      @NonNull TextView paymentTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.paymentImage = paymentImage;
    this.paymentPromotionMessage = paymentPromotionMessage;
    this.paymentPromotionTag = paymentPromotionTag;
    this.paymentTitle = paymentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDeliverypaymentShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding by hand ends in the same tree as attaching
    // directly. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.product_deliverypayment_shipping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDeliverypaymentShippingBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // This cast needs no id check and comes first, so a root that is not a ConstraintLayout
      // fails with ClassCastException before any child is searched.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.paymentImage;
      // findChildViewById is generic, so this assignment casts its result. A view with this id but
      // of another type throws ClassCastException here rather than reaching the null check.
      ImageView paymentImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentImage == null) {
        break missingId;
      }

      id = R.id.paymentPromotionMessage;
      TextView paymentPromotionMessage = ViewBindings.findChildViewById(rootView, id);
      if (paymentPromotionMessage == null) {
        break missingId;
      }

      id = R.id.paymentPromotionTag;
      TextView paymentPromotionTag = ViewBindings.findChildViewById(rootView, id);
      if (paymentPromotionTag == null) {
        break missingId;
      }

      id = R.id.paymentTitle;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      return new ProductDeliverypaymentShippingBinding((ConstraintLayout) rootView, contentLayout,
          paymentImage, paymentPromotionMessage, paymentPromotionTag, paymentTitle);
    }
    // getResourceName returns the package:id/entry form, so the message names the absent view by
    // its full resource name, not its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
