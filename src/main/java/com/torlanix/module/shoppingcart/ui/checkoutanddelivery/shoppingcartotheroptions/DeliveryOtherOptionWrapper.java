/*
 * Pairs one row of the delivery other-options list with a temperature group key and a list
 * position. A row built from a DeliveryType copies that type's default temperature key. It also
 * forwards selection reads and writes to the DeliveryType, so selection state lives in the model
 * rather than here. A row built from a bare string carries only that string as its key.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import com.torlanix.data.model.shoppingcart.v4.DeliveryType;

public class DeliveryOtherOptionWrapper {

    public DeliveryType deliveryType;

    public String temperatureType;

    public int position;

    public DeliveryOtherOptionWrapper(DeliveryType deliveryType) {
        this.deliveryType = deliveryType;
        // Copied once, so later changes to the DeliveryType's default temperature do not reach
        // this field.
        this.temperatureType = deliveryType.getTemperatureTypeDef();
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }

    public boolean isSelected() {
        return deliveryType.isSelected();
    }

    public void setSelected(boolean isSelected) {
        deliveryType.setSelected(isSelected);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * deliveryType stays null here, so getDeliveryType returns null and isSelected or setSelected
     * would throw; use this form only for rows that are never selected.
     */
    public DeliveryOtherOptionWrapper(String temperatureType) {
        this.temperatureType = temperatureType;
    }

    public String getTemperatureType() {
        return temperatureType;
    }
}
