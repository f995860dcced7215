/*
 * Wraps the product_deliverypayment_dialog layout, whose root is a LinearLayout, in one object
 * with typed final fields for a close icon, a title, a delivery container and a progress bar.
 * inflate builds the view tree and passes its root to bind. bind looks up each child by id and
 * returns the filled object. If any child is absent, bind throws before an object exists, so a
 * caller never holds a partly bound instance.
 */
package com.torlanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;
import com.torlanix.base.views.custom.IconTextView;

public final class ProductDeliverypaymentDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IconTextView deliveryPaymentCloseIcon;

  @NonNull
  public final TextView deliveryPaymentTitle;

  @NonNull
  public final LinearLayout layoutProductDeliveryPaymentDeliveryLinearlayout;

  @NonNull
  public final ProgressBar layoutProductDeliveryProgressbar;

  public ProductDeliverypaymentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView deliveryPaymentCloseIcon, @NonNull TextView deliveryPaymentTitle,
      @NonNull LinearLayout layoutProductDeliveryPaymentDeliveryLinearlayout,
      @NonNull ProgressBar layoutProductDeliveryProgressbar) {
    this.rootView = rootView;
    this.deliveryPaymentCloseIcon = deliveryPaymentCloseIcon;
    this.deliveryPaymentTitle = deliveryPaymentTitle;
    this.layoutProductDeliveryPaymentDeliveryLinearlayout = layoutProductDeliveryPaymentDeliveryLinearlayout;
    this.layoutProductDeliveryProgressbar = layoutProductDeliveryProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDeliverypaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params
    // while the branch below does the adding. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.product_deliverypayment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDeliverypaymentDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and the first null ends the block, so only one missing view is
    // reported. For example, if the close icon exists but the title does not, id still holds
    // R.id.delivery_payment_title at the break, and that name reaches the exception.
    missingId: {
      id = R.id.delivery_payment_close_icon;
      IconTextView deliveryPaymentCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPaymentCloseIcon == null) {
        break missingId;
      }

      id = R.id.delivery_payment_title;
      TextView deliveryPaymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPaymentTitle == null) {
        break missingId;
      }

      id = R.id.layout_product_delivery_payment_delivery_linearlayout;
      LinearLayout layoutProductDeliveryPaymentDeliveryLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductDeliveryPaymentDeliveryLinearlayout == null) {
        break missingId;
      }

      id = R.id.layout_product_delivery_progressbar;
      ProgressBar layoutProductDeliveryProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductDeliveryProgressbar == null) {
        break missingId;
      }

      // This cast runs only after all four lookups succeed, so a missing child is reported ahead
      // of a root that is not a LinearLayout, which would throw ClassCastException here.
      return new ProductDeliverypaymentDialogBinding((LinearLayout) rootView,
          deliveryPaymentCloseIcon, deliveryPaymentTitle,
          layoutProductDeliveryPaymentDeliveryLinearlayout, layoutProductDeliveryProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
