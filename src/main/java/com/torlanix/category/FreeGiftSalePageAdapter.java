/*
 * Shows sale pages in a RecyclerView as promote item views set to free-gift cart mode.
 * addSalePages appends to salePages and redraws the list. onCreateViewHolder builds the view and
 * its holder. onBindViewHolder passes the item at each position to the holder's bindSalePage. When
 * the add-to-cart button is pressed, the holder posts a SalePageListClickEvent on the default
 * EventBus with the bound sale page, its image pager view and the position.
 */
package com.torlanix.category;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.category.newcategory.SalePageCategoryViewHolder;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.event.salepagelistevent.SalePageListClickEvent;
import com.torlanix.promote.OnPromoteItemClickListener;
import com.torlanix.ui.FreeGiftShoppingCartMode;
import com.torlanix.ui.PromoteSaleItemView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FreeGiftSalePageAdapter extends RecyclerView.Adapter<SalePageCategoryViewHolder> {

    /**
     * Public and mutable. getItemCount and onBindViewHolder read it directly, so any change made
     * outside addSalePages also needs a notify call.
     */
    public ArrayList<SalePageShort> salePages = new ArrayList<>();

    @Override
    public void onBindViewHolder(SalePageCategoryViewHolder holder, int position) {
        holder.bindSalePage(this.salePages.get(position), position);
    }

    @Override
    public SalePageCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        PromoteSaleItemView saleItemView = new PromoteSaleItemView(parent.getContext());

        // viewType is ignored, so every row gets the same holder type.
        return new FreeGiftSalePageGridImageViewHolder(saleItemView);
    }

    public static class FreeGiftSalePageGridImageViewHolder extends SalePageCategoryViewHolder {

        public SalePageShort salePage;
        public PromoteSaleItemView saleItemView;

        public FreeGiftSalePageGridImageViewHolder(PromoteSaleItemView itemView) {
            super(itemView);
            saleItemView = itemView;
            // These settings are the same for every item, so they are applied once per holder
            // rather than on each bind.
            saleItemView.setAddShoppingCartBtnMode(new FreeGiftShoppingCartMode());
            saleItemView.showMustBuyLine();
        }

        @Override
        public void bindSalePage(SalePageShort salePage, final int position) {
            this.salePage = salePage;
            this.saleItemView.setData(salePage);
            // A new listener is set on each bind so that the captured position matches the current
            // binding of this recycled holder.
            this.saleItemView.setAddShoppingCartListener(new OnPromoteItemClickListener() {

                // A tap on the item itself does nothing here.
                @Override
                public void onItemClick(SalePageShort sps) {

                }

                @Override
                public void onAddShoppingCartClick(final SalePageShort sps) {

                    // The event uses the holder's salePage field from the last bind, not the sps
                    // argument.
                    EventBus.getDefault().post(new SalePageListClickEvent(FreeGiftSalePageGridImageViewHolder.this.salePage,
                        FreeGiftSalePageGridImageViewHolder.this.saleItemView.getImagePagerView(),
                        position));
                }
            });
        }
    }

    public void addSalePages(ArrayList<SalePageShort> salePageShorts) {
        this.salePages.addAll(salePageShorts);
        // Rebinds every row, including the ones that were already shown before the append.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return this.salePages.size();
    }
}
