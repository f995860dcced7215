package tech.velreto.tpdirect.api;

import org.json.JSONObject;

import tech.velreto.tpdirect.api.atomepay.AtomePayEventObserver;
import tech.velreto.tpdirect.api.base.TPDBasePaymentType;
import tech.velreto.tpdirect.callback.TPDAtomePayResultListener;
import tech.velreto.tpdirect.model.TPDTaskListener;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

/**
 * Fields a and b must be set before a result arrives, since neither is null-checked.
 */
public class TPDAtomePay extends TPDBasePaymentType implements TPDTaskListener {
    public AtomePayEventObserver a;
    public TPDAtomePayResultListener b;


    @Override
    public void a(JSONObject result, TPDAPIHelper.TPDAPI tpdApi) {
        // Both callbacks run a.k(b) before reporting anything.
        a.k(b);
        try {
            // A missing key or non-numeric status goes to b.a, with the Unknown reason's ordinal
            // and the exception message.
            int status = Integer.parseInt(result.getString("status"));
            String recTradeId = result.getString("rec_trade_id");
            String bankTransactionId = result.getString("bank_transaction_id");
            String orderNumber = result.getString("order_number");

            TPDAtomePayResult payResult = new TPDAtomePayResult(status, recTradeId, bankTransactionId, orderNumber);

            b.b(payResult);
        } catch (Exception e) {
            b.a(AtomePayEventObserver.ConfirmAtomePayFailureEvent.FAILURE_REASON.Unknown.ordinal(),e.getMessage());
        }
    }

    @Override
    public void b(int code, String message, TPDAPIHelper.TPDAPI api) {
        a.k(b);
        // The failure is posted on the EventBus before the listener is told.
        AtomePayEventObserver.ConfirmAtomePayFailureEvent event = new AtomePayEventObserver.ConfirmAtomePayFailureEvent(AtomePayEventObserver.ConfirmAtomePayFailureEvent.FAILURE_REASON.Unknown);
        event.c(message);
        EventBus.d().a(event);

        b.a(code,message);
    }
}
