/*
 * Drives a nine-view hour, minute and second countdown inside a RecyclerView item. The constructor
 * looks up the views once from the item view. getCountDownTime sorts a PromoteTime into one of six
 * ranges, and updateCountDown uses that range to decide which of the hour, minute and second
 * groups stay visible and to fill their digits. Every update first calls resetLayout, so anything
 * hidden by an earlier range or by a recycled item is shown again before the current range hides
 * what it does not need.
 */
package com.torlanix.module.promotion.ui.v2;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.module.promotion.R;
import com.torlanix.module.promotion.ui.v2.viewholder.PromoteDetailCountDownViewHolder;

public class CountDownWrapper {

    /**
     * Ranges are tested in declaration order by getCountDownTime; only the four middle values
     * change the digit views in updateCountDown.
     */
    public enum PromoteCountDownTime {
        OVER_24_HOUR,
        FROM_24_HOUR_TO_3_HOUR,
        FROM_3_HOUR_TO_60_MIN,
        FROM_60_MIN_TO_60_SEC,
        FROM_60_SEC_TO_FINISH,
        FINISH
    }

    /**
     * Item view the digit views were looked up in; resetLayout also resets its height.
     */
    public final View rootView;
    public final TextView hourTensDigit; // 小時的十位數
    public final TextView hourOnesDigit; // 小時的個位數
    public final TextView hourName;
    public final TextView minTensDigit; // 分鐘的十位數
    public final TextView minOnesDigit; // 分鐘的個位數
    public final TextView minName;
    public final TextView secTensDigit; // 秒數的十位數
    public final TextView secOnesDigit; // 秒數的個位數
    public final TextView secName;

    public CountDownWrapper(View itemView) {
        rootView = itemView;
        hourTensDigit = (TextView) itemView.findViewById(R.id.promote_count_down_hour_digit_0);
        hourOnesDigit = (TextView) itemView.findViewById(R.id.promote_count_down_hour_digit_1);
        hourName = (TextView) itemView.findViewById(R.id.promote_count_down_hour_name);
        minTensDigit = (TextView) itemView.findViewById(R.id.promote_count_down_min_digit_0);
        minOnesDigit = (TextView) itemView.findViewById(R.id.promote_count_down_min_digit_1);
        minName = (TextView) itemView.findViewById(R.id.promote_count_down_min_name);
        secTensDigit = (TextView) itemView.findViewById(R.id.promote_count_down_sec_digit_0);
        secOnesDigit = (TextView) itemView.findViewById(R.id.promote_count_down_sec_digit_1);
        secName = (TextView) itemView.findViewById(R.id.promote_count_down_sec_name);
    }


    /**
     * Checks run from the largest unit down and the first match wins, so 0 days, 2 hours, 0
     * minutes, 5 seconds is FROM_3_HOUR_TO_60_MIN and never reaches the minute checks. A time
     * built from a past end time has every part zero or negative and falls through to FINISH, as
     * does an exact zero.
     */
    public PromoteCountDownTime getCountDownTime(PromoteDetailCountDownViewHolder.PromoteTime promoteTime) {
        final long countDownDay = promoteTime.getDays();
        final long countDownHr = promoteTime.getHours();
        final long countDownMin = promoteTime.getMinutes();
        final long countDownSec = promoteTime.getSeconds();
        new StringBuilder()
                .append("day ")
                .append(countDownDay)
                .append("hour ")
                .append(countDownHr)
                .append(" ")
                .append(countDownMin)
                .append(" ")
                .append(countDownSec);

        if (countDownDay >= 1) {
            return PromoteCountDownTime.OVER_24_HOUR;
        }

        // Hours here are what is left after whole days are taken out, so for toPromoteTime output
        // the bound of 24 always holds once days is zero.
        if (countDownHr < 24 && countDownHr >= 3) {
            return PromoteCountDownTime.FROM_24_HOUR_TO_3_HOUR;
        }

        if (countDownHr < 3 && countDownHr >= 1) {
            return PromoteCountDownTime.FROM_3_HOUR_TO_60_MIN;
        }

        // Reached only with no whole hour left, so any whole minute puts the time in this range,
        // e.g. 0h 45m 10s.
        if (countDownHr < 1
                && countDownMin >= 1) {
            return PromoteCountDownTime.FROM_60_MIN_TO_60_SEC;
        }

        // Only seconds remain here; 0h 0m 0s fails this test and becomes FINISH.
        if (countDownHr == 0
                && countDownMin == 0
                && countDownSec > 0) {
            return PromoteCountDownTime.FROM_60_SEC_TO_FINISH;
        }

        return PromoteCountDownTime.FINISH;
    }

