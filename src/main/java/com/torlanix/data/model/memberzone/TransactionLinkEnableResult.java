/*
 * Getters return the return code and the Data block unchanged; the message field is public but has
 * no getter.
 */
package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;

/** GetTransactionLinkEnabled answer: whether a point transaction links to its order. */
public class TransactionLinkEnableResult {
    @SerializedName("ReturnCode")
    public String returnCode;
    @SerializedName("Message")
    public String message;
    @SerializedName("Data")
    public LinkData data;

    public String getReturnCode() {
        return returnCode;
    }

    public LinkData getData() {
        return data;
    }

    public static class LinkData {
        /**
         * A boxed Boolean, so it is null when the answer has no EnableLink key, and unboxing it
         * without a null check would throw.
         */
        @SerializedName("EnableLink")
        public Boolean enableLink;

        public Boolean getEnableLink() {
            return enableLink;
        }
    }
}
