/*
 * Shows one promoted sale page as a white, elevated card in the basket and binds its state from a
 * PromoteSalePageWrapper. The constructor inflates the layout and caches the child views and the
 * rank icon array, so setData can run right after construction. setData then sets, in order, the
 * sold-out mask and add-button style, the selection marks, the rank badge, the image, the title
 * and the prices. setAddWordingClickListener is called separately and uses the same sold-out and
 * back-in-stock test to decide whether the add button gets the click listener.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.config.SoldOutActionType;
import com.torlanix.base.helper.PriceViewHelper;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.utils.ui.TorlaNixElevation;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.data.model.promotion.v2.PromoteSalePageList;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.v2.wrapper.PromoteSalePageWrapper;
import com.torlanix.theme.AppCompatTintUtil;

public class PromoteSaleItemForBasketView extends  RelativeLayout{

	/**
	 * These public view fields are set only in initView, which the constructor runs before any
	 * other method can use them.
	 */
	public ImageView salePageImage;
	public TextView titleText;
	public TextView suggestPriceText;
    public TextView priceText;
    public TextView addWordingText;
    public ImageView rankImage;
    public ImageView selectItemImage;
	public View checkConfirmView;
    public View soldOutMask;
    public View soldOutMaskView;
    /**
     * Drawables indexed by rank, loaded from the application context's resources; rankCount is
     * their count and the upper bound used by isValidRank.
     */
    public TypedArray rankIcons;
    public int rankCount;

	public PromoteSaleItemForBasketView(Context context) {
		super(context);
		this.initView();
	}

	public final void initView() {
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		View view = inflater.inflate(R.layout.promote_salepage_layout, this, true);

        TorlaNixElevation.applyElevation(this);
        this.setBackgroundColor(Color.WHITE);
		salePageImage = view.findViewById(R.id.promote_salepage_img);
		titleText = view.findViewById(R.id.promote_salepage_title);
		suggestPriceText = view.findViewById(R.id.promote_salepage_suggest_price);
        // OR-ing the strike-through flag into the current flags keeps any paint flags already set
        // on the suggested price.
        suggestPriceText.setPaintFlags(suggestPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        priceText = view.findViewById(R.id.promote_salepage_price);
        addWordingText = view.findViewById(R.id.promote_salepage_add_wording);
        rankImage = view.findViewById(R.id.promote_rank);
        selectItemImage = view.findViewById(R.id.promote_select_item);
        soldOutMask = view.findViewById(R.id.promote_sold_out_mask);
        soldOutMaskView = view.findViewById(R.id.promote_sold_out_mask_view);
		checkConfirmView = view.findViewById(R.id.promote_check_confirm);
        rankIcons = TorlaNixApp.getAppContext().getResources().obtainTypedArray(R.array.rank_icons);
        this.rankCount = rankIcons.length();

        // The money colour is used for the confirm bar, the check-icon tint, the rank badge and
        // the in-stock price, so all of them match.
        checkConfirmView.setBackgroundColor(CmsColor.getInstance().getMoneyColor());
        ColorStateList colorStateList = ColorStateList.valueOf(CmsColor.getInstance().getMoneyColor());
        selectItemImage.setImageTintList(colorStateList);
	}

	/**
	 * A rank shows only if the wrapper allows ranks and 0 <= rank < rankCount; with 3 icons, ranks
	 * 0 to 2 pass while -1 and 3 fail, so getDrawable is never called outside the array.
	 */
	public final boolean isValidRank(PromoteSalePageWrapper wrapper, int rank) {
        return wrapper.isRankVisible() &&
                 rank >= 0 &&
                 rank < rankCount;
	}

	public void setAddWordingClickListener(PromoteSalePageList item, OnClickListener onItemClick) {
        // With a null item, the listener already set on the button is left unchanged.
        if (null == item) {
            return;
        }

        // Clicks are removed only from sold-out items whose action type is not back-in-stock
        // alert, compared without regard to case; in-stock and back-in-stock items get
        // onItemClick.
        if (item.isSoldOut() && !(item.getSoldOutActionType().equalsIgnoreCase(SoldOutActionType.BACK_IN_STOCK_ALERT.getValue()))) {
            addWordingText.setOnClickListener(null);
        } else {
            addWordingText.setOnClickListener(onItemClick);
        }
	}

	/**
	 * Each branch sets both the shown and the hidden state of every view it touches, so a reused
	 * view keeps nothing from its previous item.
	 */
	public void setData(PromoteSalePageWrapper wrapper) {
		PromoteSalePageList item = wrapper.getSalePage();
        int rank = wrapper.getRank();

		if (item.isSoldOut()) {
			soldOutMask.setVisibility(View.VISIBLE);
            soldOutMaskView.setVisibility(View.VISIBLE);

            // A sold-out item with a back-in-stock alert keeps an enabled, normally styled button,
            // so the alert action can still be used.
            if (item.getSoldOutActionType().equalsIgnoreCase(SoldOutActionType.BACK_IN_STOCK_ALERT.getValue())) {
                addWordingText.setEnabled(true);
                CmsColor.getInstance().applySecondButtonStyle(addWordingText);
            } else {
                // Otherwise the button is disabled and given a fixed text colour and an outline
                // drawable: a 1dp stroke and 5dp corners, turned into pixels with this view's
                // display metrics.
                addWordingText.setEnabled(false);
                int disabledColor = Color.parseColor("#dddddd");
                addWordingText.setTextColor(disabledColor);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setStroke(UiUtils.dpToPx(1.0F, getResources().getDisplayMetrics()), CmsColor.getInstance().getRegularBlack865Color());
                drawable.setCornerRadius(UiUtils.dpToPx(5.0F, getResources().getDisplayMetrics()));
                addWordingText.setBackground(drawable);
            }

            // The price is greyed for every sold-out item, whatever its action type.
            int disabledColor = Color.parseColor("#999999");
            priceText.setTextColor(disabledColor);
		} else {
			soldOutMask.setVisibility(View.GONE);
            soldOutMaskView.setVisibility(View.GONE);
            addWordingText.setEnabled(true);
            CmsColor.getInstance().applySecondButtonStyle(addWordingText);
            priceText.setTextColor(CmsColor.getInstance().getMoneyColor());
		}

        // The confirm bar and the check icon are shown or hidden together.
        if(wrapper.isSelected()){
			checkConfirmView.setVisibility(VISIBLE);
            selectItemImage.setVisibility(VISIBLE);
		}else{
			checkConfirmView.setVisibility(GONE);
            selectItemImage.setVisibility(GONE);
		}

        if (isValidRank(wrapper, rank)) {
            rankImage.setVisibility(VISIBLE);
            rankImage.setImageDrawable(rankIcons.getDrawable(rank));
            // After the icon is set, the layer with id bg_common_rank inside that drawable is
            // tinted with the money colour.
            AppCompatTintUtil.setLayerColor(rankImage, com.torlanix.R.id.bg_common_rank, CmsColor.getInstance().getMoneyColor());
        } else {
            rankImage.setVisibility(GONE);
        }

		ImageLoader.getInstance(this.getContext())
				.loadImageOrBlur("https:" + item.getSalePageImageUrl(), this.salePageImage);
		this.titleText.setText(item.getTitle());

        // PriceViewHelper gets both text views and fills them with the price and the suggested
        // price.
        PriceViewHelper priceViewHelper = new PriceViewHelper(priceText, suggestPriceText);
        priceViewHelper.setPrices(item.getPrice(), item.getSuggestPrice());
	}

}
