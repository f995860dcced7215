/*
 * Holds one sale page's fields under the sale page info answer's names, and can also be built from
 * the BFF main info response. The second constructor copies each BFF value into the public fields,
 * turning null numbers into 0 and null flags into false. It rebuilds images, SKUs, major groups,
 * shipping types and payment types as this package's classes, and keeps the response itself in a
 * transient field. SalePageWrapper reads the public fields for its plain getters and the kept
 * response for the rest. Java serialization skips the transient response, so a page restored from
 * a Parcel carries only its public fields and the requested code.
 */
package com.torlanix.data.model.salepagev2info;

import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageShippingType;

import com.torlanix.data.bffmodel.salepage.SalePageMainInfoResponse;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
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

    /** The BFF's main info as the product page keeps it ({@code null}: the page didn't load). */
    private transient SalePageMainInfoResponse mainInfo;

    /**
     * Gson and SalePageV2Info's default use this constructor; every field keeps its Java default,
     * so a wrapper around such a page reads 0, false, null or empty lists.
     */
    public Data() {
    }

    /** The sale page of the product page's queries (main and extra info); an empty page for null. */
    public Data(SalePageMainInfoResponse response) {
        // Set before the null check, so a null response leaves mainInfo null too, and the
        // wrapper's BFF-based getters then fall back to their defaults.
        mainInfo = response;
        if (response == null) {
            return;
        }
        // The BFF sends boxed numbers that may be null; each is unboxed here with null replaced by
        // 0, e.g. a missing shop id gives ShopId 0.
        SalePageId = response.getId() != null ? response.getId() : 0;
        ShopId = response.getShopId() != null ? response.getShopId() : 0;
        ShopName = response.getShopName();
        ShopCategoryId = response.getShopCategoryId() != null ? response.getShopCategoryId() : 0;
        ShopCategoryText = response.getCategoryName();
        Title = response.getTitle();
        Price = response.getPrice();
        SuggestPrice = response.getSuggestPrice();
        MinPrice = response.getMinPrice();
        MaxPrice = response.getMaxPrice();
        MinSuggestPrice = response.getMinSuggestPrice();
        MaxSuggestPrice = response.getMaxSuggestPrice();
        StatusDef = response.getStatusDef();
        SoldOutActionType = response.getSoldOutActionType();
        // Boolean.TRUE.equals turns a null flag into false instead of failing on unboxing.
        HasSKU = Boolean.TRUE.equals(response.getHasSKU());
        IsShareToBuy = Boolean.TRUE.equals(response.isShareToBuy());
        IsSalePageBundle = response.isSalePageBundle();
        IsShowStockQty = Boolean.TRUE.equals(response.isShowStockQty());
        IsRestricted = response.isRestricted();
        // ImageList, SKUPropertySetList, MajorList, ShippingTypeList and PayProfileTypeList are
        // always created, so on this path they are empty rather than null when the response has
        // none.
        ImageList = new ArrayList<>();
        if (response.getImageList() != null) {
            for (com.torlanix.data.bffmodel.salepage.SalePageImage image : response.getImageList()) {
                SalePageImage item = new SalePageImage();
                // Only the URL and SKU name set are copied, since this package's image has no type
                // field; the wrapper's getSalePageImages rebuilds typed images from the kept
                // response.
                item.PicUrl = image.getPicUrl();
                item.SKUPropertyNameSet = image.getSkuPropertyNameSet();
                ImageList.add(item);
            }
        }
        // MainImageList is the same list object as ImageList, not a copy, so adding to one shows
        // in the other.
        MainImageList = ImageList;
        SKUPropertySetList = new ArrayList<>();
        if (response.getSkuPropertySetList() != null) {
            for (com.torlanix.data.bffmodel.salepage.SKUPropertySet sku : response.getSkuPropertySetList()) {
                SKUPropertySet item = new SKUPropertySet();
                // A missing SKU id becomes 0; OnceQty and CartonQty follow the same rule.
                item.SaleProductSKUId = sku.getSaleProductSKUId() != null ? sku.getSaleProductSKUId() : 0;
                item.PropertyNameSet = sku.getPropertyNameSet();
                item.Price = sku.getPrice();
                item.SuggestPrice = sku.getSuggestPrice();
                item.OnceQty = sku.getOnceQty() != null ? sku.getOnceQty() : 0;
                item.IsShow = Boolean.TRUE.equals(sku.isShow());
                item.CartonQty = sku.getCartonQty() != null ? sku.getCartonQty() : 0;
                SKUPropertySetList.add(item);
            }
        }
        MajorList = new ArrayList<>();
        if (response.getMajorList() != null) {
            for (com.torlanix.data.bffmodel.salepage.MajorList major : response.getMajorList()) {
                MajorList item = new MajorList();
                // Only shipping type, product type and option lists are copied here; the group's
                // dates, waiting days and pickup period are read from the kept response by the
                // wrapper's getSalePageMajorList.
                item.ShippingTypeDef = major.getShippingTypeDef() != null ? major.getShippingTypeDef() : 0;
                item.ProductTypeDef = major.getProductTypeDef();
                // Each group gets its own option lists and each option list its own options, so a
                // null inner list from the BFF becomes an empty one.
                item.SKUList = new ArrayList<>();
                if (major.getSkuList() != null) {
                    for (com.torlanix.data.bffmodel.salepage.SKUData skuData : major.getSkuList()) {
                        MajorList.SKUList list = new MajorList.SKUList();
                        list.Title = skuData.getTitle();
                        list.PropertyList = new ArrayList<>();
                        if (skuData.getPropertyList() != null) {
                            for (com.torlanix.data.bffmodel.salepage.SKUData.Property property : skuData.getPropertyList()) {
                                MajorList.PropertyList option = new MajorList.PropertyList();
                                option.Name = property.getName();
                                option.PropertyNameSet = property.getPropertyNameSet();
                                list.PropertyList.add(option);
                            }
                        }
                        item.SKUList.add(list);
                    }
                }
                MajorList.add(item);
            }
        }
        // Taken as is, so this list may be null; the wrapper reads it through orEmpty.
        PayProfileTypeDefList = response.getPayProfileTypeDefList();
        ShippingTypeList = new ArrayList<>();
        if (response.getShippingTypeList() != null) {
            for (com.torlanix.data.bffmodel.salepage.ShippingType shippingType : response.getShippingTypeList()) {
                SalePageShippingType item = new SalePageShippingType();
                item.Id = shippingType.getId() != null ? shippingType.getId() : 0;
                item.ShippingProfileTypeDef = shippingType.getShippingProfileTypeDef();
                item.DisplayString = shippingType.getDisplayString();
                // FeeTypeDef holds the text from the BFF value's getValue, or null when the
                // response has no fee type.
                item.FeeTypeDef = shippingType.getFeeTypeDef() != null ? shippingType.getFeeTypeDef().getValue() : null;
                ShippingTypeList.add(item);
            }
        }
        PayProfileTypeList = new ArrayList<>();
        if (response.getPayProfileTypeList() != null) {
            for (com.torlanix.data.bffmodel.salepage.PayProfileType profile : response.getPayProfileTypeList()) {
                // The six BFF values go into the Kotlin data class in its constructor order.
                PayProfileTypeList.add(new PayProfileType(profile.getLimitedBanks(), profile.getDisplayString(),
                        profile.getPayProfileTypeDef(), profile.getDescription(), profile.getDeclaration(), profile.getExtraInfo()));
            }
        }
        // Copied last; the wrapper's isHiddenSalePage compares it with SalePageId.
        hiddenCodeOrSalePageId = response.getHiddenCodeOrSalePageId();
    }

    /** The BFF's main info of the product page's queries; null for a page built otherwise. */
    public SalePageMainInfoResponse getMainInfo() {
        return mainInfo;
    }

    public int getId() {
        return SalePageId;
    }

    public boolean isSalePageBundle() {
        return IsSalePageBundle;
    }

    public List<SKUPropertySet> getSKUPropertySetList() {
        return SKUPropertySetList;
    }

    public String getHiddenCodeOrSalePageId() {
        return hiddenCodeOrSalePageId;
    }

    /**
     * Changing it changes what isHiddenSalePage decides for any wrapper over this page.
     */
    public void setHiddenCodeOrSalePageId(String hiddenCodeOrSalePageId) {
        this.hiddenCodeOrSalePageId = hiddenCodeOrSalePageId;
    }

    public List<MajorList> getMajorList() {
        return MajorList;
    }
}
