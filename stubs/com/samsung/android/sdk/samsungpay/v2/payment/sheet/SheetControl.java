// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2, a download with no Maven
// coordinate): the base of the custom payment sheet's controls.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public abstract class SheetControl {
    private final String controlId;

    SheetControl(String controlId) {
        this.controlId = controlId;
    }

    public String getControlId() {
        return controlId;
    }
}
