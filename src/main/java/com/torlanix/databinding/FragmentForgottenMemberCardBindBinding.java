/*
 * Connects layout fragment_forgotten_member_card_bind to code, with a RecyclerView of forgotten
 * cards and a bind button under a LinearLayout root. Both inflate overloads end in bind, which
 * looks up the two views in order. bind throws at the first one missing, so the binding never
 * holds null.
 */
package com.torlanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torlanix.R;

/** View binding of layout fragment_forgotten_member_card_bind (written like the generated ones). */
public final class FragmentForgottenMemberCardBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView forgottenCardRecyclerView;

  @NonNull
  public final TextView bindButton;

  private FragmentForgottenMemberCardBindBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView forgottenCardRecyclerView, @NonNull TextView bindButton) {
    this.rootView = rootView;
    this.forgottenCardRecyclerView = forgottenCardRecyclerView;
    this.bindButton = bindButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgottenMemberCardBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgottenMemberCardBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent's layout params apply, then attaches by hand only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forgotten_member_card_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgottenMemberCardBindBinding bind(@NonNull View rootView) {
    int id;
    // The recycler view is looked up first, so when both views are missing the message names
    // forgotten_card_recycler_view.
    missingId: {
      id = R.id.forgotten_card_recycler_view;
      // The view under this id must be a RecyclerView; the unchecked cast fails at this assignment
      // otherwise.
      RecyclerView forgottenCardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (forgottenCardRecyclerView == null) {
        break missingId;
      }

      id = R.id.bind_button;
      TextView bindButton = ViewBindings.findChildViewById(rootView, id);
      if (bindButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new FragmentForgottenMemberCardBindBinding((LinearLayout) rootView, forgottenCardRecyclerView, bindButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
