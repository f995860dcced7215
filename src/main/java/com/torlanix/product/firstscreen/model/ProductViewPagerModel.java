/*
 * Flattens one sale page into a plain model for the product first screen. create reads most fields
 * from a SalePageWrapper and merges in values the wrapper does not carry: the id, stock count,
 * review preview, regular-order provider, tag and label lists, and promotion info. It then passes
 * all of them positionally to the constructor, which stores each in a public field. Most getters
 * return fields as stored; the image list, YouTube URL and timestamp getters derive their results.
 */
package com.torlanix.product.firstscreen.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.base.config.NyConfigV2;
import com.torlanix.data.TorlaNixWSConfig;
import com.torlanix.data.bffmodel.scalar.NyTimestamp;
import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.salepage.RegularOrderProvider;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageImage;
import com.torlanix.data.model.salepage.SalePageMajor;
import com.torlanix.data.model.salepagegroup.SalePageGroup;
import com.torlanix.data.model.salepagev2info.PointsPayPairs;
import com.torlanix.data.model.salepagev2info.PromotionPrice;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.IProduct;
import com.torlanix.product.data.PromotionInfo;
import com.torlanix.product.data.SalePageListingAdditionalInfo;
import com.torlanix.product.data.SalePageReviewPreview;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("checkstyle:linelength")
public class ProductViewPagerModel implements IProduct {
    /**
     * Holds the productId passed to create, not a value read from the wrapper.
     */
    public int id;
    /**
     * Set only when the wrapper enables the trades order list; otherwise it stays null.
     */
    public @Nullable String tradesOrderListUrl;
    /**
     * May hold images of several types. getSalePageImageList filters it down to the SalePage type.
     */
    public @Nullable ArrayList<SalePageImage> imageList;
    public @Nullable String title;
    public BigDecimal price;
    public BigDecimal minPrice;
    public BigDecimal maxPrice;
    public BigDecimal suggestPrice;
    public BigDecimal minSuggestPrice;
    public BigDecimal maxSuggestPrice;
    public @Nullable String statusDef;
    public boolean displayExcludeECouponDiscount;
    public boolean showSoldQty;
    public int soldQty;
    public ArrayList<SalePageMajor> majorList;
    /**
     * create stores a new ArrayList copy of the wrapper's list here, so adding to or removing from
     * this list does not change the wrapper's list.
     */
    public ArrayList<String> payProfileTypeDefList;
    /**
     * Must be non-null before getSellingStartTimestamp is called, because that method dereferences
     * it.
     */
    public TorlanixDate sellingStartDateTime;
    public @Nullable List<String> tagList;
    public @Nullable String firstScreenLeadingYoutubeUrl;
    public @Nullable String firstScreenTailingYoutubeUrl;
    public boolean isPurchaseExtra;
    public BigDecimal purchaseExtraAmountThreshold;
    public boolean hiddenSalePage;
    public boolean hasSku;
    /**
     * A primitive boolean cannot hold null, so despite the annotation this field is false or true.
     * The same holds for the other annotated primitive fields below.
     */
    public @Nullable boolean showStockQty;
    /**
     * Comes from create's inventoryStockCount argument rather than from the wrapper, so the stock
     * shown can differ from what the wrapper reports.
     */
    public @NonNull int stockCount;
    public @NonNull boolean isPointsPayProduct;
    public @NonNull List<PointsPayPairs> pointsPayPairs;
    @NonNull
    public boolean enableBookingPickupDate;
    public int prepareDays;
    @Nullable
    public TorlanixDate availablePickupStartDateTime;
    @Nullable
    public TorlanixDate availablePickupEndDateTime;
    public int locationId;
    @NonNull
    public List<SKUPropertySet> skuPropertySetList;
    @NonNull
    public SalePageReviewPreview reviewPreview;
    @Nullable
    public RegularOrderProvider regularOrderProvider;
    @Nullable
    public List<DisplayTagGroup> displayTagGroups;
    @Nullable
    public boolean comingSoon;
    public TorlanixDate listingStartDateTime;
    @Nullable
    public boolean showSellingStartDateTime;
    @Nullable
    public boolean enableIsComingSoon;
    @Nullable
    public SalePageGroup salePageGroup;
    @Nullable
    public List<PromotionPrice> promotionPriceList;
    @Nullable
    public List<String> labelList;
    /**
     * Declared as a boxed Boolean, but the constructor parameter is a primitive boolean, so any
     * instance built through the constructor holds true or false here, never null.
     */
    @Nullable
    public Boolean restricted;
    /**
     * The only constructor overwrites this initial value. create sets it from the additional
     * info's isLoyaltyPointExcluded and leaves it false when that info is null.
     */
    public boolean showPromotionInfo = false;
    @NonNull
    public List<PromotionInfo> promotionInfoList = Collections.emptyList();

