/*
 * Shows a list of wrappers in RecyclerView rows, all inflated from one layout; clicks are passed
 * to a listener given to each view holder when it is created.
 */
package com.torlanix.module.infomodule.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.module.infomodule.ui.viewholder.InfoModuleCommonViewHolder;
import com.torlanix.module.infomodule.ui.wrapper.InfoModuleWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Every view type inflates the same row layout; viewType is not consulted.
 */
public class InfoModuleCommonListAdapter extends RecyclerView.Adapter<InfoModuleCommonViewHolder> {

    public List<InfoModuleWrapper> items = new ArrayList<>();

    public OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public InfoModuleCommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.infomodule_recommandation_image_item, parent, false);
        // The listener is read at creation time, so setOnItemClickListener must run before rows
        // are created; holders made earlier keep the listener, possibly null, that was set then.
        return new InfoModuleCommonViewHolder(view, onItemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull InfoModuleCommonViewHolder holder, int position) {
        // Position must be below items.size(); binding delegates entirely to the holder.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Replaces the list reference without notifying RecyclerView, so the caller must trigger a
     * refresh after calling it; later changes to the passed list show through.
     */
    public void setItems(List<InfoModuleWrapper> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(InfoModuleWrapper infoModuleWrapper);
    }
}
