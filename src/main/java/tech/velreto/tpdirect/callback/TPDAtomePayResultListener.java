package tech.velreto.tpdirect.callback;

import tech.velreto.tpdirect.api.TPDAtomePayResult;

/** Receives the result of an Atome payment, or its failure. */
public interface TPDAtomePayResultListener {
    void onResult(TPDAtomePayResult result);

    void onFailure(int status, String message);
}
