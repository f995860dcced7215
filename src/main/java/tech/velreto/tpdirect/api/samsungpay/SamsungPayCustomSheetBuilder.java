/*
 * Holds the settings for a Samsung Pay custom payment sheet: one CustomSheet, flags that say which
 * controls to include, and the currency and amounts. The nested classes subclass the SDK's control
 * types without adding behaviour, except the two plain text controls, which give a fixed ID to
 * their parent. All fields are public and mutable. Nothing here checks them against each other,
 * and toString prints every one of them.
 */
package tech.velreto.tpdirect.api.samsungpay;

import androidx.annotation.NonNull;

import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.PlainTextControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetUpdatedListener;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SpinnerControl;

class SamsungPayCustomSheetBuilder implements SheetUpdatedListener {
    public static class AmountControl extends AmountBoxControl {
    }
    public static class BillingAddressControl extends AddressControl {
    }
    public static class ShippingAddressControl extends AddressControl {
    }
    public static class PreDefinedPlainTextControl extends PlainTextControl {
        /**
         * Every instance passes the same fixed control ID to PlainTextControl, so two of these
         * controls in one sheet would share an ID.
         */
        public PreDefinedPlainTextControl() {
            super("preDefinedPlainTextControl");
        }
    }
    public static class EditablePlainTextControl extends PlainTextControl {
        public EditablePlainTextControl() {
            super("editablePlainTextControl");
        }
    }
    public static class ShippingMethodControl extends SpinnerControl {
    }

    /**
     * The sheet is created with the builder and this reference never changes, but callers can
     * still change its contents.
     */
    public final CustomSheet customSheet = new CustomSheet();
    /**
     * These flags all start false, and in this class only toString reads them.
     */
    public boolean needShippingAddrControl = false;
    public boolean needBillingAddrControl = false;
    public boolean needPreDefinedPlainTextControl = false;
    public boolean needEditablePlainTextControl = false;
    public boolean needShippingMethodControl = false;

    public String currencyCode;
    public double itemTotalAmount;
    public double shippingPrice;

    public double tax;
    /**
     * totalPrice is stored on its own and is not computed here from itemTotalAmount, shippingPrice
     * and tax, so keeping it equal to their sum is up to whoever sets these fields.
     */
    public double totalPrice;

    public SamsungPayCustomSheetBuilder() {
    }

    @NonNull
    @Override
    public String toString() {
        // The labels use m-prefixed names that differ from the field names, so log output will not
        // match the source names.
        return "SamsungPayCustomSheetBuilder{" +
                "mCustomSheet=" + customSheet +
                ", mNeedShippingAddrCtrl=" + needShippingAddrControl +
                ", mNeedBillingAddrCtrl=" + needBillingAddrControl +
                ", mNeedPreDefinedPlainTextControl=" + needPreDefinedPlainTextControl +
                ", mNeedEditablePlainTextControl=" + needEditablePlainTextControl +
                ", mNeedShippingMethodControl=" + needShippingMethodControl +
                ", mCurrencyCode='" + currencyCode + '\'' +
                ", mItemTotalAmount=" + itemTotalAmount +
                ", mShippingPrice=" + shippingPrice +
                ", mTax=" + tax +
                ", mTotalPrice=" + totalPrice +
                '}';
    }
}
