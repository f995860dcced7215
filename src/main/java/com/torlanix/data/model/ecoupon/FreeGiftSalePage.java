package com.torlanix.data.model.ecoupon;

/** Answer of GetFreeGiftSalePage: the free gift a gift coupon hands out (its short description). */
public class FreeGiftSalePage {
    public String ReturnCode;
    public String Message;
    public Data Data;

    public static class Data {
        public long SalePageId;
        public String Title;
        public String ShortDescription;
    }
}
