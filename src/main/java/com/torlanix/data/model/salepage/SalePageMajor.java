package com.torlanix.data.model.salepage;

import com.torlanix.data.model.gson.TorlanixDate;

import java.io.Serializable;

/**
 * A sale page's major group as the product page reads it: how it ships (type, date, waiting days,
 * end date), its regular-order wording, the pick-up period and its (virtual) product type.
 */
public class SalePageMajor implements Serializable {
    public int ShippingTypeDef;
    public TorlanixDate ShippingDate;
    public String ShippingWaitingDays;
    public TorlanixDate ShippingEndDate;
    public String OrderFrequencySelectionDesc;
    public int PickupPeriodDays;
    public String ProductTypeDef;
    public String VirtualProductDisplayTypeDef;
}
