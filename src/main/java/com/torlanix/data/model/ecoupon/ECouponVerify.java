package com.torlanix.data.model.ecoupon;

import androidx.annotation.Nullable;

import com.torlanix.data.model.gson.TorlanixDate;

/** Answer of SetECouponVerify: the member's copy marked used, with the code to show at the store. */
public class ECouponVerify {
    public String ReturnCode;
    public String Message;
    public Data Data;

    public static class Data {
        public long ECouponId;
        public long ECouponSlaveId;
        public String ECouponCode;
        public String BarCodeTypeDef;
        public String VipMemberBarCode;
        public boolean IsUsingCustomVerificationCode;
        public String ECouponCustomVerificationCode1;
        public String ECouponCustomVerificationCode2;
        public String ECouponCustomVerificationCode3;
        public TorlanixDate UsingDateTime;
        @Nullable
        public Integer ExchangeLocationId;
    }
}
