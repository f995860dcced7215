package app.renririx;

/** The device service's server the SDK is set up for (MerchantSetup). */
public enum ServerType {
    Sandbox,
    Production
}
