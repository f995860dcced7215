/*
 * Deprecated adapter that shows SalePageShort items as cards, with optional header and count rows.
 * getItemViewType returns 3 when a HeadSalePageShort is at position 0, 4 for any
 * CountSalePageShort, and the adapter-wide viewType otherwise. onCreateViewHolder maps 0 to a
 * large card, 1 to a small card, 2 to a list card, 3 to the header layout, 4 to the count layout,
 * and any other value to a small card. Card holders receive the click listener, imageType and
 * priceType when they are created.
 */
package com.torlanix.category.newcategory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.R;
import com.torlanix.category.ui.SalePageLargeItemCardView;
import com.torlanix.category.ui.SalePageListItemCardView;
import com.torlanix.category.ui.SalePageSmallItemCardView;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

@Deprecated
public class SalePageCategoryAdapter extends RecyclerView.Adapter<SalePageCategoryViewHolder> {

    public ArrayList<SalePageShort> salePages = new ArrayList<>();
    /**
     * Layout code returned for every ordinary item. Values other than 0, 1 and 2 fall back to
     * small cards.
     */
    public int viewType;
    public String imageType;
    public String priceType;
    /**
     * Read only in onCreateViewHolder. Holders created before this field is set keep the old
     * listener.
     */
    public OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(SalePageShort salePageShort, int position);
    }

    @Override
    public void onBindViewHolder(SalePageCategoryViewHolder holder, int position) {
        holder.bindSalePage(this.salePages.get(position), position);
    }

    @Override
    public SalePageCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Example: a viewType of 7 matches none of the branches and falls through to a small card.
        if (viewType == 0) {
            SalePageLargeItemCardView salePageLargeItemCardView = new SalePageLargeItemCardView(parent.getContext());
            return new SalePageCategoryViewHolder.SalePageImageViewHolder(salePageLargeItemCardView, onItemClickListener, imageType, priceType);
        } else if (viewType == 2) {
            SalePageListItemCardView salePageListItemCardView = new SalePageListItemCardView(parent.getContext());
            return new SalePageCategoryViewHolder.SalePageImageViewHolder(salePageListItemCardView, onItemClickListener, imageType, priceType);
        } else if (viewType == 1) {
            SalePageSmallItemCardView salePageSmallItemCardView = new SalePageSmallItemCardView(parent.getContext());
            return new SalePageCategoryViewHolder.SalePageImageViewHolder(salePageSmallItemCardView, onItemClickListener, imageType, priceType);
        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.salepage_list_header_item, parent, false);
            return new SalePageCategoryViewHolder.HeadViewHolder(view);
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.salepage_list_count_item, parent, false);
            return new SalePageCategoryViewHolder.SalePageListCountViewHolder(view);
        } else {
            SalePageSmallItemCardView salePageSmallItemCardView = new SalePageSmallItemCardView(parent.getContext());
            return new SalePageCategoryViewHolder.SalePageImageViewHolder(salePageSmallItemCardView, onItemClickListener, imageType, priceType);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A HeadSalePageShort at any position other than 0 is not treated as a header and gets the
        // adapter viewType instead.
        if(!salePages.isEmpty() && salePages.get(position) instanceof HeadSalePageShort && position == 0){
            return 3;
        } else if(!salePages.isEmpty() && salePages.get(position) instanceof CountSalePageShort){
            return 4;
        }
        return this.viewType;
    }

    @Override
    public int getItemCount() {
        return this.salePages.size();
    }

    /**
     * Marker item that carries the layout template. HeadViewHolder posts that template when the
     * header is tapped.
     */
    public static class HeadSalePageShort extends SalePageShort {
        public LayoutTemplateData layoutTemplate;

        public LayoutTemplateData getLayoutTemplate() {
            return layoutTemplate;
        }
    }

    /**
     * Marker item for the count row. count stays 0 unless assigned.
     */
    public static class CountSalePageShort extends SalePageShort{
        public int count = 0;

        public int getCount(){
            return count;
        }
    }
}
