/*
 * Maps a ConstraintLayout view tree onto thirty typed fields. There is no inflate here: the caller
 * inflates the layout and passes its root to bind. bind looks up each child by id in alphabetical
 * order of id name and needs it to be present and of the declared class. Only when all thirty
 * succeed does it call the constructor; the first absent id stops the search with a
 * NullPointerException naming it, so a returned binding never holds a null field.
 */
package com.torlanix.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.torlanix.R;
import com.torlanix.base.views.custom.IconTextView;

public final class MemberzoneSmallCardItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accumulativeConsumptionAmount;

  /**
   * Bound from accumulative_consumption_amount_arrow. The layout element must be an IconTextView
   * or a subclass of it, or bind throws ClassCastException.
   */
  @NonNull
  public final IconTextView accumulativeConsumptionAmountArrow;

  @NonNull
  public final ConstraintLayout accumulativeConsumptionArea;

  @NonNull
  public final TextView accumulativeConsumptionDescription;

  /**
   * Bound from accumulative_consumption_description_1; unlike the id, the field name drops the
   * underscore before the digit.
   */
  @NonNull
  public final TextView accumulativeConsumptionDescription1;

  @NonNull
  public final LinearLayout accumulativeConsumptionDescriptionLayout;

  /**
   * Declared as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View accumulativeConsumptionDescriptionLayoutStartPaddingView;

  @NonNull
  public final WebView accumulativeConsumptionDescriptionWebView;

  @NonNull
  public final ProgressBar accumulativeConsumptionProgress;

  @NonNull
  public final ConstraintLayout accumulativeConsumptionProgressArea;

  @NonNull
  public final TextView accumulativeConsumptionTitle;

  /**
   * Bound from id barcode_bg and typed as plain View, like decorateBackground and
   * memberPhotoEditArea.
   */
  @NonNull
  public final View barcodeBackground;

  /**
   * A ConstraintLayout Group tracks other views by id rather than holding them as children, yet it
   * is itself a View, so it is found like any sibling.
   */
  @NonNull
  public final Group barcodeGroup;

  @NonNull
  public final View decorateBackground;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final IconTextView iconBarcode;

  @NonNull
  public final ConstraintLayout memberCardDescriptionArea;

  @NonNull
  public final TextView memberCardDescriptionButton;

  /**
   * A CardView is a ViewGroup, and bind's lookups go through every level under rootView, so views
   * nested in it are reachable too.
   */
  @NonNull
  public final CardView memberCardLayout;

  @NonNull
  public final TextView memberLevelExpireDate;

  @NonNull
  public final TextView memberLevelTitle;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final IconTextView memberNameDefault;

  @NonNull
  public final TextView memberNameFirst;

  /**
   * A Material ShapeableImageView; a plain ImageView with id member_photo would fail the cast in
   * bind.
   */
  @NonNull
  public final ShapeableImageView memberPhoto;

  @NonNull
  public final View memberPhotoEditArea;

  /**
   * Bound from member_photo_edit_bg and required to be an IconTextView, whereas
   * memberPhotoEditArea accepts any View.
   */
  @NonNull
  public final IconTextView memberPhotoEditBackground;

  @NonNull
  public final ImageView memberSmallCard;

  @NonNull
  public final ImageView renewSuccessfullyIcon;

  @NonNull
  public final ConstraintLayout simpleMemberInfoArea;

  /**
   * Takes thirty-one arguments by position, in field order. Many share the TextView or
   * ConstraintLayout type, so reordering arguments still compiles but binds the wrong views.
   */
  public MemberzoneSmallCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accumulativeConsumptionAmount,
      @NonNull IconTextView accumulativeConsumptionAmountArrow,
      @NonNull ConstraintLayout accumulativeConsumptionArea,
      @NonNull TextView accumulativeConsumptionDescription,
      @NonNull TextView accumulativeConsumptionDescription1,
      @NonNull LinearLayout accumulativeConsumptionDescriptionLayout,
      @NonNull View accumulativeConsumptionDescriptionLayoutStartPaddingView,
      @NonNull WebView accumulativeConsumptionDescriptionWebView,
      @NonNull ProgressBar accumulativeConsumptionProgress,
      @NonNull ConstraintLayout accumulativeConsumptionProgressArea,
      @NonNull TextView accumulativeConsumptionTitle, @NonNull View barcodeBackground,
      @NonNull Group barcodeGroup, @NonNull View decorateBackground, @NonNull Guideline guideLine,
      @NonNull IconTextView iconBarcode, @NonNull ConstraintLayout memberCardDescriptionArea,
      @NonNull TextView memberCardDescriptionButton, @NonNull CardView memberCardLayout,
      @NonNull TextView memberLevelExpireDate, @NonNull TextView memberLevelTitle,
      @NonNull TextView memberName, @NonNull IconTextView memberNameDefault,
      @NonNull TextView memberNameFirst, @NonNull ShapeableImageView memberPhoto,
      @NonNull View memberPhotoEditArea, @NonNull IconTextView memberPhotoEditBackground,
      @NonNull ImageView memberSmallCard, @NonNull ImageView renewSuccessfullyIcon,
      @NonNull ConstraintLayout simpleMemberInfoArea) {
    // Only stores references; no visibility, text or listener is set here.
    this.rootView = rootView;
    this.accumulativeConsumptionAmount = accumulativeConsumptionAmount;
    this.accumulativeConsumptionAmountArrow = accumulativeConsumptionAmountArrow;
    this.accumulativeConsumptionArea = accumulativeConsumptionArea;
    this.accumulativeConsumptionDescription = accumulativeConsumptionDescription;
    this.accumulativeConsumptionDescription1 = accumulativeConsumptionDescription1;
    this.accumulativeConsumptionDescriptionLayout = accumulativeConsumptionDescriptionLayout;
    this.accumulativeConsumptionDescriptionLayoutStartPaddingView = accumulativeConsumptionDescriptionLayoutStartPaddingView;
    this.accumulativeConsumptionDescriptionWebView = accumulativeConsumptionDescriptionWebView;
    this.accumulativeConsumptionProgress = accumulativeConsumptionProgress;
    this.accumulativeConsumptionProgressArea = accumulativeConsumptionProgressArea;
    this.accumulativeConsumptionTitle = accumulativeConsumptionTitle;
    this.barcodeBackground = barcodeBackground;
    this.barcodeGroup = barcodeGroup;
    this.decorateBackground = decorateBackground;
    this.guideLine = guideLine;
    this.iconBarcode = iconBarcode;
    this.memberCardDescriptionArea = memberCardDescriptionArea;
    this.memberCardDescriptionButton = memberCardDescriptionButton;
    this.memberCardLayout = memberCardLayout;
    this.memberLevelExpireDate = memberLevelExpireDate;
    this.memberLevelTitle = memberLevelTitle;
    this.memberName = memberName;
    this.memberNameDefault = memberNameDefault;
    this.memberNameFirst = memberNameFirst;
    this.memberPhoto = memberPhoto;
    this.memberPhotoEditArea = memberPhotoEditArea;
    this.memberPhotoEditBackground = memberPhotoEditBackground;
    this.memberSmallCard = memberSmallCard;
    this.renewSuccessfullyIcon = renewSuccessfullyIcon;
    this.simpleMemberInfoArea = simpleMemberInfoArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers inflate the tree themselves and pass its root; nothing here inflates or attaches
   * views.
   */
  @NonNull
  public static MemberzoneSmallCardItemBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.accumulative_consumption_amount;
      // findChildViewById searches every descendant below rootView but never rootView itself. If
      // rootView is not a ViewGroup it finds nothing, so accumulative_consumption_amount is
      // reported missing first. The generic result is cast on assignment, so a view of another
      // class with this id throws ClassCastException rather than the NullPointerException below.
      TextView accumulativeConsumptionAmount = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionAmount == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_amount_arrow;
      IconTextView accumulativeConsumptionAmountArrow = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionAmountArrow == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_area;
      ConstraintLayout accumulativeConsumptionArea = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionArea == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_description;
      TextView accumulativeConsumptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionDescription == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_description_1;
      TextView accumulativeConsumptionDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionDescription1 == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_description_layout;
      LinearLayout accumulativeConsumptionDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_description_layout_start_padding_view;
      View accumulativeConsumptionDescriptionLayoutStartPaddingView = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionDescriptionLayoutStartPaddingView == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_description_webview;
      // The WebView is only located; bind loads nothing into it.
      WebView accumulativeConsumptionDescriptionWebView = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionDescriptionWebView == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_progress;
      ProgressBar accumulativeConsumptionProgress = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionProgress == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_progress_area;
      ConstraintLayout accumulativeConsumptionProgressArea = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionProgressArea == null) {
        break missingId;
      }

      id = R.id.accumulative_consumption_title;
      TextView accumulativeConsumptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (accumulativeConsumptionTitle == null) {
        break missingId;
      }

      id = R.id.barcode_bg;
      View barcodeBackground = ViewBindings.findChildViewById(rootView, id);
      if (barcodeBackground == null) {
        break missingId;
      }

      id = R.id.barcode_group;
      // Group extends View through ConstraintHelper, so findViewById reaches it like a regular
      // child.
      Group barcodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (barcodeGroup == null) {
        break missingId;
      }

      id = R.id.decorate_bg;
      View decorateBackground = ViewBindings.findChildViewById(rootView, id);
      if (decorateBackground == null) {
        break missingId;
      }

      id = R.id.guide_line;
      // Guideline is also a View subclass, so the same descendant search finds it even though it
      // draws nothing.
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.icon_barcode;
      IconTextView iconBarcode = ViewBindings.findChildViewById(rootView, id);
      if (iconBarcode == null) {
        break missingId;
      }

      id = R.id.member_card_description_area;
      ConstraintLayout memberCardDescriptionArea = ViewBindings.findChildViewById(rootView, id);
      if (memberCardDescriptionArea == null) {
        break missingId;
      }

      id = R.id.member_card_description_button;
      TextView memberCardDescriptionButton = ViewBindings.findChildViewById(rootView, id);
      if (memberCardDescriptionButton == null) {
        break missingId;
      }

      id = R.id.member_card_layout;
      // Found by the same search as the rest; views nested inside the card are found too, because
      // each lookup descends through all levels below rootView.
      CardView memberCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (memberCardLayout == null) {
        break missingId;
      }

      id = R.id.member_level_expire_date;
      TextView memberLevelExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (memberLevelExpireDate == null) {
        break missingId;
      }

      id = R.id.member_level_title;
      TextView memberLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberLevelTitle == null) {
        break missingId;
      }

      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_name_default;
      IconTextView memberNameDefault = ViewBindings.findChildViewById(rootView, id);
      if (memberNameDefault == null) {
        break missingId;
      }

      id = R.id.member_name_first;
      TextView memberNameFirst = ViewBindings.findChildViewById(rootView, id);
      if (memberNameFirst == null) {
        break missingId;
      }

      id = R.id.member_photo;
      // The declared class is ShapeableImageView, so the layout must use that class or a subclass
      // for the cast on assignment to pass.
      ShapeableImageView memberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (memberPhoto == null) {
        break missingId;
      }

      id = R.id.member_photo_edit_area;
      View memberPhotoEditArea = ViewBindings.findChildViewById(rootView, id);
      if (memberPhotoEditArea == null) {
        break missingId;
      }

      id = R.id.member_photo_edit_bg;
      IconTextView memberPhotoEditBackground = ViewBindings.findChildViewById(rootView, id);
      if (memberPhotoEditBackground == null) {
        break missingId;
      }

      id = R.id.member_small_card;
      ImageView memberSmallCard = ViewBindings.findChildViewById(rootView, id);
      if (memberSmallCard == null) {
        break missingId;
      }

      id = R.id.renew_successfully_icon;
      ImageView renewSuccessfullyIcon = ViewBindings.findChildViewById(rootView, id);
      if (renewSuccessfullyIcon == null) {
        break missingId;
      }

      // Last lookup, because ids are taken alphabetically. When several views are absent, only the
      // first in this order is reported, for example accumulative_consumption_amount rather than
      // simple_member_info_area.
      id = R.id.simple_member_info_area;
      ConstraintLayout simpleMemberInfoArea = ViewBindings.findChildViewById(rootView, id);
      if (simpleMemberInfoArea == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed. The root cast to ConstraintLayout is the
      // final check and throws ClassCastException if the layout root is another class.
      return new MemberzoneSmallCardItemBinding((ConstraintLayout) rootView,
          accumulativeConsumptionAmount, accumulativeConsumptionAmountArrow,
          accumulativeConsumptionArea, accumulativeConsumptionDescription,
          accumulativeConsumptionDescription1, accumulativeConsumptionDescriptionLayout,
          accumulativeConsumptionDescriptionLayoutStartPaddingView,
          accumulativeConsumptionDescriptionWebView, accumulativeConsumptionProgress,
          accumulativeConsumptionProgressArea, accumulativeConsumptionTitle, barcodeBackground,
          barcodeGroup, decorateBackground, guideLine, iconBarcode, memberCardDescriptionArea,
          memberCardDescriptionButton, memberCardLayout, memberLevelExpireDate, memberLevelTitle,
          memberName, memberNameDefault, memberNameFirst, memberPhoto, memberPhotoEditArea,
          memberPhotoEditBackground, memberSmallCard, renewSuccessfullyIcon, simpleMemberInfoArea);
    }
    // getResourceName yields a package:type/entry name, for example one ending in
    // "id/member_photo" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return of bind true on every path
    // that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
