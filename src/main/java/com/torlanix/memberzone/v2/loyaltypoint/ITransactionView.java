/*
 * Base type for transaction list rows, letting TransactionViewAdapter bind regular and footer rows
 * through one method.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ITransactionView extends RecyclerView.ViewHolder {
    public ITransactionView(View itemView) {
        super(itemView);
    }

    public abstract void bind(TransactionInfoWrapper transactionInfo);
}
