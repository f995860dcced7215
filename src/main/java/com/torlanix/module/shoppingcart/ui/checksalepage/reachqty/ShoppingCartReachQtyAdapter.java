/*
 * Drives the reach-quantity promotion list. getItemViewType maps each wrapper's class to an int
 * type, onCreateViewHolder inflates the matching layout and holder for that type, and
 * onBindViewHolder passes the wrapper's getResult() to the holder's bind. The click listeners must
 * be set before holders are created, because they go into holder constructors and are not pushed
 * to existing holders afterwards.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.shoppingcart.R;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.IReachQtyViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.ReachQtyPromotionHeadViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.ReachQtyPromotionInfoViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.ReachQtyPromotionMySalePageBottomViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder.ReachQtySalePageViewHolder;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.wrapper.IShoppingCartReachQtyWrapper;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.wrapper.PromotionHeadTitleWrapper;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.wrapper.PromotionInfoWrapper;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.wrapper.PromotionMySalePageBottomWrapper;
import com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.wrapper.PromotionMySalePageWrapper;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartReachQtyAdapter extends RecyclerView.Adapter<IReachQtyViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 before setWrappers runs. setWrappers stores the caller's
     * list reference, so the caller's later edits become visible after a notify.
     */
    public List<IShoppingCartReachQtyWrapper> wrappers = new ArrayList<>();
    public ReachQtyPromotionInfoViewHolder.NoticeCllickListener noticeClickListener;
    public ReachQtySalePageViewHolder.SalePageClickListener salePageClickListener;

    @Override
    public void onBindViewHolder(IReachQtyViewHolder holder, int position) {
        // The holder receives the value of the wrapper's getResult(), not the wrapper itself.
        holder.bind(wrappers.get(position).getResult());
    }

    @Override
    public IReachQtyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The type numbers must match getItemViewType: 0 info, 1 head title, 2 sale page item, 3
        // my-sale-page card, 5 its bottom. Any other type, including 4, gets a bare TextView
        // holder whose bind does nothing. Layouts are inflated with a null parent, so the layout
        // params on each XML root are not applied.
        if (viewType == 3) {
            View inflate = layoutInflater.inflate(R.layout.shoppingcart_my_salepage, null);
            return new ReachQtyPromotionMySalePageViewHolder(inflate);
        } else if (viewType == 5) {
            View inflate = layoutInflater.inflate(R.layout.shoppingcart_my_salepage_bottom, null);
            return new ReachQtyPromotionMySalePageBottomViewHolder(inflate);
        } else if (viewType == 0) {
            View inflate = layoutInflater.inflate(R.layout.shoppingcart_promotion_info, null);
            return new ReachQtyPromotionInfoViewHolder(inflate, noticeClickListener);
        } else if (viewType == 1) {
            TextView textView = (TextView) layoutInflater.inflate(R.layout.shoppingcart_promotion_head, null);
            return new ReachQtyPromotionHeadViewHolder(textView);
        } else if (viewType == 2) {
            View inflate = layoutInflater.inflate(R.layout.shoppingcart_promotion_salepage, null);
            return new ReachQtySalePageViewHolder(inflate, salePageClickListener);
        } else {
            return new IReachQtyViewHolder(new TextView(parent.getContext())) {
                @Override
                public void bind(Object o) {

                }
            };
        }
    }

    /**
     * Swaps the list reference without notifying, so the caller must trigger a refresh afterwards.
     */
    public void setWrappers(
            List<IShoppingCartReachQtyWrapper> wrappers) {
        this.wrappers = wrappers;
    }

    /**
     * Only read when a type-0 holder is created.
     */
    public void setNoticeClickListener(ReachQtyPromotionInfoViewHolder.NoticeCllickListener noticeClickListener) {
        this.noticeClickListener = noticeClickListener;
    }

    /**
     * Only read when a type-2 holder is created, so set it before the list first shows sale pages.
     */
    public void setSalePageClickListener(ReachQtySalePageViewHolder.SalePageClickListener salePageClickListener) {
        this.salePageClickListener = salePageClickListener;
    }

    @Override
    public int getItemCount() {
        return wrappers.size();
    }

    /**
     * Checks run in order and the first match wins. A wrapper class that matches none gets 4,
     * which onCreateViewHolder turns into an empty holder.
     */
    @Override
    public int getItemViewType(int position) {
        // todo:這裡可以用constant定義
        if (wrappers.get(position) instanceof PromotionInfoWrapper) {
            return 0;
        } else if (wrappers.get(position) instanceof PromotionHeadTitleWrapper) {
            return 1;
        } else if (wrappers.get(position) instanceof PromotionItemWrapper) {
            return 2;
        } else if (wrappers.get(position) instanceof PromotionMySalePageWrapper) {
            return 3;
        } else if (wrappers.get(position) instanceof PromotionMySalePageBottomWrapper) {
            return 5;
        } else {
            return 4;
        }
    }
}
