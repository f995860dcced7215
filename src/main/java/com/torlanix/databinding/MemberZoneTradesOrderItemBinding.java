/*
 * Binds the member_zone_trades_order_item layout, which shows three count texts for
 * waiting-for-shipping, shipping and delivery plus an order button text. inflate builds the tree
 * and passes it to bind; bind resolves the four views in that order, and the binding it returns
 * holds them with the root so callers can update them through its fields.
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

/** View binding of layout member_zone_trades_order_item (written like the generated ones). */
public final class MemberZoneTradesOrderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Counts are held as TextViews, so any number shown here is text the caller sets; the binding
   * does no formatting.
   */
  @NonNull
  public final TextView waitForShippingCount;

  @NonNull
  public final TextView shippingCount;

  @NonNull
  public final TextView deliveryCount;

  @NonNull
  public final TextView myTradesOrderButton;

  private MemberZoneTradesOrderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView waitForShippingCount, @NonNull TextView shippingCount, @NonNull TextView deliveryCount, @NonNull TextView myTradesOrderButton) {
    this.rootView = rootView;
    this.waitForShippingCount = waitForShippingCount;
    this.shippingCount = shippingCount;
    this.deliveryCount = deliveryCount;
    this.myTradesOrderButton = myTradesOrderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberZoneTradesOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberZoneTradesOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the call returns the inflated LinearLayout rather
    // than parent; the optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.member_zone_trades_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberZoneTradesOrderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wait_for_shipping_count;
      TextView waitForShippingCount = ViewBindings.findChildViewById(rootView, id);
      if (waitForShippingCount == null) {
        break missingId;
      }

      id = R.id.shipping_count;
      TextView shippingCount = ViewBindings.findChildViewById(rootView, id);
      if (shippingCount == null) {
        break missingId;
      }

      id = R.id.delivery_count;
      TextView deliveryCount = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCount == null) {
        break missingId;
      }

      id = R.id.my_trades_order_button;
      // Last check before construction; reaching the return means all four ids resolved to
      // TextViews under the root.
      TextView myTradesOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (myTradesOrderButton == null) {
        break missingId;
      }

      return new MemberZoneTradesOrderItemBinding((LinearLayout) rootView, waitForShippingCount, shippingCount, deliveryCount, myTradesOrderButton);
    }
    // Only reached by a break, with id naming the first failure; e.g. a missing shipping_count
    // makes the message end in id/shipping_count even if delivery_count is missing too, since
    // delivery_count is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
