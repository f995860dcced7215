package tech.velreto.tpdirect.callback;


/** Receives the prime of a PiWallet payment. */
public interface TPDPiWalletGetPrimeSuccessCallback {
    void onSuccess(String prime);
}
