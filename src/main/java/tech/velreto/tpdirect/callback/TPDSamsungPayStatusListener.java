package tech.velreto.tpdirect.callback;


/** Receives the Samsung Pay status of this device. */
public interface TPDSamsungPayStatusListener {
    void onStatusChanged(int status, android.os.Bundle data);
}
