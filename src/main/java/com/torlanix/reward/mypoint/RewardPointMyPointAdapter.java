/*
 * Feeds a flat list of reward point items to a RecyclerView. getItemViewType takes each item's own
 * type, onCreateViewHolder inflates the layout and holder for that type, and onBindViewHolder
 * hands the item at that position to the holder's bindData. setItems replaces the whole list and
 * refreshes every row.
 */
package com.torlanix.reward.mypoint;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.reward.model.RewardPointItem;

import java.util.ArrayList;

public class RewardPointMyPointAdapter extends RecyclerView.Adapter<RewardPointDetailViewHolder> {

    public ArrayList<RewardPointItem> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(RewardPointDetailViewHolder viewHolder, int variablePosition) {
        // Each item's getType must match its class, because the holder created for that type casts
        // the item to its own model in bindData.
        RewardPointItem itemData = items.get(variablePosition);
        viewHolder.bindData(itemData, variablePosition);
    }

    @Override
    public RewardPointDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view;

        switch (viewType) {
            // date info header
            case RewardPointItem.TYPE_DATE_INFO:
                view = layoutInflater.inflate(R.layout.reward_my_point_top_item, parent, false);
                return new RewardPointDetailViewHolder.RewardPointTopViewHolder(view);
            // bottom total-point text
            case RewardPointItem.TYPE_BOTTOM_TEXT:
                view = layoutInflater.inflate(R.layout.reward_my_point_bottom_text_item, parent, false);
                return new RewardPointDetailViewHolder.BottomTotalPointTextViewHolder(view);
            // Any type other than date info or bottom text, unknown ones included, becomes a point
            // badge cell.
            default:
                view = layoutInflater.inflate(R.layout.reward_point_recycleview_layout, parent, false);
                return new RewardPointDetailViewHolder.PointViewHolder(view);
        }
    }

    public void setItems(ArrayList<RewardPointItem> items) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list
        // are not shown until setItems runs again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }
}
