/*
 * A mutable holder filled through setters; the getters hand back the stored arrays themselves, so
 * changing an array a getter returned changes this merchant's settings too.
 */
package tech.velreto.tpdirect.api;

/** The merchant's Google Pay settings: its name, the card networks and auth methods it takes. */
public class TPDMerchant {
    private String merchantName;
    /**
     * Starts as an empty array, so getSupportedNetworks yields no networks rather than null before
     * it is set.
     */
    private TPDCard.CardType[] supportedNetworks = new TPDCard.CardType[0];
    /**
     * No default here: getSupportedAuthMethods returns null until setSupportedAuthMethods is
     * called.
     */
    private TPDCard.AuthMethod[] supportedAuthMethods;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public TPDCard.CardType[] getSupportedNetworks() {
        return supportedNetworks;
    }

    public void setSupportedNetworks(TPDCard.CardType[] supportedNetworks) {
        this.supportedNetworks = supportedNetworks;
    }

    public TPDCard.AuthMethod[] getSupportedAuthMethods() {
        return supportedAuthMethods;
    }

    public void setSupportedAuthMethods(TPDCard.AuthMethod[] supportedAuthMethods) {
        this.supportedAuthMethods = supportedAuthMethods;
    }
}
