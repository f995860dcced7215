/*
 * Connects layout bind_forgotten_member_card_success_popup to code, exposing its message text and
 * its confirm and cancel buttons as final fields. Both inflate overloads end in bind, which looks
 * the three views up under the root. bind throws at the first one missing, so a binding always
 * holds all three.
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

/** View binding of layout bind_forgotten_member_card_success_popup (written like the generated ones). */
public final class BindForgottenMemberCardSuccessPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  private BindForgottenMemberCardSuccessPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull TextView confirmButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindForgottenMemberCardSuccessPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindForgottenMemberCardSuccessPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that a given parent still supplies layout params; the view is
    // added afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.bind_forgotten_member_card_success_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindForgottenMemberCardSuccessPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: message, confirm, cancel. If both buttons are missing, only
    // the confirm button's id is named, because the block is left at the first miss.
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new BindForgottenMemberCardSuccessPopupBinding((LinearLayout) rootView, messageText, confirmButton, cancelButton);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
