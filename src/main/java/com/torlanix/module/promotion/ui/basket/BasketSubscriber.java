/*
 * Collects the return codes from a batch of add-to-cart calls into one message and hands it to the
 * listener when the stream completes.
 */
package com.torlanix.module.promotion.ui.basket;

import android.content.Context;

import com.torlanix.base.retrofit.NySubscriber;
import com.torlanix.data.ReturnCodeType;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.module.promotion.R;

public class BasketSubscriber extends NySubscriber<ReturnCode> {

    /**
     * Once set, every later return code is ignored.
     */
    public boolean isAborted = false;
    public boolean hasCode5102 = false;
    public boolean hasCode5103 = false;
    public boolean hasCode5104 = false;
    public boolean hasCode5106 = false;
    public String messages = "";

    public OnFetchAddToShoppingCartListener listener;
    public Context context;

    public BasketSubscriber(Context context, OnFetchAddToShoppingCartListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onNext(ReturnCode returnCode) {

        // 5105 與 5109 視為 hard fail (只保留該訊息)，其餘視為 soft fail (每種訊息各累加一次)
        if (!isAborted) {
            // Any other code, including success, leaves the state unchanged.
            if (ReturnCodeType.API5105.name().equals(returnCode.returnCode)
                || ReturnCodeType.API5109.name().equals(returnCode.returnCode)) {

                messages = returnCode.message;
                isAborted = true;
            }
            else if (!hasCode5102 && ReturnCodeType.API5102.name().equals(returnCode.returnCode)) {

                // Each soft-fail message is prefixed with a newline, so the text starts with one.
                // For example, codes 5102, 5102, 5104 give "\n" plus the first 5102 message, then
                // "\n" plus the 5104 message; the second 5102 is dropped.
                messages += "\n" + returnCode.message;
                hasCode5102 = true;
            }
            else if (!hasCode5103 && ReturnCodeType.API5103.name().equals(returnCode.returnCode)) {

                messages += "\n" + returnCode.message;
                hasCode5103 = true;
            }
            else if (!hasCode5104 && ReturnCodeType.API5104.name().equals(returnCode.returnCode)) {

                messages += "\n" + returnCode.message;
                hasCode5104 = true;
            }
            else if (!hasCode5106 && ReturnCodeType.API5106.name().equals(returnCode.returnCode)) {

                messages += "\n" + returnCode.message;
                hasCode5106 = true;
            }
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (listener != null) {

            // Soft failures are wrapped in the add_to_shopping_cart_fail string. Otherwise
            // messages is passed on unchanged: it holds the hard-fail message, or an empty string
            // if no failure code arrived.
            if ((hasCode5102 || hasCode5103 || hasCode5104 || hasCode5106) && !isAborted) {

                messages = context.getString(R.string.add_to_shopping_cart_fail, messages);

                listener.onAddToShoppingCartComplete(messages);

            } else {
                listener.onAddToShoppingCartComplete(messages);
            }

        }
    }
}
