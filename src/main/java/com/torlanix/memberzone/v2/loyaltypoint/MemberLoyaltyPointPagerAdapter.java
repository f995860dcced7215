/*
 * Backs a ViewPager with a list of ready-made views, shown in the order they were added; the first
 * page is titled as the recording tab and the second as the valid-point tab.
 */
package com.torlanix.memberzone.v2.loyaltypoint;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;

import java.util.ArrayList;

public class MemberLoyaltyPointPagerAdapter extends PagerAdapter {

    public ArrayList<View> views = new ArrayList<>();

    /**
     * Notifies right after appending so the pager picks up the new page count.
     */
    public void addPage(View newPage) {
        views.add(newPage);
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return TorlaNixApp.getResources2().getString(R.string.member_loyalty_point_recording);
        } else if (position == 1) {
            return TorlaNixApp.getResources2().getString(R.string.member_loyalty_point_valid_point);
        } else {
            // A third or later page falls back to the PagerAdapter default, which returns null.
            return super.getPageTitle(position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final View view = views.get(position);
        // The view itself serves as the page key, which is why isViewFromObject compares by
        // identity.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
