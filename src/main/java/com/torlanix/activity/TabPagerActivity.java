/*
 * Shows a tab strip over a ViewPager whose pages are built from a list of fragment descriptors
 * held by the adapter. The adapter is created in onCreate, and the views are looked up by
 * subclass-supplied ids and wired to it in onPostCreate, so whatever tabs the adapter holds by
 * then are shown. The selected page is saved with the instance state, read back into restoredItem
 * by onRestoreInstanceState, and applied in onPostCreate, which Android calls after the restore.
 */
package com.torlanix.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torlanix.base.views.toolbartab.SlidingTabLayout;

import java.util.ArrayList;

public abstract class TabPagerActivity extends RetrofitActivity implements ViewPager.OnPageChangeListener {

	public SlidingTabLayout tabLayout;
	public ViewPager viewPager;
	public TabsPagerAdapter pagerAdapter;
	/**
	 * Stays -1 when there is no saved tab to reopen; only onRestoreInstanceState changes it.
	 */
	private int restoredItem = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before onRestoreInstanceState, which reads its tab count, and before
		// onPostCreate, which attaches it to the pager.
		pagerAdapter = new TabsPagerAdapter(this);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		tabLayout = findViewById(getTabLayoutId());
		viewPager = findViewById(getViewPagerId());
		viewPager.setAdapter(pagerAdapter);
		// Unless a tab was restored, the index is negative, which the pager clamps to the first page.
		viewPager.setCurrentItem(restoredItem);
		tabLayout.setViewPager(viewPager);
		tabLayout.setOnPageChangeListener(this);
	}

	public abstract int getTabLayoutId();

	public abstract int getViewPagerId();

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		// Must match the key written in onSaveInstanceState.
		final String savedStateKey = "savedStateSelectedNavigationItem";
		// With zero tabs the saved index is ignored and restoredItem stays -1, so the pager opens
		// on the first page.
		if (savedInstanceState.containsKey(savedStateKey)
			&& pagerAdapter.getCount() > 0) {
			restoredItem = savedInstanceState.getInt(savedStateKey);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("savedStateSelectedNavigationItem", viewPager.getCurrentItem());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {
		// do nothing
	}

	@Override
	public void onPageSelected(int position) {
		// do nothing
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// do nothing
	}

	/**
	 * Each page is a fragment created on demand from a TabInfo. The page count is simply the size
	 * of tabs.
	 */
	public static class TabsPagerAdapter extends FragmentPagerAdapter {

		public final Context context;
		public final ArrayList<TabInfo> tabs = new ArrayList<>();

		/**
		 * For pagers nested in a fragment: pages go to that fragment's child manager and are
		 * instantiated with its activity as context.
		 */
		public TabsPagerAdapter(Fragment fragment) {
			super(fragment.getChildFragmentManager());
			this.context = fragment.getActivity();
		}

		public TabsPagerAdapter(FragmentActivity activity) {
			super(activity.getSupportFragmentManager());
			this.context = activity;
		}

		public void addTab(Class<?> clss, Bundle args, String title) {
			TabInfo info = new TabInfo(clss, args, title);
			tabs.add(info);
			// Tells an attached pager that the count changed so it can lay out the new page.
			notifyDataSetChanged();
		}

		public void clearTabs() {
			tabs.clear();
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public Fragment getItem(int position) {
			TabInfo info = tabs.get(position);
			// FragmentPagerAdapter calls this only when it has no fragment for the position yet,
			// so each call builds a new instance from the class name with the stored arguments.
			return Fragment.instantiate(
					context, TabInfo.getFragmentClass(info).getName(), TabInfo.getArgs(info));
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TabInfo.getTitle(tabs.get(position));
		}

		public static final class TabInfo {
			public final Class<?> fragmentClass;
			public final Bundle args;
			public final String title;

			public TabInfo(Class<?> _class, Bundle _args, String _title) {
				fragmentClass = _class;
				args = _args;
				// A null title becomes an empty string, so getPageTitle never returns null.
				title = _title == null ? "" : _title;
			}

			public static Bundle getArgs(TabInfo info) {
				return info.args;
			}

			public static Class<?> getFragmentClass(TabInfo info) {
				return info.fragmentClass;
			}

			public static String getTitle(TabInfo info) {
				return info.title;
			}
		}
	}
}
