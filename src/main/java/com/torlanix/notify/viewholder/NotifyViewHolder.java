/*
 * Binds one notification message into a list row. The message type string is matched against
 * NotifyMessageType to pick an icon, and related types share an icon. The title is hidden when
 * blank, the content is set as given, and the time is formatted from milliseconds. Every bound
 * field is reset on each bind, so a recycled holder shows nothing from its previous message.
 */
package com.torlanix.notify.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter;
import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.data.enumator.NotifyMessageType;
import com.torlanix.data.model.NotifyMessage;

public class NotifyViewHolder extends MultiViewHolder<NotifyMessage> {

    public final ImageView icon;
    public final TextView titleView;
    public final TextView contentView;
    public final TextView timeView;

    public NotifyViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.notify_list_item_icon);
        this.titleView = itemView.findViewById(R.id.notify_list_item_title);
        this.contentView = itemView.findViewById(R.id.notify_list_item_content);
        this.timeView = itemView.findViewById(R.id.notify_list_item_time);
    }

    /**
     * A resource id above zero loads that drawable through the app resources; zero or below clears
     * the image.
     */
    private void setIconResource(int resId) {
        if (resId > 0) {
            Drawable icon = TorlaNixApp.getResources2().getDrawable(resId);
            this.icon.setImageDrawable(icon);
        } else {
            this.icon.setImageDrawable(null);
        }
    }

    /**
     * Compares ignoring case against each constant's toString, so "shopact" finds ShopAct. Returns
     * null when nothing matches; a null typeStr throws NullPointerException.
     */
    public final NotifyMessageType findMessageType(String typeStr) {

        for (NotifyMessageType type : NotifyMessageType.values()) {
            if (typeStr.equalsIgnoreCase(type.toString())) {
                return type;
            }
        }

        return null;
    }

    @Override
    public void bind(NotifyMessage dto, int i) {

        // The icon is cleared first, so an unknown type, or one that falls to default, leaves no
        // stale icon from an earlier bind.
        setIconResource(0);

        NotifyMessageType type = findMessageType(dto.Type);

        if (null != type) {
            switch (type) {
                case ShopAct:
                case AllAct:
                    setIconResource(R.drawable.icon_member_news);
                    break;

                case EcouponList:
                case MyECoupon:
                case ECoupon:
                case Coupon:
                    setIconResource(R.drawable.icon_member_coupon);
                    break;

                case Invoice:
                case InvoiceV2:
                    setIconResource(R.drawable.icon_member_winning);
                    break;

                case LocationRewardPoint:
                    setIconResource(R.drawable.icon_member_point);
                    break;

                case PartialPickupList:
                case PartialPickupHistory:
                case TradesOrderDetail:
                case TradesOrderDetailV2:
                case TradesOrderList:
                case StoreCloseCancel:
                case RegularOrder:
                    setIconResource(R.drawable.icon_member_trade);
                    break;

                case TraceListPriceReduction:
                    setIconResource(R.drawable.icon_member_pricedrop);
                    break;

                case CustomerService:
                    setIconResource(R.drawable.icon_member_customer);
                    break;

                case LoyaltyPoint:
                    setIconResource(R.drawable.ic_icon_loyalty_point);
                    break;

                default:
                    break;
            }
        }

        // A null or empty title hides the view (GONE), so the row takes no space for it.
        if (dto.Title != null && !dto.Title.isEmpty()) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(dto.Title);
        } else {
            this.titleView.setVisibility(View.GONE);
        }

        this.contentView.setText(dto.Content);
        // The message time is passed as epoch milliseconds to the formatter, and its toString
        // becomes the label.
        String timeString = DateTimeFormatter.fromMillis(dto.DateTime.getTimeLong()).toString();
        this.timeView.setText(timeString);
    }
}
