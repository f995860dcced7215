/*
 * Drives the member barcode and e-invoice carrier dialogs: it picks what to show, renders the code
 * through GenBarCodeAsyncTask, and opens the matching dialog fragment once the bitmap is ready.
 * showBarCode is the main entry. From there, the dialog buttons move between the member code
 * dialog, the carrier barcode dialog, the carrier setup dialog and a confirmation dialog, each
 * step calling the others. initHelpers must run before memberHelper or brightnessHelper is read,
 * which is why the show methods that read them call it first. Both code dialogs raise screen
 * brightness while shown and reset it on dismiss.
 */
package com.torlanix.memberzone;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.zxing.BarcodeFormat;
import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.helper.BrightnessHelper;
import com.torlanix.base.router.args.VerifyPhoneOnlyActivityEntryUtils;
import com.torlanix.base.utils.NetworkUtils;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.base.views.dialog.AlertDialogFragment;
import com.torlanix.memberzone.barcode.OnBtnClickListener;
import com.torlanix.memberzone.barcode.OnVisibilityListener;
import com.torlanix.memberzone.barcode.einvoicecarrier.EInvoiceCarrierDialogFragment;
import com.torlanix.memberzone.barcode.einvoicecarrier.FinishedUpdateEInvoiceCarrierDialog;
import com.torlanix.memberzone.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog;
import com.torlanix.memberzone.barcode.membarcode.MemberBarCodeDialogFragment;
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations;
import com.torlanix.sidebar.helper.MemberHelper;

public class GenerateBarCodeHelper {

    /**
     * Empty means no override: for non-QR formats getBarCodeContent then falls back to the
     * member's own barcode.
     */
    public String customCode = "";
    /**
     * When true, members without a cell phone are sent to phone verification before any barcode,
     * provided the config also enables verification.
     */
    public boolean verifyPhoneRequired = true;
    /**
     * Passed straight to MemberBarCodeDialogFragment.newInstance and not read anywhere else here.
     */
    public boolean showMemberBarCode = true;
    public BrightnessHelper brightnessHelper;
    public MemberHelper memberHelper;
    /**
     * Listener of the latest generateBarCode call. The task callback reads this field, not the
     * listener captured at call time, so a newer request receives the result of an older one still
     * running.
     */
    public OnGenerateBarCodeListener listener;

    public static BrightnessHelper getBrightnessHelper(GenerateBarCodeHelper generateBarCodeHelper) {
        return generateBarCodeHelper.brightnessHelper;
    }

    public static MemberHelper getMemberHelper(GenerateBarCodeHelper generateBarCodeHelper) {
        return generateBarCodeHelper.memberHelper;
    }

    public static OnGenerateBarCodeListener getListener(GenerateBarCodeHelper generateBarCodeHelper) {
        return generateBarCodeHelper.listener;
    }

    public static void openFinishedUpdateDialog(GenerateBarCodeHelper generateBarCodeHelper, FragmentActivity activity) {
        generateBarCodeHelper.showFinishedUpdateDialog(activity);
    }

    /**
     * Does nothing; it only gives the offline alert's OK button a handler.
     */
    public static void onDismissClick(DialogInterface dialog, int which) {
        //do nothing
    }

    public final boolean isBarCodeEnabled() {
        return NyConfigV2.INSTANCE.isMemberBarCodeEnabled();
    }

    public interface OnGenerateBarCodeListener {
        void onBarCodeGenerated(Bitmap bitmap, String content, int requestCode);

        void onGenerateFailed();
    }

    /**
     * Width and height are taken as dp and converted to pixels via UiUtils.dpToPx with the app's
     * display metrics before the task starts.
     */
    public void generateBarCode(OnGenerateBarCodeListener listener, int width, int height, String content, String format, int requestCode) {
        int widthPixel = UiUtils.dpToPx(width, TorlaNixApp.getResources2().getDisplayMetrics());
        int heightPixel = UiUtils.dpToPx(height, TorlaNixApp.getResources2().getDisplayMetrics());
        startBarCodeTask(listener, widthPixel, heightPixel, content, format, requestCode);
    }

