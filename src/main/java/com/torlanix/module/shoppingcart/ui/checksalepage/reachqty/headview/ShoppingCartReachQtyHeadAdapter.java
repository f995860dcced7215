/*
 * Turns a list of SalePageList entries into RecyclerView rows. onCreateViewHolder inflates the
 * head item layout into a ReachQtyHeadViewHolder, and onBindViewHolder passes the entry at each
 * position to that holder's bind. setSalePages swaps the list and redraws everything, and
 * getItemCount reads that same list.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.headview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.headview.viewholder.ReachQtyHeadViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartReachQtyHeadAdapter extends RecyclerView.Adapter<ReachQtyHeadViewHolder> {

    /**
     * Starts empty, so getItemCount returns zero until data arrives. Writing this public field
     * directly does not trigger a redraw.
     */
    public List<SalePageList> salePages = new ArrayList<>();

    @Override
    public void onBindViewHolder(ReachQtyHeadViewHolder holder, int position) {
        holder.bind(salePages.get(position));
    }

    @Override
    public ReachQtyHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shoppingcart_reachqty_head_item, parent, false);
        return new ReachQtyHeadViewHolder(itemView);
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to it only
     * appear after another notify call.
     */
    public void setSalePages(List<SalePageList> salePages) {
        this.salePages = salePages;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return salePages.size();
    }
}
