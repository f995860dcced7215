/*
 * Binds the employee_referral_code_popup layout. inflate creates the tree, attaches it to parent
 * only on request, and calls bind. bind fetches six children in alphabetical order of id and
 * builds the binding only when all of them exist; otherwise it throws with the first missing id.
 * Here close_btn must be a TextView.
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

public final class EmployeeReferralCodePopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView employeeCode;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ImageView shopLogo;

  @NonNull
  public final TextView title;

  /**
   * Assigns the seven views by position with no checks. employeeCode, name and title share the
   * TextView type with closeButton, so swapped arguments still compile but bind the wrong views.
   */
  public EmployeeReferralCodePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView closeButton, @NonNull TextView employeeCode, @NonNull TextView name,
      @NonNull ImageView qrCode, @NonNull ImageView shopLogo, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.employeeCode = employeeCode;
    this.name = name;
    this.qrCode = qrCode;
    this.shopLogo = shopLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmployeeReferralCodePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Told not to attach, so inflate returns the layout root and not parent; the attaching then
    // happens by hand below.
    View root = inflater.inflate(R.layout.employee_referral_code_popup, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but asking to attach with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmployeeReferralCodePopupBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.close_btn;
      // findChildViewById searches the views under rootView, not rootView itself. Its generic
      // result is cast on assignment, so a view with this id but of another class throws
      // ClassCastException.
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.employee_code;
      TextView employeeCode = ViewBindings.findChildViewById(rootView, id);
      if (employeeCode == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.shop_logo;
      ImageView shopLogo = ViewBindings.findChildViewById(rootView, id);
      if (shopLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new EmployeeReferralCodePopupBinding((ConstraintLayout) rootView, closeButton,
          employeeCode, name, qrCode, shopLogo, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The full resource name from getResourceName, such as one ending in "id/qr_code", tells which
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
