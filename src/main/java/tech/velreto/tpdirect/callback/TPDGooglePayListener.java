package tech.velreto.tpdirect.callback;


/** Receives whether Google Pay can pay on this device (message tells why not). */
public interface TPDGooglePayListener {
    void onReadyToPayChecked(boolean isReadyToPay, String message);
}
