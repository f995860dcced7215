// Stand-in for the Samsung Pay SDK (com.samsung.android.sdk.samsungpay.v2, a download with no Maven
// coordinate): told of sheet changes. The card SDK's implementation declares no method, so the
// stand-in has none.
package com.samsung.android.sdk.samsungpay.v2.payment.sheet;

public interface SheetUpdatedListener {
}
