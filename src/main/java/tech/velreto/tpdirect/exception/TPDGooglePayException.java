package tech.velreto.tpdirect.exception;

/** Thrown when the payment cannot be set up with the given parameters. */
public class TPDGooglePayException extends Exception {
    public TPDGooglePayException(String message) {
        super(message);
    }
}
