/*
 * A white, vertically stacked row with a title, a content text and a "check detail" indicator. The
 * constructor inflates the layout into this view, sets padding and caches the three TextViews, so
 * the setters depend on initView having run. setCheckDetail makes the indicator visible and the
 * whole row clickable.
 */
package com.torlanix.module.coupon.ui.detail.item;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.module.coupon.R;

public class DetailItemView extends LinearLayout {

    public static float defaultTextSize = 13;

    public TextView titleView;
    public TextView contentView;
    public TextView checkDetailView;

    public DetailItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public final void initView() {
        inflate(getContext(), R.layout.detail_item, this);
        setOrientation(VERTICAL);

        setBackgroundColor(CmsColor.getInstance().getRegularWhiteColor());
        // Top/bottom padding is 8dp and left/right is 12dp, both converted to pixels for the
        // current screen density.
        int paddingTop = UiUtils.dpToPx(8f, getResources().getDisplayMetrics());
        int paddingLeftRight = UiUtils.dpToPx(12f, getResources().getDisplayMetrics());
        setPadding(paddingLeftRight, paddingTop, paddingLeftRight, paddingTop);

        titleView = findViewById(R.id.detail_item_title);
        contentView = findViewById(R.id.detail_item_content);
        checkDetailView = findViewById(R.id.detail_item_check_detail);
    }

    public void setTitleAndContent(String title, CharSequence content) {
        titleView.setText(title);
        contentView.setText(content);
    }

    public void setCheckDetail(View.OnClickListener listener) {
        checkDetailView.setVisibility(VISIBLE);
        // The listener goes on the row itself, not on checkDetailView, so a tap anywhere on the
        // row triggers it.
        this.setOnClickListener(listener);
    }

    /**
     * Limits only the content text; the title keeps its layout-defined line count.
     */
    public void setContentMaxLines(int max) {
        contentView.setMaxLines(max);
    }
}
