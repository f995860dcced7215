/*
 * Drives a RecyclerView of settings rows. Each ISettingItem's getType becomes the view type,
 * onCreateViewHolder maps that type to a layout and holder class, and onBindViewHolder hands the
 * item at each position to its holder's bind. Clicks reach the screen through the listener, which
 * is passed to holders only when they are created, so setOnItemClickListener has to be called
 * before the first rows are built. After setItems the adapter and the caller share one list, and
 * changes are shown only after the caller notifies the RecyclerView.
 */
package com.torlanix.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torlanix.R;
import com.torlanix.settings.models.ISettingItem;
import com.torlanix.settings.viewholder.CheckPreferenceViewHolder;
import com.torlanix.settings.viewholder.DividerViewHolder;
import com.torlanix.settings.viewholder.EmailCheckPreferenceViewHolder;
import com.torlanix.settings.viewholder.EmailLangViewHolder;
import com.torlanix.settings.viewholder.FunctionSingleLineViewHolder;
import com.torlanix.settings.viewholder.FunctionTwoLineViewHolder;
import com.torlanix.settings.viewholder.SectionViewHolder;
import com.torlanix.settings.viewholder.SmsPreferenceViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends SettingBaseAdapter {

	/**
	 * Passed to each holder in onCreateViewHolder; while this is unset, holders receive null.
	 */
	public OnAdapterItemClickListener listener;

	/**
	 * Starts empty, so getItemCount is 0 until setItems is called.
	 */
	public List<ISettingItem> items;

	/**
	 * Callbacks for setting item clicks.
	 */
    public interface OnAdapterItemClickListener {

		void onQaClick();

		void onSaleClick();

		void onPriceDropClick();

		void onProgressClick();

		void onEcouponPriceClick();

		void onEmailSaleClick();

		void onEmailPriceDropClick();

		void onEmailProgressClick();

		void onCurrentVersionClick();

		void onRateClick();

		void onRefereeClick();

		void onPrivacyClick();

		void onServiceClick();

		void onCleanClick();

		void onOpenSourceClick();

		void onUpdateCheckClick();

		void onEmailLangClick();

		void onSmsPreferenceClick();
    }

	public SettingAdapter(){
		items = new ArrayList<>();
	}

	@Override
	public int getItemViewType(int position) {
		// The item's type doubles as the RecyclerView view type, so the cases in
		// onCreateViewHolder must match the values the items return.
		return items.get(position).getType();
	}

	@Override
	public SettingBaseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// Several types share a layout and holder: the five push switches use
		// CheckPreferenceViewHolder, the three e-mail switches use EmailCheckPreferenceViewHolder,
		// and the three titles use SectionViewHolder.
		switch (viewType) {

			case ISettingItem.TYPE_GENERAL_TITLE:

				View generalTitleView = inflater.inflate(R.layout.setting_item_section, parent, false);
				return new SectionViewHolder(generalTitleView);

			case ISettingItem.TYPE_QA:

				View qaView = inflater.inflate(R.layout.setting_item_checkbox_preference, parent, false);
				return new CheckPreferenceViewHolder(qaView, listener);

			case ISettingItem.TYPE_SALE:

				View saleView = inflater.inflate(R.layout.setting_item_checkbox_preference, parent, false);
				return new CheckPreferenceViewHolder(saleView, listener);

			case ISettingItem.TYPE_PRICE_DROP:

				View priceDropView = inflater.inflate(R.layout.setting_item_checkbox_preference, parent, false);
				return new CheckPreferenceViewHolder(priceDropView, listener);

			case ISettingItem.TYPE_PROGRESS:

				View progressView = inflater.inflate(R.layout.setting_item_checkbox_preference, parent, false);
				return new CheckPreferenceViewHolder(progressView, listener);

			case ISettingItem.TYPE_ECOUPON_PRICE:

				View ecouponPriceView = inflater.inflate(R.layout.setting_item_checkbox_preference, parent, false);
				return new CheckPreferenceViewHolder(ecouponPriceView, listener);

			case ISettingItem.TYPE_EMAIL_TITLE:

				View emailTitleView = inflater.inflate(R.layout.setting_item_section, parent, false);
				return new SectionViewHolder(emailTitleView);

			case ISettingItem.TYPE_EMAIL_SALE:

				View emailSaleView = inflater.inflate(R.layout.setting_item_checkbox_preference, parent, false);
				return new EmailCheckPreferenceViewHolder(emailSaleView, listener);

			case ISettingItem.TYPE_EMAIL_PRICE_DROP:

				View emailPriceDropView = inflater.inflate(R.layout.setting_item_checkbox_preference, parent, false);
				return new EmailCheckPreferenceViewHolder(emailPriceDropView, listener);

			case ISettingItem.TYPE_EMAIL_PROGRESS:

				View emailProgressView = inflater.inflate(R.layout.setting_item_checkbox_preference, parent, false);
				return new EmailCheckPreferenceViewHolder(emailProgressView, listener);

			case ISettingItem.TYPE_DIVIDER:

				View dividerView = inflater.inflate(R.layout.setting_item_divider, parent, false);
				return new DividerViewHolder(dividerView);

			case ISettingItem.TYPE_OTHER_TITLE:

				View otherTitleView = inflater.inflate(R.layout.setting_item_section, parent, false);
				return new SectionViewHolder(otherTitleView);

			case ISettingItem.TYPE_CURRENT_VERSION:

				View currentVersionView = inflater.inflate(R.layout.setting_item_function_two_line, parent, false);
				return new FunctionTwoLineViewHolder(currentVersionView, listener);

			case ISettingItem.TYPE_RATE:

				View rateView = inflater.inflate(R.layout.setting_item_function_two_line, parent, false);
				return new FunctionTwoLineViewHolder(rateView, listener);
			// This row is given null instead of the shared listener, so it has no click callback
			// from the adapter.
			case ISettingItem.TYPE_RECOMMEND_APP:

				View recommendAppView = inflater.inflate(R.layout.setting_item_function_two_line, parent, false);
				return new FunctionTwoLineViewHolder(recommendAppView, null);

			case ISettingItem.TYPE_REFEREE:

				View refereeView = inflater.inflate(R.layout.setting_item_function_two_line, parent, false);
				return new FunctionTwoLineViewHolder(refereeView, listener);

			case ISettingItem.TYPE_PRIVACY:

				View privacyView = inflater.inflate(R.layout.setting_item_function_single_line, parent, false);
				return new FunctionSingleLineViewHolder(privacyView, listener);

			case ISettingItem.TYPE_SERVICE:

				View serviceView = inflater.inflate(R.layout.setting_item_function_single_line, parent, false);
				return new FunctionSingleLineViewHolder(serviceView, listener);

			case ISettingItem.TYPE_CLEAN:

				View cleanView = inflater.inflate(R.layout.setting_item_function_single_line, parent, false);
				return new FunctionSingleLineViewHolder(cleanView, listener);

			case ISettingItem.TYPE_OPEN_SOURCE:

				View openSourceView = inflater.inflate(R.layout.setting_item_function_single_line, parent, false);
				return new FunctionSingleLineViewHolder(openSourceView, listener);

			case ISettingItem.TYPE_SMS_PROMOTE:

				View smsPromoteView = inflater.inflate(R.layout.setting_item_checkbox_preference, parent, false);
				return new SmsPreferenceViewHolder(smsPromoteView, listener);

			// The literals 21 and 22 sit beside named constants, and case labels must all differ,
			// so no ISettingItem constant used above can equal them or the switch will not
			// compile.
			case 21:

				View emailLangView = inflater.inflate(R.layout.setting_item_email_lang, parent, false);
				return new EmailLangViewHolder(emailLangView, listener);

			// Uses the same single-line layout and holder as the privacy and service rows.
			case 22:

				View updateCheckView = inflater.inflate(R.layout.setting_item_function_single_line, parent, false);
				return new FunctionSingleLineViewHolder(updateCheckView, listener);

			// Any type without a case, including a newly added one, falls back to a divider row
			// rather than failing.
			default:

				View defaultDividerView = inflater.inflate(R.layout.setting_item_divider, parent, false);
				return new DividerViewHolder(defaultDividerView);
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// The item at a position must be of the class its holder's bind expects, because the raw
		// ViewHolder call is not type-checked here.
		holder.bind(items.get(position));
	}

	/**
	 * Unless it is the same list, this clears the current list before replacing it, which also empties any caller-held
	 * reference to it. It does not notify the RecyclerView, so the caller must do that.
	 */
	public void setItems(List<ISettingItem> noticeList) {
		if (items != noticeList) {
			items.clear();
		}
		// From here on the adapter and the caller share this list, so the caller's edits change
		// what is shown once the RecyclerView is notified.
		items = noticeList;
	}

	/**
	 * Only holders created after this call receive the new listener.
	 */
	public void setOnItemClickListener(OnAdapterItemClickListener onClickListener) {
		this.listener = onClickListener;
	}

	/**
	 * get item size for RecyclerView
	 *
	 * @return size in int
	 */
	@Override
	public int getItemCount() {
		return items.size();
	}
}
