/*
 * Fills the freezer section header. The constructor finds the title text and the icon once, and
 * bind sets a fixed freezer title and tints the icon. Nothing is read from the FreezerWrapper, so
 * every freezer header looks the same.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.TorlaNixApp;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageBaseAdapter;
import com.torlanix.theme.AppCompatTintUtil;

public class FreezerHeaderViewHolder extends CheckSalePageBaseAdapter.ViewHolder<FreezerWrapper> {
    public TextView titleView;
    public ImageView iconView;

    public FreezerHeaderViewHolder(View itemView) {
        super(itemView);

        this.titleView = itemView.findViewById(R.id.temperature_view_title);
        this.iconView = itemView.findViewById(R.id.temperature_pic);
    }

    @Override
    public void bind(FreezerWrapper wrapper) {
        super.bind(wrapper);

        this.titleView.setText(R.string.shoppingcart_freezer_title);
        // The same color goes to both tint arguments and is looked up twice from app-level
        // resources.
        AppCompatTintUtil.tintImageDrawable(iconView, getTemperatureTitleColor(), getTemperatureTitleColor());
    }

    /**
     * Reads the color from the app's global resources rather than from this view's context.
     */
    public int getTemperatureTitleColor() {
        return TorlaNixApp.getResources2().getColor(com.torlanix.R.color.shoppingcart_temperature_title);
    }
}
