package com.torlanix.data.model.salepage;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One SKU of a sale page as the sale page info API sends it; the field names are the JSON keys.
 */
public class SKUPropertySet implements Serializable {
    public int SaleProductSKUId;
    public String PropertyNameSet;
    public BigDecimal Price;
    public BigDecimal SuggestPrice;
    public int OnceQty;
    public int StockQty;
    public boolean IsShow;
    /** How many units a carton (a partial pick-up's unit) holds. */
    public int CartonQty;
}
