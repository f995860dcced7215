/*
 * Binds one reach-quantity promotion card: a horizontal strip of the cart's sale pages that belong
 * to the promotion, one row per qualifying calculated condition, and the totals for quantity and
 * payment. bind filters the cart's sale page groups by the promotion's ID list and feeds the
 * result to the strip's head adapter. It then rebuilds the condition rows through
 * addConditionView. The condition container is emptied at the start of every bind, because holders
 * are recycled and rows are appended rather than reused.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.data.model.shoppingcart.v4.CalculatedCondition;
import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList;
import com.torlanix.data.model.shoppingcart.v4.SalePageList;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.headview.ShoppingCartReachQtyHeadAdapter;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.IReachQtyViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.wrapper.PromotionMySalePageWrapper;
import com.torlanix.stringdecorate.ColorStringDecorate;
import com.torlanix.stringdecorate.EndOfString;
import com.torlanix.theme.AppCompatTintUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ReachQtyPromotionMySalePageViewHolder extends IReachQtyViewHolder<PromotionMySalePageWrapper> {

    public RecyclerView recyclerView;
    public final LinearLayout conditionsLayout;

    public LayoutInflater layoutInflater;

    public final TextView totalQty;
    public TextView totalPayment;

    public ShoppingCartReachQtyHeadAdapter headAdapter;

    public ReachQtyPromotionMySalePageViewHolder(View view) {
        super(view);
        layoutInflater = LayoutInflater.from(itemView.getContext());

        recyclerView = (RecyclerView) view.findViewById(R.id.shoppingcart_reach_qty_recyclerview);
        conditionsLayout = (LinearLayout) view.findViewById(R.id.shoppingcart_reach_qty_promotion_conditions);
        totalPayment = (TextView) view.findViewById(R.id.shoppingcart_reach_qty_total_payment);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ReachQtyMySalePageItemDecoration());
        headAdapter = new ShoppingCartReachQtyHeadAdapter();
        recyclerView.setAdapter(headAdapter);

        totalQty = (TextView) view.findViewById(R.id.shoppingcart_reach_qty_total_qty);
    }

    @Override
    public void bind(PromotionMySalePageWrapper o) {

        conditionsLayout.removeAllViews();
        ShoppingCartV4 shoppingCart = o.getShoppingCart();
        ReachQtyPromotionList reachQtyPromotionList = o.getReachQtyPromotion();

        HashSet<String> salePageIds = new HashSet<>(); // map 只為排躁重複ＩＤ
        // IDs are compared as decimal text, so the promotion's Long IDs and the cart's sale page
        // IDs match through String.valueOf and toString.
        for (Long id : reachQtyPromotionList.getSalePageIdList()) {
            salePageIds.add(id.toString());
        }

        // Keeps cart order, not promotion order, and a sale page that appears in several groups is
        // added once per occurrence. For example, promotion IDs {7, 9} and cart groups [[9, 3],
        // [7]] give [9, 7].
        List<SalePageList> salePageLists = new ArrayList<>();
        for (SalePageGroupList salePageGroupList : shoppingCart.getShoppingCartData().getSalePageGroupList()) {
            for (SalePageList salePageList : salePageGroupList.getSalePageList()) {
                String salePageId = String.valueOf(salePageList.getSalePageId());

                if (salePageIds.contains(salePageId)) {
                    salePageLists.add(salePageList);
                }
            }
        }

        headAdapter.setSalePages(salePageLists);

        // Conditions that fit neither case in addConditionView add no row, so there can be fewer
        // rows than conditions.
        for (CalculatedCondition calculatedCondition : reachQtyPromotionList.getCalculatedConditions()) {
            addConditionView(calculatedCondition);
        }

        // Appending "" turns the quantity into text for the string resource placeholder.
        totalQty.setText(itemView.getContext()
                .getString(R.string.shoppingcart_salepage_qty_num, reachQtyPromotionList.getTotalQty() + ""));
        String total = PriceFormatHelper.parse(reachQtyPromotionList.getTotalPayment())
                .format()
                .toString();
        totalPayment.setText(total);
    }

    /**
     * Inflates a row with the container as parent only for layout params (attachToRoot false),
     * then attaches it only when one of two cases applies. A matched condition with a non-zero ID
     * gets the confirm icon with one tint and its formatted total payment. A condition with ID
     * zero and a non-zero quantity gets the incompatible icon with another tint and the decorated
     * not-matched text. Both cases show the condition's quantity. Every other condition inflates a
     * row that is discarded.
     */
    public void addConditionView(CalculatedCondition calculatedCondition) {

        View inflate = layoutInflater.inflate(R.layout.shoppingcart_reach_qty_promotion_root, conditionsLayout, false);
        TextView matchPromotion = (TextView) inflate.findViewById(R.id.shoppingcart_reach_qty_match_promotion);
        TextView matchPrice = (TextView) inflate.findViewById(R.id.shoppingcart_reach_qty_match_price);

        // longValue() and the == 0l comparison below both unbox the ID, so a null ID throws here.
        if (calculatedCondition.getId().longValue() != 0l && calculatedCondition.getIsMatched()) {
            matchPromotion.setCompoundDrawablesWithIntrinsicBounds(com.torlanix.R.drawable.icon_cart_conform, 0, 0, 0);
            AppCompatTintUtil.tintCompoundStartDrawable(matchPromotion, Color.parseColor("#428bca"), Color
                    .parseColor("#428bca"));

            String price = PriceFormatHelper.parse(calculatedCondition.getTotalPayment())
                    .format()
                    .toString();
            matchPrice.setText(price);

            matchPromotion.setText(
                    itemView.getContext().getString(R.string.shoppingcart_mysalepage_condition_qty,
                            calculatedCondition.getSalePageTotalQty() + ""));
            conditionsLayout.addView(inflate);
        } else if (calculatedCondition.getId() == 0l && calculatedCondition.getSalePageTotalQty() != 0l) {
            matchPromotion.setCompoundDrawablesWithIntrinsicBounds(com.torlanix.R.drawable.icon_cart_incompatible_state, 0, 0, 0);
            AppCompatTintUtil.tintCompoundStartDrawable(matchPromotion, Color.parseColor("#bcbcbc"), Color
                    .parseColor(
                            "#bcbcbc"));

            EndOfString endOfString = new EndOfString(
                    itemView.getContext().getString(R.string.shoppingcart_not_match_promotion));
            ColorStringDecorate stringDecorate = new ColorStringDecorate(endOfString, Color.parseColor("#666666"));
            matchPrice.setText(stringDecorate.decorate());

            matchPromotion.setText(
                    itemView.getContext().getString(R.string.shoppingcart_mysalepage_condition_qty,
                            calculatedCondition.getSalePageTotalQty() + ""));

            conditionsLayout.addView(inflate);
        }
    }
}
