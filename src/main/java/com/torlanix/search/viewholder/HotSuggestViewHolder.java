/*
 * Fills a StackLayout with one tappable tag per popular keyword. Each bind clears the old tags
 * first, then builds a TextView for each string with shared layout params, the tag drawable and
 * the CMS keyword color. Every tag's click reaches this holder's onClick, which sends that tag's
 * shown text to onKeywordClick.
 */
package com.torlanix.search.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torlanix.R;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.search.SearchPageAdapter;
import com.torlanix.search.wrapper.HotSuggestWrapper;
import com.torlanix.ui.StackLayout;

import java.util.List;

public class HotSuggestViewHolder extends SearchPageViewHolder<HotSuggestWrapper> implements View.OnClickListener {

    public StackLayout suggestLayout;

    public SearchPageAdapter.SearchPageViewHolderClickListener listener;

    public HotSuggestViewHolder(View itemView, SearchPageAdapter.SearchPageViewHolderClickListener listener) {
        super(itemView);
        suggestLayout = (StackLayout) itemView.findViewById(R.id.search_hotsuggest_layout);
        this.listener = listener;
    }

    public void bindData(HotSuggestWrapper wrapper, int position) {
        handleOtherHotSuggest(wrapper.getData());
    }

    private void handleOtherHotSuggest(List<String> tagList) {
        // Holders are recycled, so without this, tags from a previous bind would stay; an empty
        // list leaves the layout empty.
        this.suggestLayout.removeAllViews();

        Context context = this.itemView.getContext();

        StackLayout.LayoutParams layoutParams = new StackLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Read once per bind and reused for every tag.
        int keyWordTagTextColor = CmsColor.getInstance().getKeyWordTagTextColor();

        for (String tag : tagList) {
            TextView tv = new TextView(context);
            tv.setText(tag);
            tv.setLayoutParams(layoutParams);
            tv.setBackground(ContextCompat.getDrawable(context, R.drawable.search_hot_suggest_tag));
            tv.setTextColor(keyWordTagTextColor);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
            tv.setOnClickListener(this);

            //make the key word one line
            tv.setSingleLine();
            tv.setEllipsize(TextUtils.TruncateAt.END);

            suggestLayout.addView(tv);
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The cast holds because this listener is only attached to the TextViews built in
            // handleOtherHotSuggest, so the keyword sent is exactly the displayed text.
            listener.onKeywordClick(((TextView) view).getText().toString());
        }
    }
}
