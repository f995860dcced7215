package tech.velreto.tpdirect.callback;


/** Receives the prime of a AtomePay payment. */
public interface TPDAtomePayGetPrimeSuccessCallback {
    void onSuccess(String prime);
}