    /**
     * The productId, tag list, review preview, inventory stock count, regular-order provider,
     * label list and additional info come from the caller. Every other value is read from the
     * wrapper. additionalInfo may be null, and then promotion info falls back to disabled with an
     * empty list.
     */
    public static ProductViewPagerModel create(
            int productId,
            SalePageWrapper productViewPagerWrapper,
            @Nullable ArrayList<String> productViewPagerWrapperTagList,
            @NonNull SalePageReviewPreview reviewPreview,
            int inventoryStockCount,
            @Nullable RegularOrderProvider regularOrderProvider,
            List<String> labelList,
            @Nullable SalePageListingAdditionalInfo additionalInfo) {
        String tradesOrderListUrl = null;
        if (productViewPagerWrapper.isShowTradesOrderList()) {
            // The URL is the service base URL, then the wrapper's URI, then a shopId query
            // parameter. For example, a URI of "/orders" and a shop id of 42 give a URL ending in
            // "/orders?shopId=42".
            tradesOrderListUrl = TorlaNixWSConfig.getBaseUrl()
                    + productViewPagerWrapper.getTradesOrderListUri()
                    + "?shopId=" + NyConfigV2.INSTANCE.getShopId();
        }

        boolean isPromotionInfoEnabled = false;
        List<PromotionInfo> promotionInfoList = Collections.emptyList();

        // Both promotion values come from the same additional info object, so they are either both
        // taken from it or both left at the defaults above.
        if (additionalInfo != null) {
            isPromotionInfoEnabled = additionalInfo.isLoyaltyPointExcluded();
            promotionInfoList = additionalInfo.getPromotionInfoList();
        }

        // Arguments match the constructor's parameters by position only. Many neighbours share a
        // type, such as the six BigDecimal prices or the run of booleans, so adding or reordering
        // a parameter must be mirrored exactly here, or values land in the wrong fields without a
        // compile error.
        return new ProductViewPagerModel(
                productId,
                tradesOrderListUrl,
                productViewPagerWrapper.getSalePageImages(),
                productViewPagerWrapper.getTitle(),
                productViewPagerWrapper.getPrice(),
                productViewPagerWrapper.getMinPrice(),
                productViewPagerWrapper.getMaxPrice(),
                productViewPagerWrapper.getSuggestPrice(),
                productViewPagerWrapper.getMinSuggestPrice(),
                productViewPagerWrapper.getMaxSuggestPrice(),
                productViewPagerWrapper.getStatusDef(),
                productViewPagerWrapper.isDisplayExcludeECouponDiscount(),
                productViewPagerWrapper.isShowSoldQty(),
                productViewPagerWrapper.getSoldQty(),
                productViewPagerWrapper.getSalePageMajorList(),
                new ArrayList<>(productViewPagerWrapper.getPayProfileTypeDefList()),
                productViewPagerWrapper.getSellingStartDateTime(),
                productViewPagerWrapperTagList,
                productViewPagerWrapper.getFirstScreenLeadingYoutubeURL(),
                productViewPagerWrapper.getFirstScreenTailingYoutubeURL(),
                productViewPagerWrapper.getIsPurchaseExtra(),
                productViewPagerWrapper.getPurchaseExtraAmountThreshold(),
                productViewPagerWrapper.isHiddenSalePage(),
                productViewPagerWrapper.hasSKU(),
                productViewPagerWrapper.isShowStockQty(),
                inventoryStockCount,
                productViewPagerWrapper.isPointsPayProduct(),
                productViewPagerWrapper.getPointsPayPairs(),
                productViewPagerWrapper.isEnableBookingPickupDate(),
                productViewPagerWrapper.getPrepareDays(),
                productViewPagerWrapper.getAvailablePickupStartDateTime(),
                productViewPagerWrapper.getAvailablePickupEndDateTime(),
                productViewPagerWrapper.getLocationId(),
                productViewPagerWrapper.getSKUPropertySetList(),
                reviewPreview,
                regularOrderProvider,
                productViewPagerWrapper.getDisplayTagGroups(),
                productViewPagerWrapper.isComingSoon(),
                productViewPagerWrapper.getListingStartDateTime(),
                productViewPagerWrapper.isShowSellingStartDateTime(),
                productViewPagerWrapper.enableIsComingSoon(),
                productViewPagerWrapper.getSalePageGroup(),
                productViewPagerWrapper.getPromotionPriceList(),
                labelList,
                productViewPagerWrapper.isRestricted(),
                isPromotionInfoEnabled,
                promotionInfoList
        );
    }

