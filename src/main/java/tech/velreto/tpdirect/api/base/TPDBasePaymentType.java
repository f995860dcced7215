package tech.velreto.tpdirect.api.base;

/** Base of the payment types whose results come back through the SDK's event bus. */
public abstract class TPDBasePaymentType {
}
