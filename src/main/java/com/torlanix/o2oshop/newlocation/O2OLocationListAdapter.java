/*
 * Feeds a RecyclerView with store entries, and each entry's type picks the row layout. Type 1 gets
 * the bottom-text row, and type 0 or any other value gets the store row. Binding hands every
 * holder the same context, click listener, stored location and showDistance flag. Entries build up
 * through addItems, which triggers a full refresh. clearItems empties the list without notifying,
 * so the screen only changes at the next notification.
 */
package com.torlanix.o2oshop.newlocation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.base.helper.NyLocation;
import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.ArrayList;
import java.util.List;

public class O2OLocationListAdapter extends RecyclerView.Adapter<O2OLocationListViewHolder> {
    public Context context;
    /**
     * getItems returns this live list, so changes made through it affect what is shown.
     */
    public ArrayList<LocationListDataList> items;
    public OnItemClickListener itemClickListener;
    /**
     * A single flag for the whole list; each addItems call overwrites it for rows that were added
     * earlier too.
     */
    public boolean showDistance;
    /**
     * May still be null when rows bind; the store row then leaves the computed distance out.
     */
    public NyLocation location;

    public interface OnItemClickListener {
        void onItemClick(LocationListDataList data);
    }

    public O2OLocationListAdapter(Context context, OnItemClickListener itemClickListener) {
        this.context = context;
        this.items = new ArrayList<>();
        this.itemClickListener = itemClickListener;
    }

    public ArrayList<LocationListDataList> getItems() {
        return items;
    }

    public NyLocation getLocation() {
        return location;
    }

    @Override
    public O2OLocationListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // The viewType comes from getItemViewType, which is the entry's own type field.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.o2o_newstore_list_item, parent, false);
                return new O2OLocationListViewHolder.O2OListViewHolder(view);
            case 1:
                view = inflater.inflate(R.layout.o2o_newlocation_bottom_text, parent, false);
                return new O2OLocationListViewHolder.O2OLocationBottomTextViewHolder(view);
            default:
                view = inflater.inflate(R.layout.o2o_newstore_list_item, parent, false);
                return new O2OLocationListViewHolder.O2OListViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(O2OLocationListViewHolder holder, int position) {
        holder.bind(context, items.get(position), itemClickListener, getLocation(), showDistance);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Appends rather than replaces, so callers that want a fresh list call clearItems first.
     */
    public void addItems(List<LocationListDataList> items, boolean showDistance) {
        this.showDistance = showDistance;
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setLocation(NyLocation location) {
        this.location = location;
    }
}
