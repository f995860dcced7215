/*
 * Turns task outcomes into calls on a TPDAtomePayResultListener, and hands that listener to the
 * AtomePayEventObserver before each report. On success the JSON fields become a TPDAtomePayResult.
 * On task failure a ConfirmAtomePayFailureEvent is posted on the default EventBus before the
 * listener hears the error. Neither callback looks at the TPDAPI value, so every result is handled
 * the same way.
 */
package tech.velreto.tpdirect.api;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.atomepay.AtomePayEventObserver;
import tech.velreto.tpdirect.api.base.TPDBasePaymentType;
import tech.velreto.tpdirect.callback.TPDAtomePayResultListener;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

/**
 * eventObserver and resultListener must be set before a result arrives, since neither is
 * null-checked.
 */
public class TPDAtomePay extends TPDBasePaymentType implements TPDTaskListener {
    public AtomePayEventObserver eventObserver;
    public TPDAtomePayResultListener resultListener;


    @Override
    public void onTaskSuccess(JSONObject result, TPDAPIHelper.TPDAPI tpdApi) {
        // Both callbacks run eventObserver.setResultListener(resultListener) before reporting
        // anything.
        eventObserver.setResultListener(resultListener);
        try {
            // A missing key or non-numeric status goes to resultListener.onFailure, with the Unknown
            // reason's ordinal and the exception message.
            int status = Integer.parseInt(result.getString("status"));
            String recTradeId = result.getString("rec_trade_id");
            String bankTransactionId = result.getString("bank_transaction_id");
            String orderNumber = result.getString("order_number");

            // The status is the parsed integer, and the three string fields are passed in the
            // order they were read.
            TPDAtomePayResult payResult = new TPDAtomePayResult(status, recTradeId, bankTransactionId, orderNumber);

            resultListener.onResult(payResult);
        } catch (Exception e) {
            resultListener.onFailure(AtomePayEventObserver.ConfirmAtomePayFailureEvent.FAILURE_REASON.Unknown.ordinal(),e.getMessage());
        }
    }

    @Override
    public void onTaskFailed(int code, String message, TPDAPIHelper.TPDAPI api) {
        eventObserver.setResultListener(resultListener);
        // The event always carries the Unknown reason; only its message comes from the task.
        AtomePayEventObserver.ConfirmAtomePayFailureEvent event = new AtomePayEventObserver.ConfirmAtomePayFailureEvent(AtomePayEventObserver.ConfirmAtomePayFailureEvent.FAILURE_REASON.Unknown);
        event.message = message;
        EventBus.getDefault().post(event);

        // Here the listener gets the task's own code. A parse failure in onTaskSuccess reports the
        // Unknown ordinal instead and posts no event.
        resultListener.onFailure(code,message);
    }
}
