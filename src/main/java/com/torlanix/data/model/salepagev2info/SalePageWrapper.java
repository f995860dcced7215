/*
 * Wraps a sale page info answer and a real-time data object, both fixed at construction, and
 * answers the product screens' questions about the page. Prices and status prefer the real-time
 * value and fall back to the info answer, with prices ending at zero when both are missing. Lists
 * from the info's Data go through orEmpty and are never null, while promotions, coupons, gifts,
 * pickup dates, videos and similar values come from the BFF response kept in Data and take a
 * default when it is absent. The wrapper travels in Parcels by Java-serializing its two parts.
 */
package com.torlanix.data.model.salepagev2info;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageRealTimeData;
import com.torlanix.data.model.salepage.SalePageShippingType;

import com.torlanix.data.bffmodel.salepage.SalePageMainInfoResponse;
import com.torlanix.data.bffmodel.scalar.NyTimestamp;
import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.data.model.salepagegroup.SalePageGroup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A sale page as the product screens use it: the sale page info, overlaid with its real-time
 * prices and status where those are known.
 */
public class SalePageWrapper implements Parcelable {

    /** Stands for "no sale page"; callers compare against this very instance. */
    public static final SalePageWrapper EMPTY = new SalePageWrapper(new SalePageV2Info());

    /**
     * Never reassigned; its Data supplies the page fields that every getter reads or falls back
     * to.
     */
    @NonNull
    private final SalePageV2Info salePageInfo;
    /**
     * Defaults to SalePageRealTimeData.EMPTY, whose values are all null, so every price and the
     * status then come from the info answer.
     */
    @NonNull
    private final SalePageRealTimeData salePageRealTimeData;

    /**
     * Used where no real-time lookup has been made; it passes the shared empty real-time instance
     * rather than a new one.
     */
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

    /**
     * Reads SalePageV2Info.data, which the Kotlin class declares non-null and sets to an empty
     * Data by default.
     */
    @NonNull
    private Data data() {
        return salePageInfo.getData();
    }