    /**
     * Stores each argument in the same-named field without copying or checking it. Lists and dates
     * are kept by reference, so later changes to a passed list show through this model.
     */
    public ProductViewPagerModel(
            int id,
            @Nullable String tradesOrderListUrl,
            @Nullable ArrayList<SalePageImage> imageList,
            @Nullable String title,
            BigDecimal price, BigDecimal minPrice,
            BigDecimal maxPrice, BigDecimal suggestPrice,
            BigDecimal minSuggestPrice, BigDecimal maxSuggestPrice,
            @Nullable String statusDef,
            boolean displayExcludeECouponDiscount,
            boolean showSoldQty, int soldQty,
            ArrayList<SalePageMajor> majorList,
            ArrayList<String> payProfileTypeDefList,
            TorlanixDate sellingStartDateTime,
            @Nullable List<String> tagList,
            @Nullable String firstScreenLeadingYoutubeUrl,
            @Nullable String firstScreenTailingYoutubeUrl,
            boolean isPurchaseExtra, BigDecimal purchaseExtraAmountThreshold,
            boolean hiddenSalePage, boolean hasSku,
            @Nullable boolean showStockQty,
            @NonNull int stockCount,
            @NonNull boolean isPointsPayProduct,
            @NonNull List<PointsPayPairs> pointsPayPairs,
            @NonNull boolean enableBookingPickupDate,
            int prepareDays,
            @Nullable TorlanixDate availablePickupStartDateTime,
            @Nullable TorlanixDate availablePickupEndDateTime,
            int locationId,
            @NonNull List<SKUPropertySet> skuPropertySetList,
            SalePageReviewPreview reviewPreview,
            @Nullable RegularOrderProvider regularOrderProvider,
            @Nullable List<DisplayTagGroup> displayTagGroups,
            @Nullable boolean comingSoon,
            TorlanixDate listingStartDateTime,
            @Nullable boolean showSellingStartDateTime,
            @Nullable boolean enableIsComingSoon,
            @Nullable SalePageGroup salePageGroup,
            @Nullable List<PromotionPrice> promotionPriceList,
            List<String> labelList,
            @Nullable boolean restricted,
            boolean showPromotionInfo,
            List<PromotionInfo> promotionInfoList) {
        this.id = id;
        this.tradesOrderListUrl = tradesOrderListUrl;
        this.imageList = imageList;
        this.title = title;
        this.price = price;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.suggestPrice = suggestPrice;
        this.minSuggestPrice = minSuggestPrice;
        this.maxSuggestPrice = maxSuggestPrice;
        this.statusDef = statusDef;
        this.displayExcludeECouponDiscount = displayExcludeECouponDiscount;
        this.showSoldQty = showSoldQty;
        this.soldQty = soldQty;
        this.majorList = majorList;
        this.payProfileTypeDefList = payProfileTypeDefList;
        this.sellingStartDateTime = sellingStartDateTime;
        this.tagList = tagList;
        this.firstScreenLeadingYoutubeUrl = firstScreenLeadingYoutubeUrl;
        this.firstScreenTailingYoutubeUrl = firstScreenTailingYoutubeUrl;
        this.isPurchaseExtra = isPurchaseExtra;
        this.purchaseExtraAmountThreshold = purchaseExtraAmountThreshold;
        this.hiddenSalePage = hiddenSalePage;
        this.hasSku = hasSku;
        this.showStockQty = showStockQty;
        this.stockCount = stockCount;
        this.isPointsPayProduct = isPointsPayProduct;
        this.pointsPayPairs = pointsPayPairs;
        this.enableBookingPickupDate = enableBookingPickupDate;
        this.prepareDays = prepareDays;
        this.availablePickupStartDateTime = availablePickupStartDateTime;
        this.availablePickupEndDateTime = availablePickupEndDateTime;
        this.locationId = locationId;
        this.skuPropertySetList = skuPropertySetList;
        this.reviewPreview = reviewPreview;
        this.regularOrderProvider = regularOrderProvider;
        this.displayTagGroups = displayTagGroups;
        this.comingSoon = comingSoon;
        this.listingStartDateTime = listingStartDateTime;
        this.showSellingStartDateTime = showSellingStartDateTime;
        this.enableIsComingSoon = enableIsComingSoon;
        this.salePageGroup = salePageGroup;
        this.promotionPriceList = promotionPriceList;
        this.labelList = labelList;
        this.restricted = restricted;
        this.showPromotionInfo = showPromotionInfo;
        this.promotionInfoList = promotionInfoList;
    }

    /**
     * Builds a new NyTimestamp from the date's getTimeLong value on each call. It throws
     * NullPointerException if sellingStartDateTime is null.
     */
    public NyTimestamp getSellingStartTimestamp() {
        return new NyTimestamp(sellingStartDateTime.getTimeLong());
    }

