/*
 * Fills the refrigerator section header the same way FreezerHeaderViewHolder fills the freezer
 * one, with the same view ids and color but the refrigerator title string.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.TorlaNixApp;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter;
import com.torlanix.theme.AppCompatTintUtil;

public class RefrigeratorHeaderViewHolder extends CheckSalePageBaseAdapter.ViewHolder<RefrigeratorWrapper> {

    public TextView titleView;
    public ImageView iconView;

    public RefrigeratorHeaderViewHolder(View itemView) {
        super(itemView);

        // These ids match the freezer header's, so both holders expect a layout with
        // temperature_view_title and temperature_pic.
        this.titleView = itemView.findViewById(R.id.temperature_view_title);
        this.iconView = itemView.findViewById(R.id.temperature_pic);
    }

    @Override
    public void bind(RefrigeratorWrapper wrapper) {
        super.bind(wrapper);

        this.titleView.setText(R.string.shoppingcart_refrigerator_title);
        // The icon tint ignores the wrapper; both tint arguments get the same shared title color.
        AppCompatTintUtil.tintImageDrawable(iconView, getTemperatureTitleColor(), getTemperatureTitleColor());
    }

    public int getTemperatureTitleColor() {
        return TorlaNixApp.getResources2().getColor(com.torlanix.R.color.shoppingcart_temperature_title);
    }
}
