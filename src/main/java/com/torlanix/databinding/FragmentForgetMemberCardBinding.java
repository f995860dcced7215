/*
 * Connects layout fragment_forget_member_card to code, with a description text, a send-verify-code
 * text and a bottom text container. inflate hands the new tree to bind, which fills the three
 * final fields. bind stops at the first view not found and throws, naming it by resource name.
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

/** View binding of layout fragment_forget_member_card (written like the generated ones). */
public final class FragmentForgetMemberCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView sendVerifyCode;

  @NonNull
  public final LinearLayout bottomTextContainer;

  private FragmentForgetMemberCardBinding(@NonNull LinearLayout rootView, @NonNull TextView description, @NonNull TextView sendVerifyCode, @NonNull LinearLayout bottomTextContainer) {
    this.rootView = rootView;
    this.description = description;
    this.sendVerifyCode = sendVerifyCode;
    this.bottomTextContainer = bottomTextContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetMemberCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetMemberCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives layout params even when attachToParent is false; the view is added
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_forget_member_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgetMemberCardBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still set to the view just searched
    // for.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.send_verify_code;
      TextView sendVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (sendVerifyCode == null) {
        break missingId;
      }

      id = R.id.bottom_text_container;
      // The view under bottom_text_container must be a LinearLayout, since the assignment casts to
      // the variable's type.
      LinearLayout bottomTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomTextContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentForgetMemberCardBinding((LinearLayout) rootView, description, sendVerifyCode, bottomTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
