/*
 * Binds the review header layout: bind finds the count and score text views by id under the root
 * and wraps them with the root. A missing view stops the lookup and throws a NullPointerException
 * naming that view's resource name.
 */
package com.torlanix.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;

/** View binding of layout product_review_header (the review score and count on the product page; written like the generated ones). */
public final class ProductReviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView reviewCountTextView;

  @NonNull
  public final TextView reviewScoreTextView;

  private ProductReviewHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView reviewCountTextView,
      @NonNull TextView reviewScoreTextView) {
    this.rootView = rootView;
    this.reviewCountTextView = reviewCountTextView;
    this.reviewScoreTextView = reviewScoreTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductReviewHeaderBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so the throw below reports the lookup that failed.
    int id = R.id.review_count_text_view;
    TextView reviewCountTextView = ViewBindings.findChildViewById(rootView, id);
    if (reviewCountTextView != null) {
      id = R.id.review_score_text_view;
      TextView reviewScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (reviewScoreTextView != null) {
        // The root must be a LinearLayout for this cast to succeed.
        return new ProductReviewHeaderBinding((LinearLayout) rootView, reviewCountTextView, reviewScoreTextView);
      }
    }
    // Reached when either lookup gives null. If the count is found but the score is not, id is
    // review_score_text_view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
