package tech.velreto.tpdirect.callback;


/** Receives the prime of a PlusPay payment. */
public interface TPDPlusPayGetPrimeSuccessCallback {
    void onSuccess(String prime);
}
