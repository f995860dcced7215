package tech.velreto.tpdirect.callback;


/** Receives the prime of a LinePay payment. */
public interface TPDLinePayGetPrimeSuccessCallback {
    void onSuccess(String prime);
}
