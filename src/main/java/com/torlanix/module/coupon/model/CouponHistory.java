/*
 * Holds one coupon history entry as a plain data object assembled through the nested Builder,
 * whose slots the constructor copies one by one into the matching fields. Apart from the final
 * verifiable flag, every field is public and can still be changed after construction, and
 * setSerialNumber is the only setter on the entry itself. getCouponType derives a type from
 * typeCode and category instead of storing one, so it reflects whatever those fields hold at the
 * moment it is called.
 */
package com.torlanix.module.coupon.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.ecoupon.v2.CouponType;
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType;
import com.torlanix.data.model.ecoupon.v2.TransferredStatus;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.ecoupon.helper.ECouponUtils;

public class CouponHistory {

    /**
     * Taken as given from the builder; it stays 0 when setCouponId was never called.
     */
    public long couponId;
    public String name;
    public String description;
    public String shopName;
    public long amount;
    public boolean used;
    /**
     * Null is a separate state from zero; unboxing getQuantity() into an int without a null check
     * throws NullPointerException when no quantity was set.
     */
    @Nullable
    public Integer quantity;
    public boolean transferable;
    @Nullable
    public String typeCode;
    @Nullable
    public String category;
    @Nullable
    public String serialNumber;
    public boolean available;
    public CouponVerificationType verificationType;
    /**
     * Final, so the constructor is the only place it is assigned; unlike every other field it
     * cannot be changed on a built entry.
     */
    public final boolean verifiable;
    public TorlanixDate transferredDate;
    public TransferredStatus transferredStatus;

    public long getCouponId() {
        return couponId;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike the transfer fields, the start and expire dates carry no nullability annotation, yet
     * they hold null when the matching builder setter was never called.
     */
    public TorlanixDate startDate;

    public TorlanixDate expireDate;

    /**
     * Checks run in a fixed priority: gift type code, then category, then custom type code, else
     * Discount. So a gift typeCode with category "Coupon" yields Gift, and a custom typeCode with
     * category "COUPON" yields Store because the category match ignores case. The literal is the
     * receiver of equalsIgnoreCase, so a null category simply fails that check instead of
     * throwing.
     */
    @NonNull
    public CouponType getCouponType() {
        if (ECouponUtils.isGiftType(this.typeCode)) {
            return CouponType.Gift;
        }

        if ("Coupon".equalsIgnoreCase(this.category)) {
            return CouponType.Store;
        }

        if (ECouponUtils.isCustomType(typeCode)) {
            return CouponType.ECouponCustom;
        }

        return CouponType.Discount;
    }

    @Nullable
    public String getTypeCode() {
        return typeCode;
    }

    public long getAmount() {
        return amount;
    }

    @Nullable
    public Integer getQuantity() {
        return quantity;
    }

    @Nullable
    public String getSerialNumber() {
        return serialNumber;
    }

    public TorlanixDate getExpireDate() {
        return expireDate;
    }

    public boolean isAvailable() {
        return available;
    }

    @Nullable
    public TorlanixDate getTransferredDate() {
        return transferredDate;
    }

    @Nullable
    public TransferredStatus getTransferredStatus() {
        return transferredStatus;
    }

    public String getShopName() {
        return shopName;
    }

    public boolean isUsed() {
        return used;
    }

    public TorlanixDate getStartDate() {
        return startDate;
    }

    public String getDescription() {
        return description;
    }

    public CouponVerificationType getVerificationType() {
        return verificationType;
    }

    public boolean isVerifiable() {
        return verifiable;
    }

    /**
     * The Builder has no serial number slot and the constructor never sets this field, so a built
     * entry holds null here until this is called.
     */
    public void setSerialNumber(@NonNull String s) {
        serialNumber = s;
    }

    /**
     * Each slot is filled by the setter of the matching name and copied once in the
     * CouponHistory constructor; unset slots keep Java defaults (0, false, null).
     */
    public static final class Builder {

        public long couponId;
        public String name;
        public TorlanixDate startDate;
        public String description;
        public String shopName;
        public boolean used;
        public TorlanixDate expireDate;
        public long amount;
        public CouponVerificationType verificationType;
        public boolean verifiable;
        @Nullable
        public TorlanixDate transferredDate;
        @Nullable
        public TransferredStatus transferredStatus;
        @Nullable
        public Integer quantity;
        public boolean transferable;
        @Nullable
        public String typeCode;
        @Nullable
        public String category;
        public boolean available;

        public Builder setCouponId(long couponId) {
            this.couponId = couponId;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setStartDate(TorlanixDate startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setShopName(String shopName) {
            this.shopName = shopName;
            return this;
        }

        public Builder setUsed(boolean used) {
            this.used = used;
            return this;
        }

        public Builder setExpireDate(TorlanixDate expireDate) {
            this.expireDate = expireDate;
            return this;
        }

        public Builder setAmount(long amount) {
            this.amount = amount;
            return this;
        }

        public Builder setVerificationType(CouponVerificationType verificationType) {
            this.verificationType = verificationType;
            return this;
        }

        @NonNull
        public Builder setVerifiable(boolean verifiable) {
            this.verifiable = verifiable;
            return this;
        }

        @NonNull
        public Builder setTransferredDate(@Nullable TorlanixDate transferredDate) {
            this.transferredDate = transferredDate;
            return this;
        }

        @NonNull
        public Builder setTransferredStatus(@Nullable TransferredStatus transferredStatus) {
            this.transferredStatus = transferredStatus;
            return this;
        }

        @NonNull
        public Builder setQuantity(@Nullable Integer quantity) {
            this.quantity = quantity;
            return this;
        }

        @NonNull
        public Builder setTransferable(boolean transferable) {
            this.transferable = transferable;
            return this;
        }

        public Builder setTypeCode(@Nullable String typeCode) {
            this.typeCode = typeCode;
            return this;
        }

        public Builder setCategory(@Nullable String category) {
            this.category = category;
            return this;
        }

        public Builder setAvailable(boolean available) {
            this.available = available;
            return this;
        }

        /**
         * Each call returns a new entry from the builder's current slots, so one builder can
         * produce several entries, and later setter calls do not alter entries already built.
         */
        public CouponHistory build() {
            return new CouponHistory(this);
        }
    }

    /**
     * Copies every builder slot; a serial number is not among them. Primitives are copied by
     * value, while dates, strings and enum values end up as references shared with the builder.
     */
    public CouponHistory(CouponHistory.Builder builder) {
        this.couponId = builder.couponId;
        this.name = builder.name;
        this.startDate = builder.startDate;
        this.description = builder.description;
        this.shopName = builder.shopName;
        this.used = builder.used;
        this.expireDate = builder.expireDate;
        this.amount = builder.amount;
        this.quantity = builder.quantity;
        this.transferable = builder.transferable;
        this.typeCode = builder.typeCode;
        this.category = builder.category;
        this.available = builder.available;
        this.verificationType = builder.verificationType;
        this.verifiable = builder.verifiable;
        this.transferredDate = builder.transferredDate;
        this.transferredStatus = builder.transferredStatus;
    }

}
