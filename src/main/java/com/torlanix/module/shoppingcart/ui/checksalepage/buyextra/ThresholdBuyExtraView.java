/*
 * Shows a title and a horizontal strip of sale pages, with a header that either states the spend
 * threshold or, while the amount still to spend is positive, shows that amount in the theme colour
 * with a link to the homepage. initView inflates the layout and wires up the list, the adapter,
 * and a layout manager that reports the last visible position to the component on every horizontal
 * scroll. updateView fills the texts and the list from a BuyExtraData. setBuyExtraComponent must
 * run before the user scrolls, because the scroll hook calls into the component.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.utils.navigator.SchemeRouter;
import com.torlanix.base.utils.price.PriceFormatHelper;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.data.model.shoppingcart.buyextra.BuyExtraData;
import com.torlanix.module.shoppingcart.R;

import java.math.BigDecimal;

import org.jetbrains.annotations.TestOnly;

public class ThresholdBuyExtraView extends LinearLayout {

    public Context context;
    public RecyclerView salePageList;
    public SalePageListAdapter adapter;
    /**
     * Receives scroll position reports and is also given to the adapter. It is only assigned
     * through setBuyExtraComponent.
     */
    public ThresholdBuyExtraComponent buyExtraComponent;
    public TextView title;
    public TextView threshold;
    public TextView difference;
    public TextView goHomepage;
    public LinearLayoutManager layoutManager;

    public ThresholdBuyExtraView(Context context) {
        super(context);
        initView(context);
    }

    public static ThresholdBuyExtraComponent getBuyExtraComponent(ThresholdBuyExtraView view) {
        return view.buyExtraComponent;
    }

    public final void initView(Context context) {
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);

        // In the layout editor preview, stop after setting the orientation so that no inflation or
        // view lookups run. This leaves every child field null.
        if (this.isInEditMode()) {
            return;
        }

        // Inflates with this view as the root and attaches the result, so the findViewById calls
        // below search the inflated children.
        inflate(context, R.layout.shoppingcart_buy_extra, this);

        title = (TextView) findViewById(R.id.buy_extra_title);
        threshold = (TextView) findViewById(R.id.buy_extra_title_threshold);
        difference = (TextView) findViewById(R.id.buy_extra_title_difference);
        goHomepage = (TextView) findViewById(R.id.buy_extra_title_go_homepage);
        salePageList = (RecyclerView) findViewById(R.id.buy_extra_sale_page_list);

        // Tells RecyclerView that adapter changes will not resize the list itself, so it can skip
        // a relayout of the list.
        salePageList.setHasFixedSize(true);

        // After each horizontal scroll step, reports the index of the last visible item.
        // findLastVisibleItemPosition returns NO_POSITION (-1) when no item is laid out.
        layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
                int move = super.scrollHorizontallyBy(dx, recycler, state);
                int maxPosition = findLastVisibleItemPosition();

                getBuyExtraComponent(ThresholdBuyExtraView.this).updateMaxPosition(maxPosition);

                return move;
            }
        };

        salePageList.setLayoutManager(layoutManager);
        salePageList.addItemDecoration(new SalePageListDecoration(context));

        adapter = new SalePageListAdapter();
        salePageList.setAdapter(adapter);
    }

    /**
     * Picks the header mode from the sign of amountDifference. A positive value shows the
     * difference and the homepage link and hides the threshold. Zero or negative shows the
     * threshold from data and hides the other two. In both cases the title and the sale page list
     * are refreshed. amountDifference must be non-null.
     */
    public void updateView(final BuyExtraData data, BigDecimal amountDifference) {
        if (amountDifference.compareTo(BigDecimal.ZERO) > 0) {
            String differString = PriceFormatHelper
                    .parse(amountDifference)
                    .format()
                    .toString();

            String source = getResources()
                    .getString(R.string.shoppingcart_threshold_buy_extra_difference, differString);

            // Finds the formatted amount inside the localized sentence so that only that part is
            // coloured. For example, if the sentence is "Buy 120 more" and differString is "120",
            // begin is 4 and end is 7.
            int begin = source.indexOf(differString);
            int end = begin + differString.length();

            Spannable spannable = new SpannableString(source);
            spannable.setSpan(new ForegroundColorSpan(CmsColor.getInstance().getMainThemeColor()), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            difference.setText(spannable);
            // A new listener replaces the old one on every positive update. The threshold branch
            // only hides the link, so the last listener stays attached.
            goHomepage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeRouter.openHomepageClearTop(getContext());
                }
            });

            threshold.setVisibility(GONE);
            difference.setVisibility(VISIBLE);
            goHomepage.setVisibility(VISIBLE);
        } else {
            String thresholdString = getResources()
                    .getString(
                            R.string.shoppingcart_threshold_buy_extra_threshold,
                            PriceFormatHelper
                                    .parse(data.getAmountThreshold())
                                    .format()
                                    .toString()
                    );

            threshold.setText(thresholdString);

            threshold.setVisibility(VISIBLE);
            difference.setVisibility(GONE);
            goHomepage.setVisibility(GONE);
        }

        title.setText(data.getTitle());
        // Replaces the adapter's list and rebinds every item, because notifyDataSetChanged carries
        // no per-item change information.
        adapter.setSalePages(data.getSalePageList());
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the component for scroll reports and passes the same instance to the adapter. Call
     * this after construction outside edit mode; the adapter exists only once initView has run
     * past the edit-mode check.
     */
    public void setBuyExtraComponent(ThresholdBuyExtraComponent buyExtraComponent) {
        this.buyExtraComponent = buyExtraComponent;
        this.adapter.setBuyExtraComponent(buyExtraComponent);
    }

    /**
     * These test accessors return the inflated children. In edit mode they return null, because
     * initView returns before the lookups.
     */
    @TestOnly
    public RecyclerView getSalePageList() {
        return salePageList;
    }

    @TestOnly
    public TextView getTitle() {
        return title;
    }

    @TestOnly
    public TextView getThreshold() {
        return threshold;
    }

    @TestOnly
    public TextView getDifference() {
        return difference;
    }

    @TestOnly
    public TextView getGoHomepage() {
        return goHomepage;
    }
}
