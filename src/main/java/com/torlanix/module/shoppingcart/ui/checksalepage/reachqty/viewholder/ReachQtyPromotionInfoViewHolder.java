/*
 * Fills a promotion row from a PromotionDetail: the title, the rules followed by a fixed note
 * line, the start-to-end date range, and a notice icon. The text is built in one StringBuilder,
 * and the index where the rules end is recorded before the note is appended. highlightText colors
 * the text up to that index. Tapping the icon reports the bound detail to the listener passed to
 * the constructor, if one was given.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.module.shoppingcart.R;

public class ReachQtyPromotionInfoViewHolder extends IReachQtyViewHolder<PromotionDetail> {

    /**
     * May be null; the click handler checks for this before calling it.
     */
    public NoticeCllickListener listener;
    public ImageView noticeIcon;
    public TextView nameText;
    public TextView infoText;
    public TextView dueDateText;

    public ReachQtyPromotionInfoViewHolder(View itemView, NoticeCllickListener listener) {
        super(itemView);
        this.listener = listener;
        noticeIcon = itemView.findViewById(R.id.shoppingcart_pomote_notice);
        nameText = itemView.findViewById(R.id.shoppingcart_reach_qty_promotion_info_name);
        infoText = itemView.findViewById(R.id.shoppingcart_reach_qty_promotion_info_infomation);
        dueDateText = itemView.findViewById(R.id.shoppingcart_reach_qty_promotion_info_due_date);
    }

    @Override
    public void bind(PromotionDetail data) {
        nameText.setText(data.Title);

        // Each rule is formatted through the startwith_dot resource. The nextline resource is
        // placed only between rules, so rules A and B give line(A), nextline, line(B), with no
        // leading separator.
        StringBuilder builder = new StringBuilder();
        // An empty Rules list leaves builder empty, so highlightIndex is 0 and no text is colored.
        for (String rule : data.Rules) {
            if (builder.length() == 0) {
                builder.append(TorlaNixApp.getResources2().getString(com.torlanix.R.string.product_salepage_startwith_dot, rule));
            } else {
                builder.append(itemView.getContext().getString(com.torlanix.R.string.nextline));
                builder.append(TorlaNixApp.getResources2().getString(com.torlanix.R.string.product_salepage_startwith_dot, rule));
            }
        }

        // Marks where the rule text ends. If the rule lines total 12 characters, characters 0 to
        // 11 turn red and the note appended next keeps its default color.
        int highlightIndex = builder.length();
        // The note always starts with nextline, even with no rules, so with empty Rules the text
        // opens with the separator.
        builder.append(TorlaNixApp.getResources2().getString(com.torlanix.R.string.nextline))
                .append(TorlaNixApp.getResources2().getString(com.torlanix.R.string.product_salepage_startwith_dot, TorlaNixApp.getResources2().getString(R.string.shoppingcart_circular_added)));

        infoText.setText(highlightText(builder, highlightIndex));

        Promotion promotion = data.Promotion;
        // Both timestamps are strings parsed as millisecond longs. Promotion, StartTime and
        // EndTime must be non-null and the strings numeric, otherwise parseLong throws
        // NumberFormatException.
        dueDateText.setText(DateTimeFormatter.fromMillisRange(Long.parseLong(promotion.StartTime.getTimeStamp()), Long.parseLong(promotion.EndTime.getTimeStamp())).format().toString());
        // Set again on every bind, so a recycled row's icon reports the detail bound now, not an
        // earlier one.
        noticeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNoticeClick(data);
                }
            }
        });
    }

    // Colors the rule lines red; the note appended after highlightIndex keeps its default color.
    private Spannable highlightText(StringBuilder ruleTexts, int highlightIndex) {
        Spannable spannable = new SpannableString(ruleTexts);
        spannable.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), com.torlanix.module.base.R.color.cms_color_regularRed)), 0,
                highlightIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Lets the list's owner react to a tap on a row's notice icon; it receives the bound
     * PromotionDetail.
     */
    public interface NoticeCllickListener {
        void onNoticeClick(PromotionDetail detail);
    }
}
