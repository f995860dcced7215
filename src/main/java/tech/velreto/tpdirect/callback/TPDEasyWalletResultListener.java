package tech.velreto.tpdirect.callback;

import tech.velreto.tpdirect.api.TPDEasyWalletResult;

/** Receives the parsed result of a EasyWallet payment, or why it could not be parsed. */
public interface TPDEasyWalletResultListener {
    void onParseSuccess(TPDEasyWalletResult result);

    void onParseFail(int status, String message);
}
