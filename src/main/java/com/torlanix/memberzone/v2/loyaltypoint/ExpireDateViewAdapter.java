/*
 * Feeds a RecyclerView with loyalty point entries, one row per entry, each inflated from the
 * expire-date row layout and filled by ExpireDateViewHolder.bind with the entry at that position.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.data.model.memberzone.LoyaltyPointInfo;

import java.util.ArrayList;
import java.util.List;

public class ExpireDateViewAdapter extends RecyclerView.Adapter<ExpireDateViewHolder> {
    public List<LoyaltyPointInfo> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull ExpireDateViewHolder expireDateViewHolder, int i) {
        expireDateViewHolder.bind(this.items.get(i));
    }

    @NonNull
    @Override
    public ExpireDateViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.member_loyalty_point_expire_date_viewholder,
                viewGroup, false);
        return new ExpireDateViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Keeps the given list by reference rather than copying it, and sends no change notification,
     * so the caller must notify the adapter afterwards for the rows to update.
     */
    public void setItems(List<LoyaltyPointInfo> loyaltyPointInfos) {
        this.items = loyaltyPointInfos;
    }
}
