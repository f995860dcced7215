/*
 * Displays one loyalty point transaction: its type, order number, description, date and signed
 * points, with an arrow and tap handling only for order transactions. The click listener is
 * attached once in the constructor and reads whatever transaction was last passed to bind, so a
 * recycled holder reports the order id of the row it currently shows.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlanix.R;
import com.torlanix.base.utils.LoyaltyPointFormatter;
import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter;
import com.torlanix.base.utils.ui.CmsColor;

import java.math.BigDecimal;

public class TransactionViewHolder extends ITransactionView {
    public TextView typeView;
    public TextView codeView;
    public TextView pointsView;
    public TextView timeView;
    public TextView descriptionView;
    public ImageView arrowIcon;
    public TransactionInfoWrapper transactionInfo;

    public TransactionViewHolder(View itemView, final MemberLoyaltyPointView.TransactionViewClickListener clickListener) {
        super(itemView);
        this.typeView = itemView.findViewById(R.id.member_loyalty_point_transaction_type);
        this.codeView = itemView.findViewById(R.id.member_loyalty_point_transaction_shoppingcart_code);
        this.pointsView = itemView.findViewById(R.id.member_loyalty_point_transaction_points);
        this.timeView = itemView.findViewById(R.id.member_loyalty_point_transaction_time);
        this.descriptionView = itemView.findViewById(R.id.member_loyalty_point_transaction_description);
        this.arrowIcon = itemView.findViewById(R.id.member_loyalty_point_transaction_arrow_icon);
        // The check runs on every tap rather than once at construction, because the bound
        // transaction changes as the holder is reused.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable(clickListener)) {
                    clickListener.onClick(transactionInfo.getDisplayForOrderId());
                }
            }
        });
    }

    @Override
    public void bind(TransactionInfoWrapper transactionInfo) {
        this.transactionInfo = transactionInfo;
        this.typeView.setText(transactionInfo.getDisplayForOccurType());
        // INVISIBLE rather than GONE keeps the arrow's space reserved in the layout when it is
        // hidden.
        if (transactionInfo.getOccurType().equals(OccurTypeEnum.Transaction)) {
            this.arrowIcon.setVisibility(View.VISIBLE);
        } else {
            this.arrowIcon.setVisibility(View.INVISIBLE);
        }

        // The order number line appears only for a non-null, non-empty order id; null and empty
        // both hide it with GONE.
        if (transactionInfo.getDisplayForOrderId() != null &&
                !transactionInfo.getDisplayForOrderId().isEmpty()) {
            this.codeView.setVisibility(View.VISIBLE);
            this.codeView.setText(itemView.getResources().getString(R.string.member_loyalty_point_order_number, transactionInfo.getDisplayForOrderId()));
        } else {
            this.codeView.setVisibility(View.GONE);
        }

        if (transactionInfo.getDescription() == null ||
                transactionInfo.getDescription().isEmpty()) {
            this.descriptionView.setVisibility(View.GONE);
        } else {
            this.descriptionView.setVisibility(View.VISIBLE);
            this.descriptionView.setText(
                    transactionInfo.getDescription());
        }

        String date = DateTimeFormatter.fromDate(transactionInfo.getDate()).getDateText().toString();
        this.timeView.setText(date);
        this.pointsView.setText(LoyaltyPointFormatter.formatTransactionPoint(transactionInfo.getPoints()));
        // Negative points, such as -50, use the money colour; zero and positive amounts, such as 0
        // or 120, are black.
        this.pointsView.setTextColor(
                transactionInfo.getPoints().compareTo(BigDecimal.ZERO) < 0 ?
                        CmsColor.getInstance().getMoneyColor() :
                        Color.BLACK
        );
    }

    /**
     * A tap is forwarded only when all four conditions hold: the order id is non-null and
     * non-empty, a listener exists, and the occur type is Transaction. The order of the checks
     * makes sure the order id is tested for null before isEmpty is called on it.
     */
    public final boolean isClickable(MemberLoyaltyPointView.TransactionViewClickListener clickListener) {
        return this.transactionInfo.getDisplayForOrderId() != null &&
                !this.transactionInfo.getDisplayForOrderId().isEmpty() &&
                clickListener != null &&
                this.transactionInfo.getOccurType().equals(OccurTypeEnum.Transaction);
    }
}
