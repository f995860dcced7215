package tech.velreto.tpdirect.api;

/** The card server the SDK is set up for (TPDSetup.init). */
public enum TPDServerType {
    Sandbox,
    Production
}
