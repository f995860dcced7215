/*
 * Binds the trace_salepage_list layout, a FrameLayout root holding a RecyclerView, a
 * project-defined empty view and a progress bar, to typed fields. inflate builds the tree and
 * calls bind. bind looks up the three children by id in field order and either returns the binding
 * or throws naming the first missing id.
 */
package com.torlanix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.R;
import com.torlanix.views.TorlanixEmptyView;

public final class TraceSalepageListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView traceRecyclerview;

  @NonNull
  public final TorlanixEmptyView traceSalepageEmptyView;

  @NonNull
  public final ProgressBar traceSalepageProgressbar;

  public TraceSalepageListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView traceRecyclerview, @NonNull TorlanixEmptyView traceSalepageEmptyView,
      @NonNull ProgressBar traceSalepageProgressbar) {
    this.rootView = rootView;
    this.traceRecyclerview = traceRecyclerview;
    this.traceSalepageEmptyView = traceSalepageEmptyView;
    this.traceSalepageProgressbar = traceSalepageProgressbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TraceSalepageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attachment happens in the branch below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.trace_salepage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TraceSalepageListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // With the RecyclerView present but the empty view absent, the block exits with id set to
    // R.id.trace_salepage_empty_view. That name appears in the exception even though the progress
    // bar is never checked.
    missingId: {
      id = R.id.trace_recyclerview;
      RecyclerView traceRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (traceRecyclerview == null) {
        break missingId;
      }

      id = R.id.trace_salepage_empty_view;
      // TorlanixEmptyView is a project class. A view with this id but a different type throws
      // ClassCastException at this assignment instead of reaching the null check.
      TorlanixEmptyView traceSalepageEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (traceSalepageEmptyView == null) {
        break missingId;
      }

      id = R.id.trace_salepage_progressbar;
      ProgressBar traceSalepageProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (traceSalepageProgressbar == null) {
        break missingId;
      }

      // The FrameLayout cast runs after all three lookups, so a missing child is reported before a
      // wrong root type.
      return new TraceSalepageListBinding((FrameLayout) rootView, traceRecyclerview,
          traceSalepageEmptyView, traceSalepageProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
