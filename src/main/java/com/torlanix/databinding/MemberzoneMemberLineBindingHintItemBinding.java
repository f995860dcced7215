/*
 * Binds the hint row layout to typed fields. Either inflate overload builds the layout's views,
 * and bind then looks up the three required children by id under the root and wraps them with the
 * root in one object. If any child is missing, bind throws a NullPointerException that names that
 * child's resource name, so a caller gets either a complete binding or an exception.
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
import com.torlanix.base.views.custom.IconTextView;

/** View binding of layout memberzone_member_line_binding_hint_item (written like the generated ones). */
public final class MemberzoneMemberLineBindingHintItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hintLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final IconTextView closeButton;

  private MemberzoneMemberLineBindingHintItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hintLayout, @NonNull TextView hintText, @NonNull IconTextView closeButton) {
    this.rootView = rootView;
    this.hintLayout = hintLayout;
    this.hintText = hintText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberzoneMemberLineBindingHintItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberzoneMemberLineBindingHintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view itself, so the parent's layout
    // parameters still apply. When attachToParent is true, parent must be non-null, because the
    // next lines call it.
    View root = inflater.inflate(R.layout.memberzone_member_line_binding_hint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberzoneMemberLineBindingHintItemBinding bind(@NonNull View rootView) {
    // id always holds the id being checked, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.hint_layout;
      LinearLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.close_button;
      IconTextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new MemberzoneMemberLineBindingHintItemBinding((LinearLayout) rootView, hintLayout, hintText, closeButton);
    }
    // Reached only through a break: for example, if hint_text is absent, id is still
    // R.id.hint_text and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
