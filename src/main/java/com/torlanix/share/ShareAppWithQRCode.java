/*
 * Shows a dialog holding a QR code that encodes the app's share link, with the app name beneath
 * it. show creates and sizes the dialog, inflates share_app_dialog, looks up its views and logs a
 * share event with the shop id. It then calls generateQRCode, which encodes the URL from
 * buildShareUrl into qrCodeView. generateQRCode uses the views that show looks up, so it has to
 * run after show.
 */
package com.torlanix.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.data.TorlaNixWSConfig;

public class ShareAppWithQRCode {
    private WindowManager windowManager;
    private Activity activity;
    private Window dialogWindow;
    private LinearLayout qrCodeLayout;
    private ImageView qrCodeView;
    private TextView shopNameView;

    public ShareAppWithQRCode(Activity activity) {
        activity.getApplicationContext();
        this.activity = activity;
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 產生QRCode
     */
    public void generateQRCode() {
        String qrInputText = buildShareUrl();
        int windowWidth = UiUtils.getWindowWidth(activity);
        int windowHeight = UiUtils.getWindowHeight(activity);
        int smallerDimension = Math.min(windowWidth, windowHeight);
        // The code takes three quarters of the shorter window side so it fits in either
        // orientation. For example, a 1080 by 1920 window gives min 1080, and 1080 * 3 / 4 = 810
        // pixels.
        smallerDimension = smallerDimension * 3 / 4;
        QRCodeEncoder qrCodeEncoder = new QRCodeEncoder(qrInputText, null,
                "TEXT_TYPE", BarcodeFormat.QR_CODE.toString(),
                smallerDimension);

        try {
            Bitmap QRBitmap;
            QRBitmap = qrCodeEncoder.encodeAsBitmap();
            qrCodeView.setImageBitmap(QRBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private String buildShareUrl() {
        String url;

        // The custom host is used only when it is enabled and non-empty. Short-circuit evaluation
        // means getCustomHost is read only when the custom host is enabled. Both branches use the
        // http scheme and append the same share path.
        if (NyConfigV2.isCustomHostEnabled() && !NyConfigV2.getCustomHost().isEmpty()) {
            url = "http://" + NyConfigV2.getCustomHost() + TorlaNixWSConfig.getSharePath();
        } else {
            url = "http://" + NyConfigV2.getDefaultHost() + TorlaNixWSConfig.getSharePath();
        }

        return url;
    }
    /**
     * 顯示
     */
    public void show() {

        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before its window is configured because AlertDialog installs its own
        // content the first time it is shown. Setting share_app_dialog afterwards keeps that
        // layout from being replaced.
        dialog.show();
        dialogWindow = dialog.getWindow();

        dialogWindow.setLayout(UiUtils.dpToPx(300, TorlaNixApp.getResources2().getDisplayMetrics()),
                UiUtils.dpToPx(495, TorlaNixApp.getResources2().getDisplayMetrics()));


        dialogWindow.setGravity(Gravity.CENTER);
        // setFlags with value 0 and mask FLAG_BLUR_BEHIND clears only that flag and leaves the
        // other window flags unchanged.
        dialogWindow.setFlags(0, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);


        dialogWindow.setContentView(R.layout.share_app_dialog);
        qrCodeLayout = (LinearLayout) dialogWindow.findViewById(R.id.share_qrcode_layout);
        qrCodeView = (ImageView) dialogWindow.findViewById(R.id.share_app_qrcodeview);
        shopNameView = (TextView) dialogWindow.findViewById(R.id.share_app_shop_name);

        AnalyticsManager.AnalyticsTracker.getInstance()
            .trackEvent(activity.getString(com.torlanix.module.base.R.string.ga_category_share_siedbar),
                    activity.getString(com.torlanix.module.base.R.string.ga_action_share),
                    String.valueOf(NyConfigV2.getShopId()));

        ((TextView) dialogWindow.findViewById(R.id.textView1))
                .setText(activity.getString(R.string.action_share_qrcode));
        qrCodeLayout.setVisibility(View.VISIBLE);
        shopNameView.setText(TorlaNixApp.getContext().getString(com.torlanix.module.base.R.string.app_name));
        generateQRCode();
    }
}
