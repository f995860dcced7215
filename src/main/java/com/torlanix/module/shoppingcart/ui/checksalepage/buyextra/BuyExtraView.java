/*
 * A vertical row that shows a buy-extra offer's title above a horizontal RecyclerView of cards,
 * filled by bindData. The component passed to setBuyExtraComponent is shared by this view and its
 * adapter, and each scroll reports the last visible card position to it. Scrolls before that
 * component is set report nothing. bindData replaces the adapter's pages and redraws the whole
 * list.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;
import com.torlanix.module.shoppingcart.R;

/**
 * The cart's buy-extra row (BuyExtraComponent.createView): the offer's title over a sideways list
 * of its products, each a card that adds itself to the cart. Scrolling the list tells the
 * component how far the products were seen.
 */
public class BuyExtraView extends LinearLayout {

    private final TextView title;
    /**
     * Created once with the view, so bindData only swaps the adapter's data and never re-attaches
     * it.
     */
    private final SalePageListAdapter adapter = new SalePageListAdapter();
    private BuyExtraComponent buyExtraComponent;

    public BuyExtraView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.shoppingcart_buy_extra, this);
        title = findViewById(R.id.buy_extra_title);
        // The shared layout's threshold, difference and go-homepage parts are hidden, so this row
        // shows only the title and the list.
        findViewById(R.id.buy_extra_title_threshold).setVisibility(View.GONE);
        findViewById(R.id.buy_extra_title_difference).setVisibility(View.GONE);
        findViewById(R.id.buy_extra_title_go_homepage).setVisibility(View.GONE);
        RecyclerView salePageList = findViewById(R.id.buy_extra_sale_page_list);
        // Horizontal and not reversed, so positions count from the left; with cards 0 to 3 on
        // screen, findLastVisibleItemPosition gives 3.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        salePageList.setLayoutManager(layoutManager);
        salePageList.addItemDecoration(new SalePageListDecoration(context));
        salePageList.setAdapter(adapter);
        salePageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Null until setBuyExtraComponent is called.
                if (buyExtraComponent != null) {
                    buyExtraComponent.updateMaxPosition(layoutManager.findLastVisibleItemPosition());
                }
            }
        });
    }

    public void setBuyExtraComponent(BuyExtraComponent buyExtraComponent) {
        this.buyExtraComponent = buyExtraComponent;
        // The adapter gets the same component, so its cards can reach it too.
        adapter.setBuyExtraComponent(buyExtraComponent);
    }

    public void bindData(BuyExtraData data) {
        title.setText(data.getTitle());
        adapter.setSalePages(data.getSalePageList());
        // A full rebind with no diffing: every card is redrawn, even when the pages are unchanged.
        adapter.notifyDataSetChanged();
    }
}