    /**
     * Writes the tens digit (value / 10) into the view and hides the view when that digit is zero,
     * so 7 hides it while 15 shows "1"; callers write value % 10 into the ones view themselves.
     */
    @SuppressLint("SetTextI18n")
    public final void setDigitValue(TextView digitTextView, long value) {
        long newDigit = value / 10;
        if (newDigit == 0) {
            digitTextView.setVisibility(View.GONE);
        } else {
            digitTextView.setVisibility(View.VISIBLE);
        }
        digitTextView.setText(newDigit + "");
    }

    /**
     * Shows or hides the hour digits and their label together; setMinVisibility and
     * setSecVisibility do the same for their groups.
     */
    public final void setHourVisibility(int visibility) {
        hourTensDigit.setVisibility(visibility);
        hourOnesDigit.setVisibility(visibility);
        hourName.setVisibility(visibility);
    }

    public final void setMinVisibility(int visibility) {
        minTensDigit.setVisibility(visibility);
        minOnesDigit.setVisibility(visibility);
        minName.setVisibility(visibility);
    }

    public final void setSecVisibility(int visibility) {
        secTensDigit.setVisibility(visibility);
        secOnesDigit.setVisibility(visibility);
        secName.setVisibility(visibility);
    }

    /**
     * Undoes every hide done by updateCountDown and sets the item back to wrap-content height.
     */
    public final void resetLayout() {
        setHourVisibility(View.VISIBLE);
        setMinVisibility(View.VISIBLE);
        setSecVisibility(View.VISIBLE);

        // The cast requires rootView to carry RecyclerView.LayoutParams, which holds for an item
        // view inflated against the RecyclerView as the adapter does.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        rootView.setLayoutParams(param);
    }

    /**
     * Classifies the time, resets the layout, then fills only the groups this range shows.
     * OVER_24_HOUR and FINISH match no case and leave the layout fully visible with its old
     * digits; the calling holder hides the countdown root for those.
     */
    @SuppressLint("SetTextI18n")
    public void updateCountDown(PromoteDetailCountDownViewHolder.PromoteTime promoteTime) {
        PromoteCountDownTime countDownTime = getCountDownTime(promoteTime);

        resetLayout();

        final long countDownHr = promoteTime.getHours();
        final long countDownMin = promoteTime.getMinutes();
        final long countDownSec = promoteTime.getSeconds();

        switch (countDownTime) {
            // Hours are 3 to 23 here and only the hour group is shown; 5 hours gives a hidden tens
            // view and "5" in the ones view.
            case FROM_24_HOUR_TO_3_HOUR:
                setDigitValue(hourTensDigit, countDownHr);
                hourOnesDigit.setText((countDownHr % 10) + "");
                setMinVisibility(View.GONE);
                setSecVisibility(View.GONE);
                break;
            // Under three hours, all three groups are shown, e.g. 2h 07m 30s.
            case FROM_3_HOUR_TO_60_MIN:
                setDigitValue(hourTensDigit, countDownHr);
                hourOnesDigit.setText((countDownHr % 10) + "");
                setDigitValue(minTensDigit, countDownMin);
                minOnesDigit.setText((countDownMin % 10) + "");
                setDigitValue(secTensDigit, countDownSec);
                secOnesDigit.setText((countDownSec % 10) + "");
                break;
            // The hour group is hidden; minutes and seconds are shown.
            case FROM_60_MIN_TO_60_SEC:
                setHourVisibility(View.GONE);
                setDigitValue(minTensDigit, countDownMin);
                minOnesDigit.setText((countDownMin % 10) + "");
                setDigitValue(secTensDigit, countDownSec);
                secOnesDigit.setText((countDownSec % 10) + "");
                break;
            // Only the seconds group stays; 9 seconds shows just "9".
            case FROM_60_SEC_TO_FINISH:
                setHourVisibility(View.GONE);
                setMinVisibility(View.GONE);
                setDigitValue(secTensDigit, countDownSec);
                secOnesDigit.setText((countDownSec % 10) + "");
                break;
        }
    }
}
