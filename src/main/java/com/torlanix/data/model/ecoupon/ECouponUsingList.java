/*
 * Gson fills these fields from the history answer. Fields whose Java names equal the JSON keys
 * need no annotation, and the lowercase ones are mapped by SerializedName. Each Item holds the
 * coupon and slave ids, the use period and source, the discount and coupon kinds, and the transfer
 * time and direction.
 */
package com.torlanix.data.model.ecoupon;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.torlanix.data.model.ecoupon.v2.TransferredStatus;
import com.torlanix.data.model.gson.TorlanixDate;

import java.util.List;

/** Answer of GetECouponUsingList: the member's used, expired and transferred coupons. */
public class ECouponUsingList {
    public String ReturnCode;
    public String Message;
    public List<Item> Data;

    /** One coupon of the history. */
    public static class Item {
        public long ECouponId;
        public long ECouponSlaveId;
        public String ECouponName;
        public TorlanixDate UsingDateTime;
        public TorlanixDate UsingEndDateTime;
        public String UsingSource;
        public String UsingChannelType;
        public boolean IsUsing;
        /**
         * Boxed, so a missing location id stays null rather than becoming 0.
         */
        @Nullable
        public Integer ExchangeLocationId;
        public boolean IsExchangeLocation;
        public String DiscountTypeDef;
        public String ECouponTypeDef;
        @SerializedName("IsVerificationCodeVisible")
        public boolean isVerificationCodeVisible;
        @SerializedName("ECouponVerificationTypeDef")
        public String couponVerificationTypeDef;
        @SerializedName("IsTransferred")
        public boolean isTransferred;
        @SerializedName("TransferDateTime")
        @Nullable
        public TorlanixDate transferDateTime;
        /**
         * Gson leaves this null for any value other than Transferred or Received.
         */
        @SerializedName("TransferredStatus")
        @Nullable
        public TransferredStatus transferredStatus;
    }
}
