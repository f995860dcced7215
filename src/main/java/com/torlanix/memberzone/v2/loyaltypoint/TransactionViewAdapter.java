/*
 * Adapts a list of transaction wrappers to RecyclerView rows, giving the last position a footer
 * row and every earlier position a TransactionViewHolder that reports taps through clickListener.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;

import java.util.ArrayList;
import java.util.List;

public class TransactionViewAdapter extends RecyclerView.Adapter<ITransactionView> {
    private List<TransactionInfoWrapper> items = new ArrayList<>();
    public MemberLoyaltyPointView.TransactionViewClickListener clickListener = null;

    @Override
    public void onBindViewHolder(@NonNull ITransactionView itransactionview, int i) {
        itransactionview.bind(this.items.get(i));
        itransactionview.isRecyclable();
    }

    /**
     * Type 1 means footer and 0 a regular row. With 5 items, positions 0 to 3 get type 0 and
     * position 4 gets type 1, so the last item's data goes to the footer holder, whose bind
     * ignores it.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= getItemCount() - 1) {
            // footer view
            return 1;
        }
        return 0;
    }

    @NonNull
    @Override
    public ITransactionView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView;
        // The view type from getItemViewType selects the layout and holder; clickListener is
        // passed in at creation time, so setClickListener has to be called before rows are
        // created.
        if (i == 0) {
            itemView = inflater.inflate(
                    R.layout.member_loyalty_point_transaction_viewholder,
                    viewGroup,
                    false
            );
            return new TransactionViewHolder(itemView, clickListener);
        } else {
            itemView = inflater.inflate(
                    R.layout.member_loyalty_point_transaction_footer,
                    viewGroup,
                    false
            );
            return new TransactionFooterViewHolder(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void setItems(List<TransactionInfoWrapper> transactionInfos) {
        this.items = transactionInfos;
    }

    public void setClickListener(MemberLoyaltyPointView.TransactionViewClickListener clickListener){
        this.clickListener = clickListener;
    }
}
