/*
 * Shows one basket sale page with its image, price, quantity and SKU text, and sends delete taps
 * to the listener given at construction. Views are looked up once in the constructor and refilled
 * on each bind.
 */
package com.torlanix.module.promotion.ui.basket.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.data.model.promotion.basket.item.BasicBasketSalePageList;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.basket.view.BasketLayout;

public class BasketItemViewHolder extends BasketViewHolder<BasicBasketSalePageList> {

    public ImageView picView;
    public ImageView deleteButton;
    public TextView priceView;
    public TextView quantityView;
    public TextView skuView;
    public BasketLayout.OnBasketItemClickListener itemClickListener;

    public BasketItemViewHolder(View itemView, BasketLayout.OnBasketItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        picView = itemView.findViewById(R.id.basket_list_item_pic);
        deleteButton = itemView.findViewById(R.id.basket_list_item_delete);
        priceView = itemView.findViewById(R.id.basket_list_item_price);
        quantityView = itemView.findViewById(R.id.basket_list_item_number);
        skuView = itemView.findViewById(R.id.list_item_sku);

        // The price color is read from CmsColor once per holder, not on each bind.
        priceView.setTextColor(CmsColor.getInstance().getMoneyColor());

    }

    @Override
    public void bind(final BasicBasketSalePageList salePageItem) {
        String salePageImageUrlWithoutHttp = "https:" + salePageItem.getSalePageImageUrl();

        ImageLoader.getInstance(itemView.getContext())
                .loadImageOrBlur(salePageImageUrlWithoutHttp, picView);

        priceView.setText(PriceFormatHelper.from(salePageItem.getPrice()).format().toString());
        quantityView.setText(itemView.getContext()
                .getString(R.string.promotion_basket_item_quantity,
                        String.valueOf(salePageItem.getQty())));
        skuView.setText(salePageItem.getSkuProperty());

        // The click listener is replaced on each bind so it captures the item now shown. The
        // position is read at tap time and can be RecyclerView.NO_POSITION if the holder is no
        // longer in the adapter; itemClickListener must be non-null by then.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemDeleteClick(salePageItem.getSalePageId(),
                        salePageItem.getSaleProductSKUId(), getAbsoluteAdapterPosition(), salePageItem.getTitle());
            }
        });
    }
}
