/*
 * Wraps the inflated hint bubble so callers reach its root LinearLayout and its message TextView
 * without looking them up again. inflate builds the view tree and passes it to bind. bind finds
 * the message view by id, checks it and hands both views to the private constructor, and it also
 * works on a tree inflated elsewhere.
 */
package com.torlanix.module.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.module.base.R;

/**
 * Holds the views of the bubble_hint_bottom_right layout: a hint bubble with its message.
 */
public final class BubbleHintBottomRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomRightBubbleHintMessage;

  private BubbleHintBottomRightBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomRightBubbleHintMessage) {
    this.rootView = rootView;
    this.bottomRightBubbleHintMessage = bottomRightBubbleHintMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleHintBottomRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while the add happens
    // below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bubble_hint_bottom_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleHintBottomRightBinding bind(@NonNull View rootView) {
    int id = R.id.bottom_right_bubble_hint_message;
    TextView bottomRightBubbleHintMessage = ViewBindings.findChildViewById(rootView, id);
    if (bottomRightBubbleHintMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // A layout that lacks the message id fails here, naming the missing resource, rather than at
      // first use.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a LinearLayout; any other root throws
    // ClassCastException.
    return new BubbleHintBottomRightBinding((LinearLayout) rootView, bottomRightBubbleHintMessage);
  }
}
