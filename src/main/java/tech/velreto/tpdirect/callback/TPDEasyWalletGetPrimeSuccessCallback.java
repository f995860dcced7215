package tech.velreto.tpdirect.callback;


/** Receives the prime of a EasyWallet payment. */
public interface TPDEasyWalletGetPrimeSuccessCallback {
    void onSuccess(String prime);
}
