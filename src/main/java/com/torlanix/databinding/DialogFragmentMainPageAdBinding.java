/*
 * Binds the dialog_fragment_main_page_ad layout to typed fields. inflate builds the view tree,
 * attaches it to parent if asked, and hands the root to bind. bind finds six children by id, in
 * alphabetical order of id name, and passes them with the root to the constructor. If any child is
 * absent, bind throws instead of returning a partial binding, so every field of a returned binding
 * holds a found view.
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

public final class DialogFragmentMainPageAdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ConstraintLayout adImageLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout countdownLayout;

  @NonNull
  public final TextView countdownSecText;

  @NonNull
  public final TextView countdownTime;

  /**
   * Stores the references as given, with no checks; bind is the path that makes sure each one was
   * found.
   */
  public DialogFragmentMainPageAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView adImage, @NonNull ConstraintLayout adImageLayout,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout countdownLayout,
      @NonNull TextView countdownSecText, @NonNull TextView countdownTime) {
    this.rootView = rootView;
    this.adImage = adImage;
    this.adImageLayout = adImageLayout;
    this.closeButton = closeButton;
    this.countdownLayout = countdownLayout;
    this.countdownSecText = countdownSecText;
    this.countdownTime = countdownTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMainPageAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while still
    // returning the layout's own root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_fragment_main_page_ad, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMainPageAdBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_image_layout;
      ConstraintLayout adImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (adImageLayout == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.countdown_layout;
      ConstraintLayout countdownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countdownLayout == null) {
        break missingId;
      }

      id = R.id.countdown_sec_text;
      TextView countdownSecText = ViewBindings.findChildViewById(rootView, id);
      if (countdownSecText == null) {
        break missingId;
      }

      id = R.id.countdown_time;
      TextView countdownTime = ViewBindings.findChildViewById(rootView, id);
      if (countdownTime == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException, and
      // that check runs only after all six children were found.
      return new DialogFragmentMainPageAdBinding((ConstraintLayout) rootView, adImage,
          adImageLayout, closeButton, countdownLayout, countdownSecText, countdownTime);
    }
    // getResourceName yields a package:type/entry name, so with close_btn absent the message ends
    // in "id/close_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