    /**
     * These field getters read Data directly with no real-time overlay, so they return 0, false or
     * null as the info answer left them.
     */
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
        // Returns the raw value, which may be an id or a code; isHiddenSalePage tells the two
        // apart.
        return data().getHiddenCodeOrSalePageId();
    }

    @NonNull
    public BigDecimal getPrice() {
        // E.g. real-time 120 with info 150 gives 120; real-time null with info 150 gives 150; both
        // null gives 0.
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
        // Unlike the prices, the status has no final default and can be null when both sources
        // lack it.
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
        // True only when Data's PointsPayPairsList holds at least one pair; a null list reads as
        // empty through orEmpty.
        return !getPointsPayPairs().isEmpty();
    }

    /** The product type of the first major group; null when it has none. */
    @Nullable
    public ProductTypeDef getProductType() {
        List<MajorList> majorList = getMajorList();
        // Only the first major group counts; ProductTypeDef.from turns its text into the result.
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

    /** The first main image's URL (empty without one). */
    @NonNull
    public String getPicURL() {
        List<SalePageImage> images = getMainImageList();
        // A first image with a null URL also gives the empty string, so the result is never null.
        return images.isEmpty() || images.get(0).PicUrl == null ? "" : images.get(0).PicUrl;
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

    /** The page's credit-card installments (the extra query's). */
    @NonNull
    public List<com.torlanix.data.bffmodel.salepage.InstallmentList> getInstallmentList() {
        SalePageMainInfoResponse info = mainInfo();
        // Pages without a kept BFF response, such as those restored from a Parcel, have no
        // installments.
        return info == null ? Collections.emptyList() : orEmpty(info.getInstallmentList());
    }

    /** The BFF main info of the product page's queries; null for a page built from the web API. */
    @Nullable
    private SalePageMainInfoResponse mainInfo() {
        return data().getMainInfo();
    }

    /** The promotions the page takes part in (the extra query's), as the product page's activities read them. */
    @NonNull
    public List<Promotion> getPromotions() {
        // A fresh list is built on each call from the kept response; without one it stays empty.
        List<Promotion> promotions = new ArrayList<>();
        SalePageMainInfoResponse info = mainInfo();
        if (info != null && info.getPromotion() != null) {
            for (com.torlanix.data.bffmodel.salepage.Promotion p : info.getPromotion()) {
                // When toTorlaNixDate gives null, a new TorlanixDate() takes its place, since
                // Promotion's dates are non-null.
                TorlanixDate start = NyTimestamp.toTorlaNixDate(p.getStartDateTime());
                TorlanixDate end = NyTimestamp.toTorlaNixDate(p.getEndDateTime());
                // The type is matched by enum constant name; null or text that names no constant
                // leaves Unknown.
                com.torlanix.promote.ConditionTypeEnum type = com.torlanix.promote.ConditionTypeEnum.Unknown;
                for (com.torlanix.promote.ConditionTypeEnum t : com.torlanix.promote.ConditionTypeEnum.values()) {
                    if (t.name().equals(p.getTypeDef())) type = t;
                }
                // Arguments follow Promotion's constructor order; a null promotion id becomes 0.
                promotions.add(new Promotion(
                        start != null ? start : new TorlanixDate(), end != null ? end : new TorlanixDate(),
                        Boolean.TRUE.equals(p.isPromotionEngine()), type,
                        com.torlanix.promote.ConditionDiscountTypeEnum.from(p.getDiscountTypeDef()),
                        p.getPromotionEngineMemberCollectionId(), p.getPromotionEngineTargetMemberType(),
                        p.getDisplaySetting(), p.getSalePagePromotionLabel(),
                        p.getPromotionId() != null ? p.getPromotionId() : 0, p.getName()));
            }
        }
        return promotions;
    }

    /** The page's e-coupons (the extra query's), as one shop's e-coupon list. */
    @NonNull
    public List<com.torlanix.data.model.ecoupon.ECouponShopECoupon> getECoupons() {
        SalePageMainInfoResponse info = mainInfo();
        // A missing coupon list gives no shop entry at all, while an empty BFF list still gives
        // one shop with no coupons.
        if (info == null || info.getECoupon() == null) {
            return Collections.emptyList();
        }
        // All coupons go under this page's shop id in a single entry.
        com.torlanix.data.model.ecoupon.ECouponShopECoupon shop = new com.torlanix.data.model.ecoupon.ECouponShopECoupon();
        shop.ShopId = getShopId();
        shop.ECouponList = new ArrayList<>();
        for (com.torlanix.data.bffmodel.salepage.ECoupon c : info.getECoupon()) {
            com.torlanix.data.model.ecoupon.ECouponDetail detail = new com.torlanix.data.model.ecoupon.ECouponDetail();
            detail.Id = c.getId() != null ? c.getId() : 0;
            detail.Name = c.getName();
            detail.EcouponWording = c.getECouponWording();
            // A null type becomes the empty string, while a null discount type stays null.
            detail.TypeDef = c.getTypeDef() != null ? c.getTypeDef() : "";
            detail.DiscountTypeDef = c.getDiscountTypeDef();
            TorlanixDate start = NyTimestamp.toTorlaNixDate(c.getStartDateTime());
            TorlanixDate end = NyTimestamp.toTorlaNixDate(c.getEndDateTime());
            detail.StartDateTime = start != null ? start : new TorlanixDate();
            detail.EndDateTime = end != null ? end : new TorlanixDate();
            detail.isOfferBySystem = c.isOfferBySystem();
            shop.ECouponList.add(detail);
        }
        // singletonList cannot be changed, so callers must copy it before adding shops.
        return Collections.singletonList(shop);
    }

    /** The gifts that come with the page (the main query's). */
    @NonNull
    public List<com.torlanix.data.bffmodel.salepage.SalePageGift> getGifts() {
        SalePageMainInfoResponse info = mainInfo();
        return info != null && info.getSalePageGiftList() != null ? info.getSalePageGiftList() : Collections.emptyList();
    }

    /** The page's pictures as the product page shows them (type "SalePage"). */
    @NonNull
    public ArrayList<com.torlanix.data.model.salepage.SalePageImage> getSalePageImages() {
        // Built afresh on each call from the kept response and, unlike Data.ImageList, carries
        // each image's type.
        ArrayList<com.torlanix.data.model.salepage.SalePageImage> images = new ArrayList<>();
        SalePageMainInfoResponse info = mainInfo();
        if (info != null && info.getImageList() != null) {
            for (com.torlanix.data.bffmodel.salepage.SalePageImage image : info.getImageList()) {
                com.torlanix.data.model.salepage.SalePageImage item = new com.torlanix.data.model.salepage.SalePageImage();
                item.PicUrl = image.getPicUrl();
                item.Type = image.getType();
                item.SKUPropertyNameSet = image.getSkuPropertyNameSet();
                images.add(item);
            }
        }
        return images;
    }

    /** The page's major groups with their shipping details, as the product page reads them. */
    @NonNull
    public ArrayList<SalePageMajor> getSalePageMajorList() {
        // A fresh list on each call; dates go through toTorlaNixDate and may be null, while
        // missing numbers become 0.
        ArrayList<SalePageMajor> majors = new ArrayList<>();
        SalePageMainInfoResponse info = mainInfo();
        if (info != null && info.getMajorList() != null) {
            for (com.torlanix.data.bffmodel.salepage.MajorList major : info.getMajorList()) {
                SalePageMajor item = new SalePageMajor();
                item.ShippingTypeDef = major.getShippingTypeDef() != null ? major.getShippingTypeDef() : 0;
                item.ShippingDate = NyTimestamp.toTorlaNixDate(major.getShippingDate());
                item.ShippingWaitingDays = major.getShippingWaitingDays();
                item.ShippingEndDate = NyTimestamp.toTorlaNixDate(major.getShippingEndDate());
                item.OrderFrequencySelectionDesc = major.getOrderFrequencySelectionDesc();
                item.PickupPeriodDays = major.getPickupPeriodDays() != null ? major.getPickupPeriodDays() : 0;
                item.ProductTypeDef = major.getProductTypeDef();
                item.VirtualProductDisplayTypeDef = major.getVirtualProductDisplayTypeDef();
                majors.add(item);
            }
        }
        return majors;
    }

    public boolean isShowTradesOrderList() {
        SalePageMainInfoResponse info = mainInfo();
        // This and the flag getters below give false when no response is kept or its value is
        // null.
        return info != null && Boolean.TRUE.equals(info.isShowTradesOrderList());
    }

    @Nullable
    public String getTradesOrderListUri() {
        SalePageMainInfoResponse info = mainInfo();
        // Returns what getPath gives of the URI, or null when either the response or the URI is
        // missing.
        return info != null && info.getTradesOrderListUri() != null ? info.getTradesOrderListUri().getPath() : null;
    }

    public boolean isDisplayExcludeECouponDiscount() {
        SalePageMainInfoResponse info = mainInfo();
        return info != null && Boolean.TRUE.equals(info.isDisplayExcludeECouponDiscount());
    }

    public boolean isShowSoldQty() {
        SalePageMainInfoResponse info = mainInfo();
        return info != null && Boolean.TRUE.equals(info.isShowSoldQty());
    }

    public int getSoldQty() {
        SalePageMainInfoResponse info = mainInfo();
        // A missing sold quantity reads as 0, the same as when no response is kept.
        return info != null && info.getSoldQty() != null ? info.getSoldQty() : 0;
    }

    /** When selling starts (epoch 0 when the page gives none). */
    @NonNull
    public TorlanixDate getSellingStartDateTime() {
        SalePageMainInfoResponse info = mainInfo();
        TorlanixDate date = info != null ? NyTimestamp.toTorlaNixDate(info.getSellingStartDateTime()) : null;
        // A new default date is built on each call, so the result is never null.
        return date != null ? date : new TorlanixDate("", "0", "");
    }

    /** When the page is listed (epoch 0 when the page gives none). */
    @NonNull
    public TorlanixDate getListingStartDateTime() {
        SalePageMainInfoResponse info = mainInfo();
        TorlanixDate date = info != null ? NyTimestamp.toTorlaNixDate(info.getListingStartDateTime()) : null;
        return date != null ? date : new TorlanixDate("", "0", "");
    }

    /** The video shown before the pictures (the main image video). */
    @Nullable
    public String getFirstScreenLeadingYoutubeURL() {
        SalePageMainInfoResponse info = mainInfo();
        // Null when no response is kept or it has no main image video.
        return info != null && info.getMainImageVideo() != null ? info.getMainImageVideo().getVideoUrl() : null;
    }

    /** The video shown after the pictures: the pages of this API give none. */
    @Nullable
    public String getFirstScreenTailingYoutubeURL() {
        return null;
    }

    public boolean getIsPurchaseExtra() {
        SalePageMainInfoResponse info = mainInfo();
        return info != null && Boolean.TRUE.equals(info.isPurchaseExtra());
    }

    @Nullable
    public BigDecimal getPurchaseExtraAmountThreshold() {
        SalePageMainInfoResponse info = mainInfo();
        // The threshold is returned as the BFF gives it, null included.
        return info != null ? info.getPurchaseExtraAmountThreshold() : null;
    }

    /** A page opened by its hidden code rather than its id. */
    public boolean isHiddenSalePage() {
        String code = data().getHiddenCodeOrSalePageId();
        // E.g. requested by "123" with SalePageId 123 gives false; requested by "abc" gives true;
        // a null or empty value gives false.
        return code != null && !code.isEmpty() && !code.equals(String.valueOf(data().SalePageId));
    }

    public boolean isEnableBookingPickupDate() {
        SalePageMainInfoResponse info = mainInfo();
        return info != null && Boolean.TRUE.equals(info.isEnableBookingPickupDate());
    }

    public int getPrepareDays() {
        SalePageMainInfoResponse info = mainInfo();
        return info != null && info.getPrepareDays() != null ? info.getPrepareDays() : 0;
    }

    @Nullable
    public TorlanixDate getAvailablePickupStartDateTime() {
        SalePageMainInfoResponse info = mainInfo();
        // Null when no response is kept or the BFF gives no time; unlike the selling and listing
        // times, there is no default date here.
        return info != null ? NyTimestamp.toTorlaNixDate(info.getAvailablePickupStartDateTime()) : null;
    }

    @Nullable
    public TorlanixDate getAvailablePickupEndDateTime() {
        SalePageMainInfoResponse info = mainInfo();
        return info != null ? NyTimestamp.toTorlaNixDate(info.getAvailablePickupEndDateTime()) : null;
    }

    public int getLocationId() {
        SalePageMainInfoResponse info = mainInfo();
        // 0 when no response is kept or it has no location id.
        return info != null && info.getLocationId() != null ? info.getLocationId() : 0;
    }

    @NonNull
    public List<DisplayTagGroup> getDisplayTagGroups() {
        SalePageMainInfoResponse info = mainInfo();
        // Both a missing response and a null tag list give an empty list.
        return info != null ? orEmpty(info.getDisplayTags()) : Collections.emptyList();
    }

    public boolean isComingSoon() {
        SalePageMainInfoResponse info = mainInfo();
        return info != null && info.isComingSoon();
    }

    public boolean isShowSellingStartDateTime() {
        SalePageMainInfoResponse info = mainInfo();
        return info != null && info.isShowSellingStartDateTime();
    }

    public boolean enableIsComingSoon() {
        SalePageMainInfoResponse info = mainInfo();
        return info != null && info.getEnableIsComingSoon();
    }

    @Nullable
    public SalePageGroup getSalePageGroup() {
        SalePageMainInfoResponse info = mainInfo();
        // Null when no response is kept.
        return info != null ? info.getSalePageGroup() : null;
    }

    @NonNull
    public List<PromotionPrice> getPromotionPriceList() {
        SalePageMainInfoResponse info = mainInfo();
        // The BFF's SKU price promotions, read through orEmpty.
        return info != null ? orEmpty(info.getPriceSkuPromotion()) : Collections.emptyList();
    }

    @NonNull
    private static BigDecimal priceOf(@Nullable BigDecimal realTimePrice, @Nullable BigDecimal infoPrice) {
        // The real-time value wins even when it is zero; only null falls through to the info price
        // and then to BigDecimal.ZERO.
        if (realTimePrice != null) {
            return realTimePrice;
        }
        return infoPrice != null ? infoPrice : BigDecimal.ZERO;
    }

    @NonNull
    private static <T> List<T> orEmpty(@Nullable List<T> list) {
        // A non-null list is returned itself, so changes to it change the page; a null one gives
        // an immutable empty list that throws on add.
        return list != null ? list : Collections.emptyList();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Both parts go through Java serialization, info first, and createFromParcel must read
        // them in this same order; Data's transient BFF response is not written, so a restored
        // wrapper answers every BFF-based getter with its default.
        dest.writeSerializable(salePageInfo);
        dest.writeSerializable(salePageRealTimeData);
    }

    public static final Creator<SalePageWrapper> CREATOR = new Creator<SalePageWrapper>() {
        @Override
        public SalePageWrapper createFromParcel(Parcel source) {
            // The casts match the write order in writeToParcel.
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
