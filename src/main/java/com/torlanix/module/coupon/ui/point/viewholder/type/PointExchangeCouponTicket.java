package com.torlanix.module.coupon.ui.point.viewholder.type;

import android.content.Context;

import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.ui.list.wrapper.CouponListItem;
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfo;
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfoParser;

/**
 * A coupon row of the point exchange list: the coupon and its ticket (with the points it costs on
 * its button).
 */
public class PointExchangeCouponTicket implements CouponListItem {

    private final Coupon coupon;

    private final CouponTicketViewInfo ticketData;

    public PointExchangeCouponTicket(Coupon coupon, Context context) {
        this.coupon = coupon;
        this.ticketData = new CouponTicketViewInfoParser(context).createPointExchangeViewInfo(coupon);
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public CouponTicketViewInfo getTicketData() {
        return ticketData;
    }

    @Override
    public int getViewType() {
        return 889;
    }
}
