/*
 * Shows one store's name, address and opening times, taken from the LocationList held by a list
 * wrapper. The four text views are looked up once in the constructor and refilled on every bind,
 * so a recycled row shows the new store's data.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.viewholder;

import android.view.View;
import android.widget.TextView;

import com.torlanix.data.model.shoppingcart.v4.LocationList;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.wrapper.IShoppingCartStoreListWrapper;

public class StoreInfoViewHolder extends StoreViewHolder<IShoppingCartStoreListWrapper> {

    public final TextView nameView;

    public final TextView addressView;

    public final TextView normalTimeView;

    public final TextView weekendTimeView;

    public StoreInfoViewHolder(View view) {
        super(view);
        nameView = (TextView) view.findViewById(R.id.store_info_name);
        addressView = (TextView) view.findViewById(R.id.store_info_address);
        normalTimeView = (TextView) view.findViewById(R.id.store_info_normal_time);
        weekendTimeView = (TextView) view.findViewById(R.id.store_info_weekend_time);
    }

    @Override
    public void bind(IShoppingCartStoreListWrapper wrapper) {
        // The cast fails with ClassCastException unless the wrapper's result is a LocationList.
        LocationList location = (LocationList) wrapper.getResult();
        // The title string is a format pattern that receives the city name and then the store name
        // as its two arguments.
        nameView.setText(String.format(itemView.getContext().getString(R.string.shoppingcart_store_title),
                location.getCityName(), location.getName()));
        addressView.setText(location.getAddress());
        // Label and value are joined by plain string concatenation, so a null time shows as the
        // text null after the label.
        normalTimeView.setText(
                itemView.getContext().getString(R.string.shoppingcart_store_normal_time) + location.getNormalTime());
        weekendTimeView.setText(
                itemView.getContext().getString(R.string.shoppingcart_store_weekend_time)
                        + location.getWeekendTime());
    }
}
