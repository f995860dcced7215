package tech.velreto.tpdirect.exception;

/** Thrown when the payment cannot be set up with the given parameters. */
public class TPDEasyWalletException extends Exception {
    public TPDEasyWalletException(String message) {
        super(message);
    }
}
