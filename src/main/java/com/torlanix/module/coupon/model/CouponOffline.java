/*
 * An immutable value object filled through its Builder: callers chain a setter for each field they
 * have, then call build, which copies every builder field into a final field. The builder turns
 * two raw inputs into ready values: it parses the member's barcode JSON with Gson and maps a
 * nullable Integer store id to a long. getUsingDateTime is the only getter that replaces a null
 * field, and it returns a fresh value in that case.
 */
package com.torlanix.module.coupon.model;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torlanix.data.model.gson.TorlanixDate;

/**
 * A member's coupon as the offline-use screen shows it at a store: its code (or its three custom
 * verification codes), the barcode format of the codes, the member's own barcode, and, once used,
 * when and at which store. Built from the barcode, verify and store-coupon use answers.
 */
public class CouponOffline {

    /** The member's barcode, sent by the e-coupon API as a JSON text. */
    public static class VipMemberBarCode {
        /**
         * Gson fills fields by exact name, so the JSON keys must read BarCode and BarCodeTypeDef;
         * keys the JSON lacks leave these null.
         */
        public String BarCode;
        public String BarCodeTypeDef;
    }

    public final long eCouponId;
    public final long eCouponSlaveId;
    @Nullable public final String eCouponCode;
    @Nullable public final String barCodeTypeDef;
    @Nullable public final VipMemberBarCode vipMemberBarCode;
    /**
     * Nothing here ties this flag to the three verification code fields; each is set on its own.
     */
    public final boolean isUsingCustomVerificationCode;
    @Nullable public final String eCouponCustomVerificationCode1;
    @Nullable public final String eCouponCustomVerificationCode2;
    @Nullable public final String eCouponCustomVerificationCode3;
    @Nullable public final TorlanixDate usingDateTime;
    @Nullable public final String usingStore;
    public final long exchangeLocationId;

    /**
     * Package-private, so outside code builds instances only through Builder; a builder may build
     * again, and each instance takes the values the builder held at that moment.
     */
    CouponOffline(Builder builder) {
        eCouponId = builder.eCouponId;
        eCouponSlaveId = builder.eCouponSlaveId;
        eCouponCode = builder.eCouponCode;
        barCodeTypeDef = builder.barCodeTypeDef;
        vipMemberBarCode = builder.vipMemberBarCode;
        isUsingCustomVerificationCode = builder.isUsingCustomVerificationCode;
        eCouponCustomVerificationCode1 = builder.eCouponCustomVerificationCode1;
        eCouponCustomVerificationCode2 = builder.eCouponCustomVerificationCode2;
        eCouponCustomVerificationCode3 = builder.eCouponCustomVerificationCode3;
        usingDateTime = builder.usingDateTime;
        usingStore = builder.usingStore;
        exchangeLocationId = builder.exchangeLocationId;
    }

    public long getECouponId() { return eCouponId; }

    public long getECouponSlaveId() { return eCouponSlaveId; }

    @Nullable public String getECouponCode() { return eCouponCode; }

    @Nullable public String getBarCodeTypeDef() { return barCodeTypeDef; }

    @Nullable public VipMemberBarCode getVipMemberBarCode() { return vipMemberBarCode; }

    public boolean isUsingCustomVerificationCode() { return isUsingCustomVerificationCode; }

    @Nullable public String getECouponCustomVerificationCode1() { return eCouponCustomVerificationCode1; }

    @Nullable public String getECouponCustomVerificationCode2() { return eCouponCustomVerificationCode2; }

    @Nullable public String getECouponCustomVerificationCode3() { return eCouponCustomVerificationCode3; }

    /** When the coupon was used (an empty date, time 0, when it was not). */
    public TorlanixDate getUsingDateTime() {
        // When no date was set, a new object is made on each call, so callers never get null.
        return usingDateTime != null ? usingDateTime : new TorlanixDate("", "", "");
    }

    @Nullable public String getUsingStore() { return usingStore; }

    /** The store the coupon is (or was) used at; 0 for none. */
    public long getExchangeLocationId() { return exchangeLocationId; }

    /**
     * Each setter stores its value and returns this, so calls chain in any order; a setter called
     * twice keeps the last value.
     */
    public static class Builder {
        /**
         * Unset builder fields keep Java defaults: 0 for ids, null for texts and objects, false
         * for the flag.
         */
        long eCouponId;
        long eCouponSlaveId;
        String eCouponCode;
        String barCodeTypeDef;
        VipMemberBarCode vipMemberBarCode;
        boolean isUsingCustomVerificationCode;
        String eCouponCustomVerificationCode1;
        String eCouponCustomVerificationCode2;
        String eCouponCustomVerificationCode3;
        TorlanixDate usingDateTime;
        String usingStore;
        long exchangeLocationId;

        public Builder setECouponId(long id) { eCouponId = id; return this; }

        public Builder setECouponSlaveId(long id) { eCouponSlaveId = id; return this; }

        public Builder setECouponCode(@Nullable String code) { eCouponCode = code; return this; }

        public Builder setBarCodeTypeDef(@Nullable String typeDef) { barCodeTypeDef = typeDef; return this; }

        /** Reads the member's barcode from its JSON text; text that is no such JSON gives none. */
        public Builder setVipMemberBarCode(@Nullable String json) {
            // Null or empty text skips parsing and leaves no barcode; a JSON null literal also
            // yields null from Gson.
            VipMemberBarCode barCode = null;
            if (json != null && !json.isEmpty()) {
                try {
                    barCode = new Gson().fromJson(json, VipMemberBarCode.class);
                } catch (JsonParseException e) {
                    barCode = null;
                }
            }
            // Assigned on every call, so a later call with empty or bad text clears a barcode set
            // earlier.
            vipMemberBarCode = barCode;
            return this;
        }

        public Builder setIsUsingCustomVerificationCode(boolean value) { isUsingCustomVerificationCode = value; return this; }

        public Builder setECouponCustomVerificationCode1(@Nullable String code) { eCouponCustomVerificationCode1 = code; return this; }

        public Builder setECouponCustomVerificationCode2(@Nullable String code) { eCouponCustomVerificationCode2 = code; return this; }

        public Builder setECouponCustomVerificationCode3(@Nullable String code) { eCouponCustomVerificationCode3 = code; return this; }

        public Builder setUsingDateTime(@Nullable TorlanixDate date) { usingDateTime = date; return this; }

        public Builder setUsingStore(@Nullable String store) { usingStore = store; return this; }

        /**
         * A null store id becomes 0; for example, Integer 15 is stored as 15L.
         */
        public Builder setExchangeLocationId(@Nullable Integer id) { exchangeLocationId = id != null ? id : 0L; return this; }

        /**
         * No field is required, so build succeeds even when nothing was set.
         */
        public CouponOffline build() { return new CouponOffline(this); }
    }
}
