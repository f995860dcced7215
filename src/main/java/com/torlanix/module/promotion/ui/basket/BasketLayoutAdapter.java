/*
 * Shows basket sale pages in a RecyclerView with a single layout and holder type. The adapter
 * holds the caller's list by reference, so changes to that list appear on the next bind.
 */
package com.torlanix.module.promotion.ui.basket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;
import com.torlanix.module.promotion.ui.basket.viewholder.BasketItemViewHolder;
import com.torlanix.module.promotion.ui.basket.viewholder.BasketViewHolder;

import java.util.List;

public class BasketLayoutAdapter extends RecyclerView.Adapter<BasketViewHolder> {

    public BasketLayout.OnBasketItemClickListener itemClickListener;
    public List<BasicBasketSalePageList> salePageList;

    @Override
    public BasketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.basket_list_item, parent, false);
        // Each holder keeps the listener that was set when it was created, so setItemClickListener
        // must be called before any holders are created.
        return new BasketItemViewHolder(view, itemClickListener);
    }

    @Override
    public void onBindViewHolder(BasketViewHolder holder, int position) {
        final BasicBasketSalePageList salePageItem = salePageList.get(position);
        holder.bind(salePageItem);
    }

    /**
     * Neither this method nor replaceData notifies the RecyclerView, so the caller has to trigger
     * the refresh.
     */
    public void setData(List<BasicBasketSalePageList> basketSalePageList) {
        this.salePageList = basketSalePageList;
    }

    public void setItemClickListener(BasketLayout.OnBasketItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return salePageList != null ? salePageList.size() : 0;
    }

    public void replaceData(List<BasicBasketSalePageList> basketSalePageList) {
        this.salePageList = basketSalePageList;
    }
}
