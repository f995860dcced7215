/*
 * Shows a list of stores, with one StoreInfoViewHolder per wrapper, using a single layout and view
 * type. The wrapper list is either replaced through setWrappers or extended through addWrappers.
 * Neither method calls notify, so callers must notify the RecyclerView after changing the list.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.viewholder.StoreInfoViewHolder;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.viewholder.StoreViewHolder;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.wrapper.IShoppingCartStoreListWrapper;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartStoreListAdapter extends RecyclerView.Adapter<StoreViewHolder> {

    public List<IShoppingCartStoreListWrapper> wrappers = new ArrayList<>();

    public void setWrappers(ArrayList<IShoppingCartStoreListWrapper> wrappers) {
        // Keeps the caller's list itself, so later addWrappers calls append into that same list
        // object.
        this.wrappers = wrappers;
    }

    public void addWrappers(ArrayList<IShoppingCartStoreListWrapper> wrappers) {
        this.wrappers.addAll(wrappers);
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.storelist_store_info, parent, false);
        // Every position gets the store info holder, so every wrapper's result must be a
        // LocationList for bind to succeed.
        return new StoreInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        holder.bind(this.wrappers.get(position));
    }

    @Override
    public int getItemCount() {
        return wrappers.size();
    }
}
