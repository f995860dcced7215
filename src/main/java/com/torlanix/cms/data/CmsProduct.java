/*
 * Holds one product's display and pricing data as a mutable value object that is filled through a
 * Builder. Callers set fields on CmsProduct.Builder and call build(), and the constructor copies
 * each builder field into the matching product field through the builder's static getters. Every
 * field is a boxed or reference type, so null stands for a value that was never supplied. Several
 * builder fields have no setter and get their values only when the builder's public field is
 * written before build().
 */
package com.torlanix.cms.data;

import androidx.annotation.Nullable;

import com.torlanix.data.bffmodel.scalar.MetaFieldModel;
import com.torlanix.data.model.displaytag.DisplayTagGroup;
import com.torlanix.data.model.promotionprice.PricePromotion;
import com.torlanix.data.model.salepage.PriceDisplayType;

import java.math.BigDecimal;
import java.util.List;

public class CmsProduct {

    /**
     * This list reference is shared with the builder and with the list the caller passed to
     * setTags; it is not copied.
     */
    public List<String> tags;
    public String name;
    public Integer quantity;
    /**
     * This class has no getter for code, isSoldOut or isVisible, so readers use these public
     * fields directly.
     */
    public String code;
    public BigDecimal originalPrice;
    public BigDecimal price;
    public String priceLabel;
    public Integer maxQuantity;
    public Boolean isSoldOut;
    public Boolean isVisible;
    public String imageUrl;
    public String description;
    public Long startTime;
    public String linkUrl;
    /**
     * The fields from here down are annotated nullable, so callers of the matching getters must
     * check for null before use.
     */
    @Nullable
    public PriceDisplayType priceDisplayType;
    @Nullable
    public BigDecimal discountPrice;
    @Nullable
    public Integer salesCount;
    @Nullable
    public List<DisplayTagGroup> displayTagGroups;
    @Nullable
    public List<PricePromotion> pricePromotions;
    @Nullable
    public Boolean isPurchasable;
    @Nullable
    public MetaFieldModel metaField;

    /**
     * Copies all 21 builder fields by reference and clones no list, so two products built from one
     * builder share the same tags list, and adding to that list after build() changes both.
     * Reassigning a builder field after build() does not touch products that are already built. A
     * null builder throws NullPointerException at the first static getter call.
     */
    public CmsProduct(Builder builder) {
        this.name = Builder.getName(builder);
        this.quantity = Builder.getQuantity(builder);
        this.code = Builder.getCode(builder);
        this.originalPrice = Builder.getOriginalPrice(builder);
        this.price = Builder.getPrice(builder);
        this.priceLabel = Builder.getPriceLabel(builder);
        this.maxQuantity = Builder.getMaxQuantity(builder);
        this.isSoldOut = Builder.getSoldOut(builder);
        this.tags = Builder.getTags(builder);
        this.isVisible = Builder.getVisible(builder);
        this.imageUrl = Builder.getImageUrl(builder);
        this.description = Builder.getDescription(builder);
        this.startTime = Builder.getStartTime(builder);
        this.linkUrl = Builder.getLinkUrl(builder);
        this.priceDisplayType = Builder.getPriceDisplayType(builder);
        this.discountPrice = Builder.getDiscountPrice(builder);
        this.salesCount = Builder.getSalesCount(builder);
        this.displayTagGroups = Builder.getDisplayTagGroups(builder);
        this.pricePromotions = Builder.getPricePromotions(builder);
        this.isPurchasable = Builder.getPurchasable(builder);
        this.metaField = Builder.getMetaField(builder);
    }

    /**
     * Returns the same list object the builder held, or null when it was never assigned.
     */
    @Nullable
    public List<DisplayTagGroup> getDisplayTagGroups() {
        return displayTagGroups;
    }

    public String getName() {
        return name;
    }

    @Nullable
    public MetaFieldModel getMetaField() {
        return metaField;
    }

    @Nullable
    public Integer getSalesCount() {
        return salesCount;
    }

