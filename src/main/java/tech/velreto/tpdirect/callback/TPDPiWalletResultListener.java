package tech.velreto.tpdirect.callback;

import tech.velreto.tpdirect.api.TPDPiWalletResult;

/** Receives the result of a Pi Wallet payment, or its failure. */
public interface TPDPiWalletResultListener {
    void onResult(TPDPiWalletResult result);

    void onFailure(int status, String message);
}
