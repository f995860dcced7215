/*
 * Bundles a coupon with the action of its row's button and the ticket display info worked out for
 * that action; the row reports view type 19 to the adapter.
 */
package com.torlanix.module.coupon.ui.list.wrapper;

import android.content.Context;

import com.torlanix.module.coupon.model.Coupon;
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfo;
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketViewInfoParser;

/**
 * A coupon row of the coupon list: the coupon, what its button does, and its ticket's display info
 * for that action.
 */
public class CouponListTicket implements CouponListItem {

    private final CouponListTicketAction ticketType;

    private final Coupon coupon;

    private final CouponTicketViewInfo ticketData;

    public CouponListTicket(CouponListTicketAction ticketType, Coupon coupon, CouponTicketViewInfoParser parser) {
        this.ticketType = ticketType;
        this.coupon = coupon;
        // The display info is computed once, here, from the coupon and the action, so
        // getTicketData returns the same object for the row's whole life.
        this.ticketData = parser.createViewInfoForAction(coupon, ticketType);
    }

    /**
     * Convenience form that builds a new parser on the given context just for this row.
     */
    public CouponListTicket(CouponListTicketAction ticketType, Coupon coupon, Context context) {
        this(ticketType, coupon, new CouponTicketViewInfoParser(context));
    }

    public CouponListTicketAction getTicketType() {
        return ticketType;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public CouponTicketViewInfo getTicketData() {
        return ticketData;
    }

    @Override
    public int getViewType() {
        return 19;
    }
}
