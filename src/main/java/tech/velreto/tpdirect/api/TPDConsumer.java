/*
 * Holds three flags, each false until its setter is called; a caller sets the ones it needs before
 * the Google Pay sheet is built, and each getter returns the last value set.
 */
package tech.velreto.tpdirect.api;

/** What the Google Pay sheet asks the consumer for: e-mail, shipping address, phone number. */
public class TPDConsumer {
    /**
     * A boolean field defaults to false, so an unset flag asks for nothing.
     */
    private boolean emailRequired;
    private boolean shippingAddressRequired;
    private boolean phoneNumberRequired;

    public boolean isEmailRequired() {
        return emailRequired;
    }

    public void setEmailRequired(boolean emailRequired) {
        this.emailRequired = emailRequired;
    }

    public boolean isShippingAddressRequired() {
        return shippingAddressRequired;
    }

    public void setShippingAddressRequired(boolean shippingAddressRequired) {
        this.shippingAddressRequired = shippingAddressRequired;
    }

    public boolean isPhoneNumberRequired() {
        return phoneNumberRequired;
    }

    public void setPhoneNumberRequired(boolean phoneNumberRequired) {
        this.phoneNumberRequired = phoneNumberRequired;
    }
}
