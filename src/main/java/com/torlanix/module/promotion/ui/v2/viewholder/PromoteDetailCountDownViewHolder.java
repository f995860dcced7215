/*
 * Shows either the promotion's date range or a live countdown to its end. bind stores the
 * promotion and calls refreshCountDown. That method measures the time left against the device
 * clock, splits it with toPromoteTime and lets CountDownWrapper classify and draw it.
 * refreshCountDown is also the IPeriodicTimer entry point, so it can run again without a rebind,
 * but bind must come first because the end time is read from the stored promotion.
 */
package com.torlanix.module.promotion.ui.v2.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torlanix.base.utils.datetimeformatter.DateTimeFormatter;
import com.torlanix.data.model.promotion.v2.PromotionV2Data;
import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.v2.CountDownWrapper;
import com.torlanix.module.promotion.ui.v2.PromoteDetailAdapter;
import com.torlanix.module.promotion.ui.v2.wrapper.PromoteDetailCountDownWrapper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class PromoteDetailCountDownViewHolder extends IPromoteDetailViewHolder<PromoteDetailCountDownWrapper> implements IPeriodicTimer {

    /**
     * Time left, split into whole units; from toPromoteTime with a non-negative input, hours are 0
     * to 23 and minutes and seconds are 0 to 59, while days are unbounded.
     */
    public static class PromoteTime {
        public long days;
        public long hours;
        public long minutes;
        public long seconds;

        public PromoteTime(long days, long hours, long minutes, long seconds) {
            this.days = days;
            this.hours = hours;
            this.minutes = minutes;
            this.seconds = seconds;
        }

        public long getDays() {
            return days;
        }

        public long getHours() {
            return hours;
        }

        public long getMinutes() {
            return minutes;
        }

        public long getSeconds() {
            return seconds;
        }
    }

    public final TextView timeBetweenText;
    public final ConstraintLayout timeBetweenLayout;
    public final View countDownRoot;
    public final CountDownWrapper countDownWrapper;
    public PromotionV2Data promotion;
    public PromoteDetailAdapter.PromoteItemClickListener clickListener;

    public PromoteDetailCountDownViewHolder(View itemView, PromoteDetailAdapter.PromoteItemClickListener clickListener) {
        super(itemView);
        timeBetweenText = (TextView) itemView.findViewById(R.id.promote_time_between);
        timeBetweenLayout = (ConstraintLayout) itemView.findViewById(R.id.promote_time_between_layout);
        countDownRoot = itemView.findViewById(R.id.promote_count_down_root);
        countDownWrapper = new CountDownWrapper(itemView);
        this.clickListener = clickListener;
    }

    @Override
    public void refreshCountDown() {
        Calendar currentTime = Calendar.getInstance();
        // Milliseconds left until the end time; this goes negative once the end has passed, which
        // classifies as FINISH.
        PromoteTime promoteTime = toPromoteTime(promotion.getEndDateTime().getTimeLong() - currentTime.getTimeInMillis());
        CountDownWrapper.PromoteCountDownTime countDownTime = countDownWrapper.getCountDownTime(promoteTime);

        // With more than a day left, the start-to-end range is shown instead of digits.
        if (countDownTime == CountDownWrapper.PromoteCountDownTime.OVER_24_HOUR) {
            timeBetweenText.setText(DateTimeFormatter.fromDateRange(promotion.getStartDateTime(), promotion.getEndDateTime()).toString());
            timeBetweenLayout.setVisibility(View.VISIBLE);
            countDownRoot.setVisibility(View.GONE);
        } else if (countDownTime == CountDownWrapper.PromoteCountDownTime.FINISH) {
            // The listener is told on every refresh that lands here; the date range layout keeps
            // whatever visibility it had.
            clickListener.onCountDownFinish();
            countDownRoot.setVisibility(View.GONE);
        } else {
            timeBetweenLayout.setVisibility(View.GONE);
            countDownRoot.setVisibility(View.VISIBLE);
            countDownWrapper.updateCountDown(promoteTime);
        }
    }

    @Override
    public void bind(PromoteDetailCountDownWrapper wrapper, int position) {
        promotion = wrapper.getPromotionV2().getData();
        refreshCountDown();
    }

    /**
     * Takes out whole days, hours and minutes in turn, subtracting each before the next
     * conversion, and drops leftover milliseconds; 90,061,500 ms gives 1 day, leaving 3,661,500,
     * then 1 hour, 1 minute and 1 second.
     */
    public final PromoteTime toPromoteTime(long milliSecs) {
        long days = TimeUnit.MILLISECONDS.toDays(milliSecs);
        milliSecs -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(milliSecs);
        milliSecs -= TimeUnit.HOURS.toMillis(hours);
        long min = TimeUnit.MILLISECONDS.toMinutes(milliSecs);
        milliSecs -= TimeUnit.MINUTES.toMillis(min);
        long sec = TimeUnit.MILLISECONDS.toSeconds(milliSecs);
        return new PromoteTime(days, hours, min, sec);
    }

}
