package com.torlanix.module.coupon.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.data.model.ecoupon.v2.CouponType;
import com.torlanix.data.model.ecoupon.v2.CouponVerificationType;
import com.torlanix.data.model.ecoupon.v2.TransferredStatus;
import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.ecoupon.helper.ECouponUtils;

/**
 * Plain coupon record filled from a Builder; every field except verifiable stays public and
 * mutable, so callers can change it after build().
 */
public class CouponHistory {

    public long couponId;
    public String name;
    public String description;
    public String shopName;
    public long amount;
    public boolean used;
    /**
     * Null means no quantity was set on the builder; the field is a boxed Integer so that case
     * differs from zero.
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
     * Final, so verifiable is fixed at construction, unlike every other field here.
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

    public TorlanixDate startDate;

    public TorlanixDate expireDate;

    /**
     * The checks run in priority order: a gift type code wins over a "Coupon" category, and the
     * category wins over a custom type code. Reordering them changes the result for records that
     * match more than one test.
     */
    @NonNull
    public CouponType getCouponType() {
        if (ECouponUtils.isGiftType(this.typeCode)) {
            return CouponType.Gift;
        }

        // Comparing from the literal keeps a null category from throwing, and case is ignored, so
        // "coupon" also maps to Store.
        if ("Coupon".equalsIgnoreCase(this.category)) {
            return CouponType.Store;
        }

        if (ECouponUtils.isCustomType(typeCode)) {
            return CouponType.ECouponCustom;
        }

        // Fallback when nothing above matches, including when both typeCode and category are null,
        // so the @NonNull promise always holds.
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
     * serialNumber is the only field with a setter and the Builder never fills it; it stays null
     * until this is called.
     */
    public void setSerialNumber(@NonNull String s) {
        serialNumber = s;
    }

    /**
     * Each single-letter slot is filled by the setter of the matching name and copied once in the
     * CouponHistory constructor; unset slots keep Java defaults (0, false, null).
     */
    public static final class Builder {

        public long a;
        public String b;
        public TorlanixDate c;
        public String d;
        public String e;
        public boolean f;
        public TorlanixDate g;
        public long h;
        public CouponVerificationType i;
        public boolean j;
        @Nullable
        public TorlanixDate k;
        @Nullable
        public TransferredStatus l;
        @Nullable
        public Integer m;
        public boolean n;
        @Nullable
        public String o;
        @Nullable
        public String p;
        public boolean q;

        public Builder setCouponId(long a) {
            this.a = a;
            return this;
        }

        public Builder setName(String b) {
            this.b = b;
            return this;
        }

        public Builder setStartDate(TorlanixDate c) {
            this.c = c;
            return this;
        }

        public Builder setDescription(String d) {
            this.d = d;
            return this;
        }

        public Builder setShopName(String e) {
            this.e = e;
            return this;
        }

        public Builder setUsed(boolean f) {
            this.f = f;
            return this;
        }

        public Builder setExpireDate(TorlanixDate g) {
            this.g = g;
            return this;
        }

        public Builder setAmount(long h) {
            this.h = h;
            return this;
        }

        public Builder setVerificationType(CouponVerificationType i) {
            this.i = i;
            return this;
        }

        @NonNull
        public Builder setVerifiable(boolean j) {
            this.j = j;
            return this;
        }

        @NonNull
        public Builder setTransferredDate(@Nullable TorlanixDate k) {
            this.k = k;
            return this;
        }

        @NonNull
        public Builder setTransferredStatus(@Nullable TransferredStatus l) {
            this.l = l;
            return this;
        }

        @NonNull
        public Builder setQuantity(@Nullable Integer m) {
            this.m = m;
            return this;
        }

        @NonNull
        public Builder setTransferable(boolean n) {
            this.n = n;
            return this;
        }

        public Builder setTypeCode(@Nullable String o) {
            this.o = o;
            return this;
        }

        public Builder setCategory(@Nullable String p) {
            this.p = p;
            return this;
        }

        public Builder setAvailable(boolean q) {
            this.q = q;
            return this;
        }

        /**
         * Each call makes a new record from the builder's current values, so one builder can
         * produce several records.
         */
        public CouponHistory build() {
            return new CouponHistory(this);
        }
    }

    /**
     * Copies the builder slots one by one; a new Builder slot that is not copied here is silently
     * dropped.
     */
    public CouponHistory(CouponHistory.Builder builder) {
        this.couponId = builder.a;
        this.name = builder.b;
        this.startDate = builder.c;
        this.description = builder.d;
        this.shopName = builder.e;
        this.used = builder.f;
        this.expireDate = builder.g;
        this.amount = builder.h;
        this.quantity = builder.m;
        this.transferable = builder.n;
        this.typeCode = builder.o;
        this.category = builder.p;
        this.available = builder.q;
        this.verificationType = builder.i;
        this.verifiable = builder.j;
        this.transferredDate = builder.k;
        this.transferredStatus = builder.l;
    }

}
