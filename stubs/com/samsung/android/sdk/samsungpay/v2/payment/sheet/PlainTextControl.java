// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2, a download with no Maven
// coordinate): a text control of the custom payment sheet, named by its id.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public class PlainTextControl extends SheetControl {
    public PlainTextControl(String controlId) {
        super(controlId);
    }
}
