package tech.velreto.tpdirect.callback;


/** Receives a failed prime request: the status code and its message. */
public interface TPDGetPrimeFailureCallback {
    void onFailure(int status, String message);
}
