package com.torlanix.data.model.salepage;

import java.io.Serializable;

/**
 * One shipping option of a sale page as the sale page info API sends it; the field names are the
 * JSON keys.
 */
public class SalePageShippingType implements Serializable {
    public int Id;
    public String ShippingProfileTypeDef;
    public String DisplayString;
    public String FeeTypeDef;
}
