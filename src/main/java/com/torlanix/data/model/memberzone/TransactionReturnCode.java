/*
 * Getters return the code, message and Data block unchanged; Data nests one page of transactions
 * together with the overall count.
 */
package com.torlanix.data.model.memberzone;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * GetTransactionList answer: one page of the member's loyalty point transactions and how many
 * there are in all.
 */
public class TransactionReturnCode {
    @SerializedName("ReturnCode")
    public String returnCode;
    @SerializedName("Message")
    public String message;
    @SerializedName("Data")
    public TransactionListData data;

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public TransactionListData getData() {
        return data;
    }

    public static class TransactionListData {
        /**
         * A primitive int, so a missing TotalCount reads as 0. It counts all transactions, so it
         * can be larger than the list on this page.
         */
        @SerializedName("TotalCount")
        public int totalCount;
        /**
         * This list is null, not empty, when the answer has no TransactionList key.
         */
        @SerializedName("TransactionList")
        public List<TransactionInfo> transactionList;

        public int getTotalCount() {
            return totalCount;
        }

        public List<TransactionInfo> getTransactionList() {
            return transactionList;
        }
    }
}