    public void startBarCodeTask(OnGenerateBarCodeListener listener, int width, int height, final String content, String format, final int requestCode) {
        this.listener = listener;
        // Empty content or format fails at once through the listener without starting a task, so
        // the listener must not be null here.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(format)) {
            this.listener.onGenerateFailed();
        } else {
            // The name is upper-cased to match a BarcodeFormat constant, so "code_128" becomes
            // CODE_128; an unknown name makes valueOf throw IllegalArgumentException.
            BarcodeFormat barcodeFormat = BarcodeFormat.valueOf(format.toUpperCase());
            GenBarCodeAsyncTask task = new GenBarCodeAsyncTask(width, height, barcodeFormat, requestCode);
            task.setCallback(new GenBarCodeAsyncTask.GenFinishedCallback() {
                @Override
                public void onGenerated(Bitmap bitmap, String content, int requestCode) {
                    // Success needs both a bitmap and content; a null bitmap, which the task
                    // returns when encoding fails, goes to onGenerateFailed.
                    if (GenerateBarCodeHelper.getListener(GenerateBarCodeHelper.this) != null && bitmap != null && content != null) {
                        GenerateBarCodeHelper.getListener(GenerateBarCodeHelper.this).onBarCodeGenerated(bitmap, content, requestCode);
                    } else {
                        GenerateBarCodeHelper.getListener(GenerateBarCodeHelper.this).onGenerateFailed();
                    }
                }
            });
            // The encoding runs in the background, and the callback fires later on the main
            // thread, after this method has returned.
            task.execute(content);
        }
    }

    public int calculateBarCodeSize(FragmentActivity activity) {
        // Half the window width, converted back to dp because generateBarCode expects dp: a 1080
        // px window gives 540 px before conversion.
        return UiUtils.pxToDp((float) (UiUtils.getWindowWidth(activity) * 0.5), activity.getResources().getDisplayMetrics());
    }

    public final String getBarCodeContent() {
        // QR codes take their content from the config; other formats use customCode or, when that
        // is empty, the member's barcode.
        if (isQrCode()) {
            return NyConfigV2.INSTANCE.getQrCodeContent();
        } else {
            return customCode.isEmpty() ? memberHelper.getBarcode() : customCode;
        }
    }

    public final void openVerifyPhone(Context context) {
        VerifyPhoneOnlyActivityEntryUtils.verifyPhoneRoute(NyRouteDestinations.INSTANCE).navigate(context);
    }

    public final boolean isQrCode() {
        // Compares the member's barcode type to the QR_CODE name ignoring case, so "qr_code" also
        // counts; memberHelper must already be set.
        return memberHelper.getBarcodeType().equalsIgnoreCase(BarcodeFormat.QR_CODE.toString());
    }

    public void setCustomCode(@NonNull String customCode) {
        this.customCode = customCode;
    }

    public void setVerifyPhoneRequired(boolean verifyPhoneRequired) {
        this.verifyPhoneRequired = verifyPhoneRequired;
    }

    public void setShowMemberBarCode(boolean showMemberBarCode) {
        this.showMemberBarCode = showMemberBarCode;
    }

    /**
     * Creates each helper only once, so later calls reuse them and the first activity passed stays
     * the one they were built with.
     */
    public final void initHelpers(Activity activity) {
        if (brightnessHelper == null) {
            brightnessHelper = new BrightnessHelper(activity);
        }
        if (memberHelper == null) {
            memberHelper = new MemberHelper(activity);
        }
    }

    public void showEInvoiceBarCode(final FragmentActivity activity) {
        initHelpers(activity);
        // Width in dp at half the window; the carrier code is drawn as a CODE_128 strip 80 dp
        // tall.
        final int size = calculateBarCodeSize(activity);
        final String carrierCode = memberHelper.getEinvoiceCarrier();
        final EInvoiceCarrierDialogFragment fragment = EInvoiceCarrierDialogFragment.Companion.newInstance(carrierCode, activity.getString(R.string.show_member_code_barcode_title), isBarCodeEnabled());
        fragment.setOnVisibilityListener(new OnVisibilityListener() {
            @Override
            public void onShow() {
                // Paired with onDismiss, so each showing raises brightness and each dismissal
                // resets it.
                brightnessHelper.setBrightness(1.0F);
            }

            @Override
            public void onDismiss() {
                brightnessHelper.setBrightness(-1.0F);
            }
        });
        fragment.setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                // The positive button switches to the member code dialog.
                GenerateBarCodeHelper.this.showMemberBarCodeDialog(activity);
            }

            @Override
            public void onNegativeClick() {
            }
        });
        this.generateBarCode(new OnGenerateBarCodeListener() {
            @Override
            public void onBarCodeGenerated(Bitmap bitmap, String bitmapContent, int requestCode) {
                // The fragment is added only once its bitmap exists, so it never appears empty.
                fragment.setBarCodeBitmap(bitmap);
                // Added with state loss allowed, so a barcode finished while the app is in the
                // background shows when the member comes back.
                activity.getSupportFragmentManager().beginTransaction().add(fragment, "eInvoiceCarrierBarCodeDialog").commitAllowingStateLoss();
            }

            @Override
            public void onGenerateFailed() {
                // The fragment is added only on success, so after a failure this is usually false;
                // the check avoids dismissing a fragment that is not showing.
                if (fragment.isVisible()) {
                    fragment.dismiss();
                }
            }
        }, size, 80, memberHelper.getEinvoiceCarrier(), BarcodeFormat.CODE_128.toString(), 1);
    }

    public void showCarrierOrSetup(FragmentActivity activity) {
        initHelpers(activity);
        // An empty carrier means none is registered yet, so setup comes first; otherwise its
        // barcode is shown.
        if (memberHelper.getEinvoiceCarrier().equals("")) {
            this.showSetCarrierDialog(activity, null);
        } else {
            this.showEInvoiceBarCode(activity);
        }
    }

    public final void showFinishedUpdateDialog(final FragmentActivity activity) {
        FinishedUpdateEInvoiceCarrierDialog finishedUpdateEInvoiceCarrierDialog = new FinishedUpdateEInvoiceCarrierDialog();
        finishedUpdateEInvoiceCarrierDialog.setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                // After a carrier update, confirming shows the new carrier barcode.
                GenerateBarCodeHelper.this.showEInvoiceBarCode(activity);
            }

            @Override
            public void onNegativeClick() {
                //do nothing
            }
        });
        finishedUpdateEInvoiceCarrierDialog.show(activity.getSupportFragmentManager(), "finishedUpdateEInvoiceCarrierDialog");
    }

    public void showMemberBarCodeDialog(final FragmentActivity activity) {
        initHelpers(activity);
        // This repeats the phone check from showBarCode, so callers that come in through the
        // carrier dialogs are also redirected to verification.
        if (verifyPhoneRequired && NyConfigV2.INSTANCE.isVerifyPhoneEnabled() && memberHelper.getCellPhone().isEmpty()) {
            openVerifyPhone(activity);
            return;
        }

        final String carrierCode = memberHelper.getEinvoiceCarrier();
        // The button title offers setup when no carrier exists and display when one does, matching
        // the positive-click branch below.
        final String carrierDialogTitle = carrierCode.equals("") ? activity.getString(R.string.set_e_invoice_carrier_btn) : activity.getString(R.string.show_e_invoice_carrier_btn);
        final MemberBarCodeDialogFragment codeDialogFragment = MemberBarCodeDialogFragment.Companion.newInstance(getBarCodeContent(), carrierDialogTitle, showMemberBarCode);
        codeDialogFragment.setOnVisibilityListener(new OnVisibilityListener() {
            @Override
            public void onShow() {
                brightnessHelper.setBrightness(1.0F);
            }

            @Override
            public void onDismiss() {
                brightnessHelper.setBrightness(-1.0F);
            }
        });
        codeDialogFragment.setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                if (carrierCode.equals("")) {
                    GenerateBarCodeHelper.this.showSetCarrierDialog(activity, null);
                } else {
                    GenerateBarCodeHelper.this.showEInvoiceBarCode(activity);
                }

            }

            @Override
            public void onNegativeClick() {
                // The negative button also resets brightness, in addition to the dismiss callback.
                brightnessHelper.setBrightness(-1.0F);
            }
        });
        OnGenerateBarCodeListener onGenerateBarCodeListener = new OnGenerateBarCodeListener() {
            @Override
            public void onBarCodeGenerated(Bitmap bitmap, String content, int requestCode) {
                FragmentManager fm = activity.getSupportFragmentManager();
                codeDialogFragment.setBarCodeBitmap(bitmap);
                // After the state is saved, show() is skipped and the bitmap is not displayed,
                // unlike the carrier dialog, which is added with state loss allowed.
                if (!fm.isStateSaved()) {
                    codeDialogFragment.show(fm, "memberBarCodeDialog");
                }
            }

            @Override
            public void onGenerateFailed() {
                if (codeDialogFragment.isVisible()) {
                    codeDialogFragment.dismiss();
                }
            }
        };
        int size = this.calculateBarCodeSize(activity);
        if (isQrCode()) {
            // QR codes are square, size by size dp; when the QR content is empty, the member's
            // barcode is encoded instead.
            generateBarCode(onGenerateBarCodeListener, size, size, getBarCodeContent().isEmpty() ? memberHelper.getBarcode() : getBarCodeContent(), BarcodeFormat.QR_CODE.toString(), 1);
        } else {
            // Other formats use the member's barcode type name as the format and a strip 80 dp
            // tall.
            generateBarCode(onGenerateBarCodeListener, size, 80, getBarCodeContent(), memberHelper.getBarcodeType(), 1);
        }
    }

    public void showBarCode(FragmentActivity activity) {
        initHelpers(activity);
        // With member barcodes enabled the member dialog opens directly and does its own phone
        // check; otherwise the phone check runs here before the carrier path.
        if (isBarCodeEnabled()) {
            showMemberBarCodeDialog(activity);
        } else if (verifyPhoneRequired && NyConfigV2.INSTANCE.isVerifyPhoneEnabled() && memberHelper.getCellPhone().isEmpty()) {
            openVerifyPhone(activity);
        } else {
            showCarrierOrSetup(activity);
        }
    }

    public void showSetCarrierDialog(final FragmentActivity activity, @Nullable UpdateEInvoiceCarrierDialog.OnCarrierChangeCallback callback) {
        // Setting a carrier needs the network, so when offline the member gets a non-cancelable
        // alert and no setup dialog.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            AlertDialogFragment.AlertDialogFragmentBuilder builder = new AlertDialogFragment.AlertDialogFragmentBuilder(activity);
            builder.setCancelable(false);
            builder.setMessage(activity.getString(R.string.offline_network_disable_msg));
            builder.setPositiveButton(activity.getString(R.string.ok), (dialog, which) -> {
                GenerateBarCodeHelper.onDismissClick(dialog, which);
            });
            builder.show();
            return;
        }
        initHelpers(activity);
        final UpdateEInvoiceCarrierDialog dialog = new UpdateEInvoiceCarrierDialog();
        // The callback may be null and is handed to the dialog as given.
        dialog.setOnCarrierChangeCallback(callback);
        dialog.setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                // The confirmation appears only when the member's carrier is non-empty after the
                // dialog closes, that is, when one has been stored.
                if (!memberHelper.getEinvoiceCarrier().equals("")) {
                    GenerateBarCodeHelper.openFinishedUpdateDialog(GenerateBarCodeHelper.this, activity);
                }
            }

            @Override
            public void onNegativeClick() {
                //do nothing
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "setEInvoiceCarrierDialog");
    }
}
