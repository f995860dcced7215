package com.torlanix.data.model.salepagev2info;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepage.SalePageShippingType;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

/**
 * A sale page as the product screens use it: the sale page info, overlaid with its real-time
 * prices and status where those are known.
 */
public class SalePageWrapper implements Parcelable {

    /** Stands for "no sale page"; callers compare against this very instance. */
    public static final SalePageWrapper EMPTY = new SalePageWrapper(new SalePageV2Info());

    @NonNull
    private final SalePageV2Info salePageInfo;
    @NonNull
    private final SalePageRealTimeData salePageRealTimeData;

    public SalePageWrapper(@NonNull SalePageV2Info salePageInfo) {
        this(salePageInfo, SalePageRealTimeData.EMPTY);
    }

    public SalePageWrapper(@NonNull SalePageV2Info salePageInfo, @NonNull SalePageRealTimeData salePageRealTimeData) {
        this.salePageInfo = salePageInfo;
        this.salePageRealTimeData = salePageRealTimeData;
    }

    @NonNull
    public SalePageV2Info getSalePageInfo() {
        return salePageInfo;
    }

    @NonNull
    public SalePageRealTimeData getSalePageRealTimeData() {
        return salePageRealTimeData;
    }

    @NonNull
    private Data data() {
        return salePageInfo.getData();
    }

    public int getSalePageId() {
        return data().SalePageId;
    }

    public int getShopId() {
        return data().ShopId;
    }

    public String getShopName() {
        return data().ShopName;
    }

    public int getShopCategoryId() {
        return data().ShopCategoryId;
    }

    public String getShopCategoryText() {
        return data().ShopCategoryText;
    }

    public String getTitle() {
        return data().Title;
    }

    /** The id or hidden code the page was requested by. */
    public String getHiddenCode() {
        return data().getHiddenCodeOrSalePageId();
    }

    @NonNull
    public BigDecimal getPrice() {
        return priceOf(salePageRealTimeData.getPrice(), data().Price);
    }

    @NonNull
    public BigDecimal getSuggestPrice() {
        return priceOf(salePageRealTimeData.getSuggestPrice(), data().SuggestPrice);
    }

    @NonNull
    public BigDecimal getMinPrice() {
        return priceOf(salePageRealTimeData.getMinPrice(), data().MinPrice);
    }

    @NonNull
    public BigDecimal getMaxPrice() {
        return priceOf(salePageRealTimeData.getMaxPrice(), data().MaxPrice);
    }

    @NonNull
    public BigDecimal getMinSuggestPrice() {
        return priceOf(salePageRealTimeData.getMinSuggestPrice(), data().MinSuggestPrice);
    }

    @NonNull
    public BigDecimal getMaxSuggestPrice() {
        return priceOf(salePageRealTimeData.getMaxSuggestPrice(), data().MaxSuggestPrice);
    }

    /** The real-time status when known, else the one of the sale page info. */
    public String getStatusDef() {
        String realTimeStatus = salePageRealTimeData.getStatusDef();
        return realTimeStatus != null ? realTimeStatus : data().StatusDef;
    }

    public String getSoldOutActionType() {
        return data().SoldOutActionType;
    }

    public boolean hasSKU() {
        return data().HasSKU;
    }

    public boolean isShareToBuy() {
        return data().IsShareToBuy;
    }

    public boolean isSalePageBundle() {
        return data().IsSalePageBundle;
    }

    public boolean isShowStockQty() {
        return data().IsShowStockQty;
    }

    public boolean isRestricted() {
        return data().IsRestricted;
    }

    /** A page with points-plus-cash prices is bought through the SKU dialog. */
    public boolean isPointsPayProduct() {
        return !getPointsPayPairs().isEmpty();
    }

    /** The product type of the first major group; null when it has none. */
    @Nullable
    public ProductTypeDef getProductType() {
        List<MajorList> majorList = getMajorList();
        return majorList.isEmpty() ? null : ProductTypeDef.from(majorList.get(0).ProductTypeDef);
    }

    @NonNull
    public List<SKUPropertySet> getSKUPropertySetList() {
        return orEmpty(data().SKUPropertySetList);
    }

    @NonNull
    public List<MajorList> getMajorList() {
        return orEmpty(data().MajorList);
    }

    @NonNull
    public List<SalePageImage> getImageList() {
        return orEmpty(data().ImageList);
    }

    @NonNull
    public List<SalePageImage> getMainImageList() {
        return orEmpty(data().MainImageList);
    }

    @NonNull
    public List<PointsPayPairs> getPointsPayPairs() {
        return orEmpty(data().PointsPayPairsList);
    }

    @NonNull
    public List<SalePageShippingType> getShippingTypeList() {
        return orEmpty(data().ShippingTypeList);
    }

    @NonNull
    public List<String> getPayProfileTypeDefList() {
        return orEmpty(data().PayProfileTypeDefList);
    }

    @NonNull
    public List<PayProfileType> getPayProfileTypeList() {
        return orEmpty(data().PayProfileTypeList);
    }

    @NonNull
    private static BigDecimal priceOf(@Nullable BigDecimal realTimePrice, @Nullable BigDecimal infoPrice) {
        if (realTimePrice != null) {
            return realTimePrice;
        }
        return infoPrice != null ? infoPrice : BigDecimal.ZERO;
    }

    @NonNull
    private static <T> List<T> orEmpty(@Nullable List<T> list) {
        return list != null ? list : Collections.emptyList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeSerializable(salePageInfo);
        dest.writeSerializable(salePageRealTimeData);
    }

    public static final Creator<SalePageWrapper> CREATOR = new Creator<SalePageWrapper>() {
        @Override
        public SalePageWrapper createFromParcel(Parcel source) {
            SalePageV2Info info = (SalePageV2Info) source.readSerializable();
            SalePageRealTimeData realTimeData = (SalePageRealTimeData) source.readSerializable();
            return new SalePageWrapper(info, realTimeData);
        }

        @Override
        public SalePageWrapper[] newArray(int size) {
            return new SalePageWrapper[size];
        }
    };
}
