package tech.velreto.tpdirect.callback;

import tech.velreto.tpdirect.api.pluspay.TPDPlusPayResult;

/** Receives the result of a Plus Pay payment, or its failure. */
public interface TPDPlusPayResultListener {
    void onResult(TPDPlusPayResult result);

    void onFailure(int status, String message);
}
