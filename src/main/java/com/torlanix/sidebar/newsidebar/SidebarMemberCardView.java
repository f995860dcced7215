/*
 * Loads the sidebar member card artwork and shows it in cardImageView. When the saved member tier
 * data carries a card image path, the image is fetched through ImageLoader into cardTarget.
 * Otherwise a bundled raw image is decoded, memberCardLayout is resized to its current width at
 * the image's aspect ratio, and a copy clipped to rounded corners is drawn over a theme-tinted
 * background. memberCardLayout, cardImageView and cardTarget must be assigned, and the layout
 * measured, before either load method runs.
 */
package com.torlanix.sidebar.newsidebar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.R;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.data.model.memberzone.CrmMemberTierData;
import com.torlanix.memberzone.v2.MemberZoneDataSaver;
import com.torlanix.theme.AppCompatTintUtil;
import com.squareup.picasso.Target;

public class SidebarMemberCardView extends RelativeLayout {

  // card
  public ConstraintLayout memberCardLayout;
  public Target cardTarget;

  public final void loadMemberCardImage() {
    CrmMemberTierData crmMemberTierData = new MemberZoneDataSaver().getCrmMemberTierData();
    if (hasMemberCardImage(crmMemberTierData)) {
      String url = "https:" + crmMemberTierData.Data.MemberCardImagePath;//路徑沒有https，故需自行加上(https:)
      ImageLoader.getInstance(getContext()).loadIntoTargetWithFallback(url, cardTarget);
    } else {
      // Any missing piece of tier data (null data, null Data or empty path) falls back to the
      // bundled artwork.
      loadDefaultCardImage();
    }
  }

  public final void loadDefaultCardImage() {
    // inSampleSize 1 with inJustDecodeBounds off decodes the full bitmap at its native size, with
    // no downsampling.
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = false;
    options.inSampleSize = 1;
    Bitmap src = BitmapFactory.decodeStream(getResources().openRawResource(R.raw.bg_sidebar_card), null, options);
    setupImageView(src);
  }

  private void setupImageView(Bitmap src) {
    // The source dimensions only supply the aspect ratio; the drawn size comes from the layout's
    // width.
    int oldWidth = src.getWidth();
    int oldHeight = src.getHeight();
    ViewGroup.LayoutParams layoutParams = memberCardLayout.getLayoutParams();
    int screenWidth = memberCardLayout.getWidth();
    // Height keeps the source aspect ratio with integer division. For example, a 1000x600 source
    // in a 360 px wide layout gives 360*600/1000 = 216 px.
    int screenHeight = (screenWidth * oldHeight)/oldWidth;
    layoutParams.width = screenWidth;
    layoutParams.height = screenHeight;
    // Before the layout is measured its width is 0, so the height is 0 too, and no bitmap or
    // background is applied.
    if (screenWidth > 0 && screenHeight > 0) {
      memberCardLayout.setLayoutParams(layoutParams);
      Bitmap outBitmap = createRoundedBitmap(src, screenWidth, screenHeight);
      cardImageView.setImageBitmap(outBitmap); 

      //App theme
      Drawable defaultDrawable = getResources().getDrawable(R.drawable.bg_member_card);
      Drawable backgroundShapeDrawable = AppCompatTintUtil.tintDrawable(
          defaultDrawable,
          CmsColor.getInstance().getMainThemeColor(),
          CmsColor.getInstance().getMainThemeColor());
      cardImageView.setBackground(backgroundShapeDrawable);
    }
  }

  /**
   * Scales src to exactly screenWidth x screenHeight, ignoring its aspect ratio, and returns a new
   * ARGB_8888 bitmap whose corners outside a 10 dp rounded rectangle are transparent. The rounded
   * rectangle is painted first as a mask, then the image is composited onto it.
   */
  public final Bitmap createRoundedBitmap(Bitmap src, int screenWidth, int screenHeight) {
    // 創建要縮放後的目標 Bitmap
    Bitmap scaledSrc = Bitmap.createScaledBitmap(src, screenWidth, screenHeight, false);

    // 創建要繪製圓角矩形的新的 Bitmap
    Bitmap outBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(outBitmap);

    // 設置畫筆
    final Paint paint = new Paint();
    // The same rect serves as both source and destination, so the already scaled bitmap is copied
    // one to one with no further scaling.
    final Rect rect = new Rect(0, 0, scaledSrc.getWidth(), scaledSrc.getHeight());
    final RectF rectF = new RectF(rect);

    // 圓角矩形的半徑
    final float roundX = UiUtils.dpToPx(10, getResources().getDisplayMetrics());
    final float roundY = UiUtils.dpToPx(10, getResources().getDisplayMetrics());

    // 設置繪製區域
    paint.setAntiAlias(true);
    // Clears the canvas to fully transparent so that pixels outside the rounded rectangle stay
    // see-through.
    canvas.drawARGB(0, 0, 0, 0);
    canvas.drawRoundRect(rectF, roundX, roundY, paint);

    // 設置圖像只顯示在圓角矩形區域內
    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

    // 繪製縮放後的目標 Bitmap 到新的 Bitmap 上
    canvas.drawBitmap(scaledSrc, rect, rect, paint);

    // 返回繪製結果
    return outBitmap;
  }

  public final boolean hasMemberCardImage(CrmMemberTierData crmMemberTierData) {
    // Returns false for a null object, a null Data or an empty image path, so the remote load is
    // tried only with a non-empty path.
    if (crmMemberTierData == null || crmMemberTierData.Data == null || TextUtils.isEmpty(crmMemberTierData.Data.MemberCardImagePath)) {
      return false;
    }
    return true;
  }


  public ImageView cardImageView;

  public OnLoginViewClickListener loginViewClickListener;

  public interface  OnLoginViewClickListener {
    void onLoginClick();
    void onRegisterClick();
    void onLogoutClick();
    void onMemberCardClick();
    void onCouponClick();
    void onMemberZoneClick();
  }

  public void setLoginViewClickListener(OnLoginViewClickListener loginViewClickListener) {
    this.loginViewClickListener = loginViewClickListener;
  }

  protected SidebarMemberCardView() {
    super(null);
  }
}
