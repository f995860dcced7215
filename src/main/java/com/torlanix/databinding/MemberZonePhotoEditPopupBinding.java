/*
 * Binds the member_zone_photo_edit_popup layout, a LinearLayout holding three texts identified by
 * their ids for camera, gallery and delete; inflate creates the tree and bind collects the texts
 * into a binding together with the root.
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

/** View binding of layout member_zone_photo_edit_popup (written like the generated ones). */
public final class MemberZonePhotoEditPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final TextView galleryText;

  @NonNull
  public final TextView deleteText;

  private MemberZonePhotoEditPopupBinding(@NonNull LinearLayout rootView, @NonNull TextView cameraText, @NonNull TextView galleryText, @NonNull TextView deleteText) {
    this.rootView = rootView;
    this.cameraText = cameraText;
    this.galleryText = galleryText;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberZonePhotoEditPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberZonePhotoEditPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.member_zone_photo_edit_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberZonePhotoEditPopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run camera_text, gallery_text, delete_text in that order; the first absent one
      // stops the search, and views are only searched below the root.
      id = R.id.camera_text;
      TextView cameraText = ViewBindings.findChildViewById(rootView, id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.gallery_text;
      TextView galleryText = ViewBindings.findChildViewById(rootView, id);
      if (galleryText == null) {
        break missingId;
      }

      id = R.id.delete_text;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      return new MemberZonePhotoEditPopupBinding((LinearLayout) rootView, cameraText, galleryText, deleteText);
    }
    // getResourceName turns the failing id into its resource name, so the NullPointerException
    // message reads Missing required view with ID: followed by a name ending in id/delete_text
    // when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