    /**
     * Returns the stored list itself, so callers that modify it change this model.
     */
    @NonNull
    public List<SKUPropertySet> getSkuPropertySets() {
        return skuPropertySetList;
    }

    public int getSoldQty() {
        return soldQty;
    }

    public String getStatusDef() {
        return statusDef;
    }

    public int getStockCount() {
        return stockCount;
    }

    public BigDecimal getSuggestPrice() {
        return suggestPrice;
    }

    @Nullable
    public List<String> getTagList() {
        return tagList;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * The leading URL wins. If both are set, the leading one is returned; if only the tailing one
     * is set, it is returned; if neither is set, the result is null.
     */
    @Nullable
    public String getFirstScreenYoutubeUrl() {
        if (firstScreenLeadingYoutubeUrl != null) {
            return firstScreenLeadingYoutubeUrl;
        }

        if (firstScreenTailingYoutubeUrl != null) {
            return firstScreenTailingYoutubeUrl;
        }

        return null;
    }

    public boolean hasSku() {
        return hasSku;
    }

    public boolean isEnableBookingPickupDate() {
        return enableBookingPickupDate;
    }

    public boolean isHiddenSalePage() {
        return hiddenSalePage;
    }

    public boolean isShowPromotionInfo() {
        return showPromotionInfo;
    }

    public boolean isPointsPayProduct() {
        return isPointsPayProduct;
    }

    public boolean isShowSellingStartDateTime() {
        return showSellingStartDateTime;
    }

    public boolean isShowStockQty() {
        return showStockQty;
    }

    @Nullable
    public TorlanixDate getAvailablePickupEndDateTime() {
        return availablePickupEndDateTime;
    }

    @Nullable
    public TorlanixDate getAvailablePickupStartDateTime() {
        return availablePickupStartDateTime;
    }

    @Nullable
    public String getTradesOrderListUrl() {
        return tradesOrderListUrl;
    }

    @Nullable
    public List<DisplayTagGroup> getDisplayTagGroups() {
        return displayTagGroups;
    }

    public boolean isEnableIsComingSoon() {
        return enableIsComingSoon;
    }

    public int getId() {
        return id;
    }

    public boolean isDisplayExcludeECouponDiscount() {
        return displayExcludeECouponDiscount;
    }

    public boolean isPurchaseExtra() {
        return isPurchaseExtra;
    }

    public boolean isShowSoldQty() {
        return showSoldQty;
    }

    /**
     * Works like getSellingStartTimestamp but reads listingStartDateTime, which must likewise be
     * non-null.
     */
    public NyTimestamp getListingStartTimestamp() {
        return new NyTimestamp(listingStartDateTime.getTimeLong());
    }

    public int getLocationId() {
        return locationId;
    }

    /**
     * @return only type = SalePage in imageList
     */
    @NonNull
    public ArrayList<SalePageImage> getSalePageImageList() {
        // A null image list yields a new empty list rather than null, so callers can iterate the
        // result without a null check.
        if (imageList == null) {
            return new ArrayList<>();
        }

        final String salePage = "SalePage";
        ArrayList<SalePageImage> salePageImageList = new ArrayList<>();
        for (SalePageImage image : imageList) {
            // The match ignores case, so types "SalePage", "salepage" and "SALEPAGE" are kept and
            // any other type is dropped. The constant is the receiver, so an image with a null
            // Type is skipped rather than throwing.
            if (salePage.equalsIgnoreCase(image.Type)) {
                salePageImageList.add(image);
            }
        }

        // A new list is built on every call and keeps the original order. Changing it does not
        // affect imageList.
        return salePageImageList;
    }

    /**
     * Returns the stored list, not a copy.
     */
    public ArrayList<SalePageMajor> getMajorList() {
        return majorList;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    @Nullable
    public List<String> getLabelList() {
        return labelList;
    }

    public BigDecimal getMinPrice() {
        return minPrice;
    }

    public BigDecimal getMinSuggestPrice() {
        return minSuggestPrice;
    }

    public List<PointsPayPairs> getPointsPayPairs() {
        return pointsPayPairs;
    }

    public int getPrepareDays() {
        return prepareDays;
    }

    public BigDecimal getPrice() {
        return price;
    }

    @Nullable
    public List<PromotionPrice> getPromotionPriceList() {
        return promotionPriceList;
    }

    public BigDecimal getPurchaseExtraAmountThreshold() {
        return purchaseExtraAmountThreshold;
    }

    @Nullable
    public RegularOrderProvider getRegularOrderProvider() {
        return regularOrderProvider;
    }

    @Nullable
    public SalePageGroup getSalePageGroup() {
        return salePageGroup;
    }

    @NonNull
    public SalePageReviewPreview getReviewPreview() {
        return reviewPreview;
    }
}
