/*
 * Base adapter for the sale page check list that leaves the data and the type choice to
 * subclasses. getItemCount and getItemViewType only delegate to getItems and getItemType, so a
 * subclass must keep both reading the same list.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.modulecontract.shoppingcart.IShoppingCartWrapper;

import java.util.List;

public abstract class CheckSalePageBaseAdapter
        extends RecyclerView.Adapter<CheckSalePageBaseAdapter.ViewHolder> {

    @Override
    public int getItemCount() {
        return this.getItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.getItemType(position);
    }

    public abstract List<IShoppingCartWrapper> getItems();

    public abstract int getItemType(int position);

    public abstract static class ViewHolder<T extends IShoppingCartWrapper>
            extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing by default, so holders that don't override it show only their inflated
         * layout.
         */
        public void bind(T wrapper) {
        }
    }

}
