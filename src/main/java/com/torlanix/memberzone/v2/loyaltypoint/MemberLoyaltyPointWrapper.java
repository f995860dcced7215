/*
 * Bundles what the loyalty point screen loads together: the total balance, the transaction rows, a
 * record count, and an optional list of member cards.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import androidx.annotation.Nullable;

import com.torlanix.data.model.memberzone.TotalBalancePointData;

import java.util.List;

public class MemberLoyaltyPointWrapper {
    /**
     * Stores each argument as given; recordCount is kept separately and is not derived from the
     * transaction list size, and memberCardWrappers may be null.
     */
    public MemberLoyaltyPointWrapper(TotalBalancePointData info, List<TransactionInfoWrapper> transactionInfoWrappers, int recordCount, @Nullable List<MemberCardWrapper> memberCardWrappers) {
        this.balance = info;
        this.transactions = transactionInfoWrappers;
        this.recordCount = recordCount;
        this.memberCards = memberCardWrappers;
    }

    public List<MemberCardWrapper> getMemberCards() {
        return memberCards;
    }

    public List<MemberCardWrapper> memberCards;
    public TotalBalancePointData balance;
    public List<TransactionInfoWrapper> transactions;
    public int recordCount;

    public TotalBalancePointData getBalance() {
        return balance;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public List<TransactionInfoWrapper> getTransactions() {
        return transactions;
    }
}
