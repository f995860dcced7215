/*
 * Backs a grid of free-gift tiles. The constructor sorts the given list by ascending TotalPrice
 * and keeps that list. getView then inflates a new tile or reuses a recycled one, and fills in the
 * price title, image and sold-out masks for the gift at that position. Count, item and id lookups
 * all read the same sorted list, so positions match what is drawn.
 */
package com.torlanix.module.promotion.ui.v1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.data.model.promotion.FreeGift;
import com.torlanix.module.promotion.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GiftGridAdapter extends BaseAdapter {


    public Context context;
    public ArrayList<FreeGift> gifts;

    public GiftGridAdapter(Context context, ArrayList<FreeGift> giftList) {
        super();
        this.context = context;
        this.gifts = sortByTotalPrice(giftList);
    }

    /**
     * Collections.sort reorders the caller's list in place, not a copy, so whoever passed the list
     * also sees the new order. The returned list is that same object.
     */
    public final ArrayList<FreeGift> sortByTotalPrice(ArrayList<FreeGift> gifts) {
        Collections.sort(gifts, new Comparator<FreeGift>() {
            @Override
            public int compare(FreeGift a, FreeGift b) {
                return a.TotalPrice.compareTo(b.TotalPrice);
            }
        });
        return gifts;
    }


    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return gifts.get(position).Id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        Holder holder;

        // Inflating and looking up subviews happen only for a new view. A recycled view reuses the
        // Holder stored as its tag, which is why every visible property below is set again on each
        // call.
        if (convertView == null) {
            holder = new Holder();
            v = LayoutInflater.from(this.context).inflate(R.layout.promotion_detail_freegift_header_grid_item, null);
            holder.titleView = (TextView) v.findViewById(R.id.promotion_detail_freegift_header_grid_title);
            holder.imageView = (ImageView) v.findViewById(R.id.promotion_detail_freegift_header_grid_img);
            holder.maskView = (TextView) v.findViewById(R.id.promotion_detail_freegift_header_grid_mask);
            holder.soldOutMaskView = v.findViewById(R.id.promote_detail_sold_out_mask_view);
            v.setId(gifts.get(position).SalePageId);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (Holder) v.getTag();
        }

        FreeGift freeGift = gifts.get(position);
        holder.titleView.setTextColor(CmsColor.getInstance().getMoneyColor());
        // The "https:" scheme is put in front of PicUrl before loading, so PicUrl is used as a
        // scheme-relative address.
        ImageLoader.getInstance(context).loadImageOrBlur("https:"+freeGift.PicUrl, holder.imageView);
        holder.titleView.setText(context.getString(com.torlanix.R.string.gift_total_price,
          PriceFormatHelper.formatPrice(freeGift.TotalPrice).getDisplayPrice().toString()));

        // Both masks are set in both branches. A recycled tile that showed a sold-out gift
        // therefore does not keep its masks when it is reused for an available gift.
        if (freeGift.IsSoldOut) {
            holder.maskView.setVisibility(View.VISIBLE);
            holder.soldOutMaskView.setVisibility(View.VISIBLE);
        } else {
            holder.maskView.setVisibility(View.GONE);
            holder.soldOutMaskView.setVisibility(View.GONE);
        }

        return v;
    }

    public class Holder {

        public TextView titleView;
        public ImageView imageView;
        public TextView maskView;
        public View soldOutMaskView;
    }


}
