package com.torlanix.data.model.promotion.v3;

import androidx.annotation.Nullable;

import com.torlanix.data.bffmodel.scalar.MetaField;
import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.promotionprice.PricePromotionResponse;
import com.torlanix.data.model.salepage.PriceDisplayType;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * A sale page of a promotion's sale page list (promotion engine v3), as the server sends it.
 * The product card reads it through ProductCardEntity.from; times are epoch milliseconds.
 */
public class SalePage {

    private long salePageId;
    private String title;
    private String salePageImageUrl;
    private BigDecimal price;
    private BigDecimal suggestPrice;
    @Nullable
    private PriceDisplayType priceDisplayType;
    @Nullable
    private BigDecimal pairsPrice;
    @Nullable
    private Integer pairsPoints;
    private boolean isComingSoon;
    private long sellingStartDateTime;
    private boolean isRestricted;
    @Nullable
    private List<DisplayTagGroup> displayTags;
    private long listingStartDateTime;
    private boolean isShowSellingStartDateTime;
    private boolean enableIsComingSoon;
    @Nullable
    private Map<String, MetaField> metafields;
    @Nullable
    private List<PricePromotionResponse> promotionPriceList;
    private long saleProductSKUId;
    private boolean isSoldOut;
    @Nullable
    private String soldOutActionType;
    private int rank;

    public long getSalePageId() {
        return salePageId;
    }

    public String getTitle() {
        return title;
    }

    public String getSalePageImageUrl() {
        return salePageImageUrl;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public BigDecimal getSuggestPrice() {
        return suggestPrice;
    }

    @Nullable
    public PriceDisplayType getPriceDisplayType() {
        return priceDisplayType;
    }

    @Nullable
    public BigDecimal getPairsPrice() {
        return pairsPrice;
    }

    @Nullable
    public Integer getPairsPoints() {
        return pairsPoints;
    }

    public boolean getIsComingSoon() {
        return isComingSoon;
    }

    public long getSellingStartDateTime() {
        return sellingStartDateTime;
    }

    public boolean getIsRestricted() {
        return isRestricted;
    }

    @Nullable
    public List<DisplayTagGroup> getDisplayTags() {
        return displayTags;
    }

    public long getListingStartDateTime() {
        return listingStartDateTime;
    }

    public boolean isShowSellingStartDateTime() {
        return isShowSellingStartDateTime;
    }

    public boolean getEnableIsComingSoon() {
        return enableIsComingSoon;
    }

    @Nullable
    public Map<String, MetaField> getMetafields() {
        return metafields;
    }

    /** The promotions' prices of this sale page (the promotion price rules read them). */
    @Nullable
    public List<PricePromotionResponse> getPromotionPriceList() {
        return promotionPriceList;
    }

    /** The SKU of a sale page that has one (the one the promotion page adds to its basket). */
    public long getSaleProductSKUId() {
        return saleProductSKUId;
    }

    public boolean getIsSoldOut() {
        return isSoldOut;
    }

    /** What a sold-out sale page offers (SoldOutActionType's values). */
    @Nullable
    public String getSoldOutActionType() {
        return soldOutActionType;
    }

    /** Its place in the promotion's ranking (1 to 9 show a rank icon; 0: none). */
    public int getRank() {
        return rank;
    }
}
