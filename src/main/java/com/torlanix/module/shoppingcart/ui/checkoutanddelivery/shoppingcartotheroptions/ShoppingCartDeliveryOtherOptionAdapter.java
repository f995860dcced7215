/*
 * Feeds a RecyclerView with the delivery other-options list, where header, spacer and option rows
 * are all DeliveryOtherOptionWrapper entries. getItemViewType turns each row's temperature string
 * into a numeric type, and onCreateViewHolder turns that type into a layout and holder.
 * onBindViewHolder then hands the row to the holder's bind. The click listener reaches option-row
 * holders only when they are created, so it must be set before the list first lays out.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.v4.TemperatureTypeDef;
import com.torlanix.module.shoppingcart.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartDeliveryOtherOptionAdapter extends RecyclerView.Adapter<IDeliveryOtherOptionViewHolder> {

    /**
     * Same list instance that was passed to the constructor; the adapter never copies it or calls
     * notify, so callers who change it must notify the RecyclerView themselves.
     */
    public List<DeliveryOtherOptionWrapper> options;

    public OnOtherOptionClickListener onOptionClickListener;

    public ShoppingCartDeliveryOtherOptionAdapter(ArrayList<DeliveryOtherOptionWrapper> options) {
        this.options = options;
    }

    @Override
    public IDeliveryOtherOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 3) { // 常溫頭
            // Passing parent with attachToRoot false lets the layout root's layout params resolve
            // against the RecyclerView, while leaving attachment to the RecyclerView.
            View normalHeadView = inflater.inflate(R.layout.shoppingcart_delivery_other_option_normal_head_item,
                    parent, false);
            return new NormalHeadDeliveryOtherOptionViewholder(normalHeadView);
        } else if (viewType == 0) {
            // Types 0, 1 and 2 all use the same option layout and holder; only the header rows
            // differ by temperature.
            View normalBodyView = inflater.inflate(R.layout.shoppingcart_delivery_other_option_item, null);
            return new NormalDeliveryOtherOptionViewHolder(normalBodyView, onOptionClickListener);
        } else if (viewType == 4) { // 冷凍頭
            View normalHeadView = inflater.inflate(R.layout.shoppingcart_delivery_other_option_freezer_head_item,
                    parent, false);
            return new NormalHeadDeliveryOtherOptionViewholder(normalHeadView);
        } else if (viewType == 1) {
            View normalBodyView = inflater.inflate(R.layout.shoppingcart_delivery_other_option_item, null);
            return new NormalDeliveryOtherOptionViewHolder(normalBodyView, onOptionClickListener);
        } else if (viewType == 5) { // 冷藏頭
            View normalHeadView = inflater.inflate(R.layout.shoppingcart_delivery_other_option_refrigerator_head_item,
                    parent, false);
            return new NormalHeadDeliveryOtherOptionViewholder(normalHeadView);
        } else if (viewType == 2) {
            View normalBodyView = inflater.inflate(R.layout.shoppingcart_delivery_other_option_item, null);
            return new NormalDeliveryOtherOptionViewHolder(normalBodyView, onOptionClickListener);
        } else if (viewType == 7) { // 間隔
            View normalHeadView = inflater.inflate(R.layout.shopping_cart_other_option_space, null);
            return new NormalHeadDeliveryOtherOptionViewholder(normalHeadView);
        }

        // Any other type, including 6 from getItemViewType's fallback, gets a bare view whose bind
        // does nothing.
        View view = new TextureView(parent.getContext());
        return new IDeliveryOtherOptionViewHolder(view) {
            @Override
            public void bind(int position, DeliveryOtherOptionWrapper deliveryOtherOptionWrapper) {

            }
        };
    }

    @Override
    public void onBindViewHolder(IDeliveryOtherOptionViewHolder holder, int position) {
        // Each holder decides what to do with the row; header and spacer holders ignore it.
        holder.bind(position, getOptions().get(position));
    }

    @Override
    public int getItemCount() {
        return getOptions().size();
    }

    @Override
    public int getItemViewType(int position) {
        // The temperature string must be non-null, because equals is called on it. Example: a
        // wrapper built with "FREEZER_HEAD" returns 4, which becomes the freezer header layout,
        // while a wrapper whose DeliveryType reports TemperatureTypeDef.Freezer.name() returns 1
        // and becomes an option row.
        String temperatureType = this.getOptions().get(position).getTemperatureType();
        if (temperatureType.equals(TemperatureTypeDef.Normal.name())) {
            return 0;
        } else if (temperatureType.equals(TemperatureTypeDef.Freezer.name())) {
            return 1;
        } else if (temperatureType.equals(TemperatureTypeDef.Refrigerator.name())) {
            return 2;
        } else if (temperatureType.equals("NORMAL_HEAD")) {
            return 3;
        } else if (temperatureType.equals("FREEZER_HEAD")) {
            return 4;
        } else if (temperatureType.equals("REFRIGERATOR_HEAD")) {
            return 5;
        } else if (temperatureType.equals("SPACE")) {
            return 7;
        } else {
            // Unmatched strings fall through to 6, which has no branch in onCreateViewHolder.
            return 6;
        }
    }

    /**
     * Holders created before this call keep the listener they were given, since onCreateViewHolder
     * copies this field into each new holder.
     */
    public void setOnOtherOptionClickListener(OnOtherOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    public List<DeliveryOtherOptionWrapper> getOptions() {
        return options;
    }

    public interface OnOtherOptionClickListener {

        void onOptionClick(DeliveryOtherOptionWrapper optionWrapper);
    }
}
