/*
 * Footer row of the transaction list; bind ignores the data, so only the footer layout shows.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import android.view.View;

public class TransactionFooterViewHolder extends ITransactionView {
    public TransactionFooterViewHolder(View view) {
        super(view);
    }

    @Override
    public void bind(TransactionInfoWrapper transactionInfo) {

    }

}
