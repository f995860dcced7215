// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2, a download with no Maven
// coordinate): a control of the custom payment sheet, which no Samsung Pay app ever shows here.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public class SpinnerControl extends SheetControl {
    public SpinnerControl() {
        super(null);
    }
}
