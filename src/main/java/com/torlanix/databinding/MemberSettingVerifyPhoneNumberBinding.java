/*
 * Binds the member_setting_verify_phone_number layout, which holds a country code text and
 * selector, a phone number input, an error text, a hint, a verify button and a progress bar.
 * inflate creates the tree and passes it to bind, which resolves all seven children in a fixed
 * order and either returns a binding holding them or throws naming the first one not found. The
 * binding has no behaviour of its own; callers read its public fields to drive the views.
 */
package com.torlanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlanix.R;

/** View binding of layout member_setting_verify_phone_number (written like the generated ones). */
public final class MemberSettingVerifyPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countryCodeText;

  @NonNull
  public final TextView countrySelectIcon;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView phoneErrorMessage;

  @NonNull
  public final TextView verifyHint;

  /**
   * Declared as a TextView, so the layout may use a TextView or any subclass of it, such as
   * Button, for this id.
   */
  @NonNull
  public final TextView verifyButton;

  @NonNull
  public final ProgressBar verifyProgress;

  /**
   * Private so that instances come only from bind, which has already rejected every null view.
   */
  private MemberSettingVerifyPhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull TextView countryCodeText, @NonNull TextView countrySelectIcon, @NonNull EditText phoneNumber, @NonNull TextView phoneErrorMessage, @NonNull TextView verifyHint, @NonNull TextView verifyButton, @NonNull ProgressBar verifyProgress) {
    this.rootView = rootView;
    this.countryCodeText = countryCodeText;
    this.countrySelectIcon = countrySelectIcon;
    this.phoneNumber = phoneNumber;
    this.phoneErrorMessage = phoneErrorMessage;
    this.verifyHint = verifyHint;
    this.verifyButton = verifyButton;
    this.verifyProgress = verifyProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberSettingVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberSettingVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_setting_verify_phone_number, parent, false);
    // Attachment happens here rather than in the inflater call, so the returned binding's root is
    // the inflated LinearLayout even when it is added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberSettingVerifyPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.verify_phone_country_code;
      TextView countryCodeText = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeText == null) {
        break missingId;
      }

      id = R.id.verify_phone_country_select_icon;
      TextView countrySelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectIcon == null) {
        break missingId;
      }

      id = R.id.verify_phone_number;
      // The lookup is typed by the variable: a view with this id that is not an EditText fails the
      // assignment with ClassCastException rather than returning null.
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.verify_phone_error_message;
      TextView phoneErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (phoneErrorMessage == null) {
        break missingId;
      }

      id = R.id.verify_phone_hint;
      TextView verifyHint = ViewBindings.findChildViewById(rootView, id);
      if (verifyHint == null) {
        break missingId;
      }

      id = R.id.verify_phone_button;
      TextView verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.verify_phone_progress;
      ProgressBar verifyProgress = ViewBindings.findChildViewById(rootView, id);
      if (verifyProgress == null) {
        break missingId;
      }

      return new MemberSettingVerifyPhoneNumberBinding((LinearLayout) rootView, countryCodeText, countrySelectIcon, phoneNumber, phoneErrorMessage, verifyHint, verifyButton, verifyProgress);
    }
    // Reached only by a break, when id holds the failing view; e.g. if every view through
    // verify_phone_hint is found but verify_phone_button is missing, the message ends with
    // id/verify_phone_button and no binding is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
