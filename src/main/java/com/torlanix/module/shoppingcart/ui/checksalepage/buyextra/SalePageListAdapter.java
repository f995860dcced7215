/*
 * RecyclerView adapter that shows each sale page as a SalePageView or a SalePageViewV2 card,
 * picked by a debug switch when the card is created. Each card gets the current IBuyExtraComponent
 * when it is built, and binding dispatches on the card's actual class. setSalePages must be called
 * before the list is laid out, because getItemCount reads the list directly.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.productcard.ProductCardDebugSwitch;

import java.util.List;

class SalePageListAdapter extends RecyclerView.Adapter<SalePageViewHolder> {
    public List<SalePage> salePages;
    public IBuyExtraComponent buyExtraComponent;

    public SalePageListAdapter() {
    }

    @Override
    public void onBindViewHolder(SalePageViewHolder holder, int position) {
        View itemView = holder.itemView;
        // Dispatches on the card's class because onCreateViewHolder may have built either kind.
        if (itemView instanceof SalePageView) {
            ((SalePageView) itemView).bindSalePage(salePages.get(position), position);
        } else if (itemView instanceof SalePageViewV2) {
            ((SalePageViewV2) itemView).bindSalePage(salePages.get(position), position);
        }
    }

    @Override
    public SalePageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The switch is read again for every new holder, so the kind of card follows its current
        // setting.
        ProductCardDebugSwitch productCardDebugSwitch = new ProductCardDebugSwitch(parent.getContext());
        if (productCardDebugSwitch.isNewVersionShoppingCartExtraBuyEnable()) {
            SalePageViewV2 salePageViewV2 = new SalePageViewV2(parent.getContext());
            salePageViewV2.setBuyExtraComponent(buyExtraComponent);
            return new SalePageViewHolder(salePageViewV2);
        } else {
            SalePageView itemView = new SalePageView(parent.getContext());
            itemView.setBuyExtraComponent(buyExtraComponent);
            return new SalePageViewHolder(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Requires setSalePages to have been called with a non-null list.
        return salePages.size();
    }

    /**
     * Only cards created after this call receive the new component.
     */
    public void setBuyExtraComponent(IBuyExtraComponent buyExtraComponent) {
        this.buyExtraComponent = buyExtraComponent;
    }

    public void setSalePages(List<SalePage> salePages) {
        this.salePages = salePages;
    }
}
