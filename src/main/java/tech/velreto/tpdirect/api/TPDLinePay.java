/*
 * Receives server answers for two Line Pay calls and routes them to whichever listeners the caller
 * has set on the public fields. A prime answer first stores cs_key through TPDSetup, then hands
 * the prime to primeCallback; a confirm answer is turned into a TPDLinePayResult for
 * resultListener. Failures of either call, and answers that cannot be parsed, go to
 * failureCallback or resultListener with the server's status or -4.
 */
package tech.velreto.tpdirect.api;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDLinePayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDLinePayResultListener;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.utils.SDKLog;

/**
 * An api for integrating Line Pay.
 */
public class TPDLinePay implements TPDTaskListener {

    /**
     * Handed to TPDSetup.getInstance when a prime arrives, which also stores it as TPDSetup's
     * shared context.
     */
    public Context context;
    public TPDLinePayGetPrimeSuccessCallback primeCallback;
    public TPDGetPrimeFailureCallback failureCallback;
    public TPDLinePayResultListener resultListener;
    
    /**
     * This method handles responses from server.
     *
     * @param response The server response.
     * @param tpdApi   Handles response of which api.
     */
    @Override
    public void onTaskSuccess(final JSONObject response, final TPDAPIHelper.TPDAPI tpdApi) {
        switch (tpdApi) {
            case GetLinePayPrime:
                try {
                    String csKey = response.getString("cs_key");
                    // cs_key is saved before prime is read, so an answer with cs_key but no prime
                    // still stores the key and then reports -4.
                    TPDSetup.getInstance(context).saveCsKey(csKey);
                    String prime = response.getString("prime");

                    if (primeCallback != null) {
                        primeCallback.onSuccess(prime);
                    }
                } catch (JSONException e) {
                    if (failureCallback != null) {
                        failureCallback.onFailure(-4, "Unknown Error");
                    }
                }
                break;
            case ConfirmLinePay:
                try {
                    // status arrives as a string and is parsed with Integer.parseInt, so "0"
                    // becomes 0; a non-numeric value throws NumberFormatException, which the broad
                    // catch below also turns into -4 for onParseFail.
                    String status = response.getString("status");
                    String recTradeId = response.getString("rec_trade_id");
                    String bankTransactionId = response.getString("bank_transaction_id");
                    String orderNumber = response.getString("order_number");
                    if (resultListener != null) {
                        resultListener.onParseSuccess(
                            TPDLinePayResult.create(
                                Integer.parseInt(status),
                                recTradeId,
                                bankTransactionId,
                                orderNumber));
                    }
                } catch (Exception e) {
                    if (resultListener != null) {
                        resultListener.onParseFail(-4, "Unknown Error");
                    }
                }
                break;
            default:
                SDKLog.e("TPDLinePay", "Wrong tpdApi:" + tpdApi);
                break;
        }
    }

    /**
     * This method handles fail response from server.
     *
     * @param status  The error status.
     * @param message The error message.
     * @param tpdApi  Handles response of which api.
     */
    @Override
    public void onTaskFailed(
        final int status, final String message, final TPDAPIHelper.TPDAPI tpdApi) {
        switch (tpdApi) {
            case GetLinePayPrime:
                if (failureCallback != null) {
                    failureCallback.onFailure(status, message);
                }
                break;
            case ConfirmLinePay:
                // Confirm failures go to resultListener rather than failureCallback, so each of
                // the two calls has its own error path.
                if (resultListener != null) { 
                    resultListener.onParseFail(status, message);
                }
                break;
            default:
                SDKLog.e("TPDLinePay", "Wrong tpdApi:" + tpdApi);
                 break;
        }
    }
}