    @Nullable
    public BigDecimal getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Returns the builder's list itself, so changes made through it are visible to every product
     * that shares it.
     */
    public List<String> getTags() {
        return tags;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    @Nullable
    public PriceDisplayType getPriceDisplayType() {
        return priceDisplayType;
    }

    @Nullable
    public List<PricePromotion> getPricePromotions() {
        return pricePromotions;
    }

    public String getDescription() {
        return description;
    }

    /**
     * quantity and maxQuantity are Integer, so either one is null when the builder left it unset.
     */
    public Integer getQuantity() {
        return quantity;
    }

    public Integer getMaxQuantity() {
        return maxQuantity;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    /**
     * Returns the boxed value, so null means the flag was never supplied, and unboxing it straight
     * into a boolean would throw NullPointerException.
     */
    @Nullable
    public Boolean getPurchasable() {
        return isPurchasable;
    }

    /**
     * A mutable and reusable builder: each setter assigns one field and returns this for chaining,
     * and build() can be called any number of times, each time making a new CmsProduct from the
     * current field values.
     */
    public static final class Builder {
        public List<String> tags;
        public String name;
        public Integer quantity;
        public String code;
        public BigDecimal originalPrice;
        public BigDecimal price;
        public String priceLabel;
        public Integer maxQuantity;
        public Boolean isSoldOut;
        public Boolean isVisible;
        public String imageUrl;
        public String description;
        public Long startTime;
        public String linkUrl;
        /**
         * priceDisplayType, discountPrice, salesCount, displayTagGroups, pricePromotions and
         * isPurchasable have no setter below, so code that needs them assigns these public fields
         * directly before build().
         */
        @Nullable
        public PriceDisplayType priceDisplayType;
        @Nullable
        public BigDecimal discountPrice;
        @Nullable
        public Integer salesCount;
        @Nullable
        public List<DisplayTagGroup> displayTagGroups;
        @Nullable
        public List<PricePromotion> pricePromotions;
        @Nullable
        public Boolean isPurchasable;
        @Nullable
        public MetaFieldModel metaField;

        public Builder() {
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setQuantity(Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setOriginalPrice(BigDecimal originalPrice) {
            this.originalPrice = originalPrice;
            return this;
        }

        public Builder setPrice(BigDecimal price) {
            this.price = price;
            return this;
        }

        public Builder setPriceLabel(String priceLabel) {
            this.priceLabel = priceLabel;
            return this;
        }

        public Builder setMaxQuantity(Integer maxQuantity) {
            this.maxQuantity = maxQuantity;
            return this;
        }

        /**
         * Null is accepted and kept, which leaves the flag unset rather than false.
         */
        public Builder setSoldOut(Boolean soldOut) {
            this.isSoldOut = soldOut;
            return this;
        }

        public Builder setVisible(Boolean visible) {
            this.isVisible = visible;
            return this;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show up in every product
         * built from this builder.
         */
        public Builder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setStartTime(Long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
            return this;
        }

        public Builder setMetaField(MetaFieldModel metaField) {
            this.metaField = metaField;
            return this;
        }

        /**
         * Does no validation, so a product can be built with every field null: new
         * Builder().build() returns a product whose getName() and getPrice() both return null.
         */
        public CmsProduct build() {
            return new CmsProduct(this);
        }

        /**
         * These static getters are read by the CmsProduct constructor. The three list getters
         * return a raw List, so the element type is not checked when the constructor assigns the
         * result to its typed fields.
         */
        public static List getTags(Builder builder) {
            return builder.tags;
        }

        public static List getPricePromotions(Builder builder) {
            return builder.pricePromotions;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static Integer getQuantity(Builder builder) {
            return builder.quantity;
        }

        public static String getCode(Builder builder) {
            return builder.code;
        }

        public static BigDecimal getOriginalPrice(Builder builder) {
            return builder.originalPrice;
        }

        public static BigDecimal getPrice(Builder builder) {
            return builder.price;
        }

        public static String getPriceLabel(Builder builder) {
            return builder.priceLabel;
        }

        public static Integer getMaxQuantity(Builder builder) {
            return builder.maxQuantity;
        }

        public static Boolean getSoldOut(Builder builder) {
            return builder.isSoldOut;
        }

        public static String getImageUrl(Builder builder) {
            return builder.imageUrl;
        }

        public static String getDescription(Builder builder) {
            return builder.description;
        }

        public static Long getStartTime(Builder builder) {
            return builder.startTime;
        }

        public static String getLinkUrl(Builder builder) {
            return builder.linkUrl;
        }

        public static Boolean getVisible(Builder builder) {
            return builder.isVisible;
        }

        public static BigDecimal getDiscountPrice(Builder builder) {
            return builder.discountPrice;
        }

        public static Integer getSalesCount(Builder builder) {
            return builder.salesCount;
        }

        public static PriceDisplayType getPriceDisplayType(Builder builder) {
            return builder.priceDisplayType;
        }

        public static List getDisplayTagGroups(Builder builder) {
            return builder.displayTagGroups;
        }

        public static Boolean getPurchasable(Builder builder) {
            return builder.isPurchasable;
        }

        public static MetaFieldModel getMetaField(Builder builder) {
            return builder.metaField;
        }
    }
}
