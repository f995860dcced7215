package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageShippingType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The sale page itself in the sale page info answer; the public field names are the JSON keys.
 */
public class Data implements Serializable {
    public int SalePageId;
    public int ShopId;
    public String ShopName;
    public int ShopCategoryId;
    public String ShopCategoryText;
    public String Title;
    public BigDecimal Price;
    public BigDecimal SuggestPrice;
    public BigDecimal MinPrice;
    public BigDecimal MaxPrice;
    public BigDecimal MinSuggestPrice;
    public BigDecimal MaxSuggestPrice;
    public String StatusDef;
    public String SoldOutActionType;
    public boolean HasSKU;
    public boolean IsShareToBuy;
    public boolean IsSalePageBundle;
    public boolean IsShowStockQty;
    public boolean IsRestricted;
    public List<SalePageImage> ImageList;
    public List<SalePageImage> MainImageList;
    public List<SKUPropertySet> SKUPropertySetList;
    public List<MajorList> MajorList;
    public List<PointsPayPairs> PointsPayPairsList;
    public List<SalePageShippingType> ShippingTypeList;
    public List<String> PayProfileTypeDefList;
    public List<PayProfileType> PayProfileTypeList;

    /**
     * The id or hidden code the page was requested by; the client sets it, the server does not send
     * it.
     */
    private String hiddenCodeOrSalePageId;

    public String getHiddenCodeOrSalePageId() {
        return hiddenCodeOrSalePageId;
    }

    public void setHiddenCodeOrSalePageId(String hiddenCodeOrSalePageId) {
        this.hiddenCodeOrSalePageId = hiddenCodeOrSalePageId;
    }

    public List<MajorList> getMajorList() {
        return MajorList;
    }
}
