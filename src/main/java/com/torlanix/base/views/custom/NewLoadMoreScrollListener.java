/*
 * Scroll listener for a RecyclerView that calls Loadable.onLoadMore when a downward scroll brings
 * the last visible item within ten positions of the end. A loading flag blocks further requests
 * until the item count grows past the count seen on the previous scroll event, and reset clears
 * that flag. disable stops detection and the forwarding of onScrolled, while scroll-state changes
 * still reach the delegate.
 */
package com.torlanix.base.views.custom;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *  this class is used to request more items when the list is scrolled near its end
 */
public class NewLoadMoreScrollListener extends RecyclerView.OnScrollListener{

    public interface Loadable {
        void onLoadMore();
    }

    public final Loadable loadable;
	public int lastItemCount ;
	public boolean loading = false;
	public boolean loadingDisabled;

	public RecyclerView.OnScrollListener delegate;

	public NewLoadMoreScrollListener(Loadable loadable) {
        this(loadable, null);
	}

    public NewLoadMoreScrollListener(Loadable loadable, RecyclerView.OnScrollListener delegate) {
        this.loadable = loadable;
        this.delegate = delegate;
    }

	public void disable() {
		// Nothing in this class sets the flag back to false.
		loadingDisabled = true;
	}

	public void reset() {
		// Lets the next near-end downward scroll request again, for example after a load that
		// added no items.
		loading = false;
		lastItemCount = 0;
	}

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
        if (delegate != null) {
            delegate.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        if (!loadingDisabled) {

            final RecyclerView.LayoutManager layoutManager = view.getLayoutManager();

            final int currentItemCount = layoutManager.getItemCount();

            final int lastVisible;

            if (layoutManager instanceof GridLayoutManager) {
                lastVisible = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else {
                // GridLayoutManager is a LinearLayoutManager subclass; any other layout manager
                // fails this cast.
                lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

            if (loading) {
                if (currentItemCount > lastItemCount) {
                    loading = false;
                }
            } else {
                int loadMoreThreshold = 10;

                // For example, 100 items with position 91 last visible gives 9, within the
                // threshold of 10, so a downward scroll requests more.
                if ((currentItemCount - lastVisible) <= loadMoreThreshold) {
                    if (loadable != null && dy > 0) {
                        loading = true;
                        loadable.onLoadMore();
                    } else {
                        loading = false;
                    }
                }
            }

            // Updated on every call, so growth is measured against the previous scroll event, not
            // against the count when loading began.
            lastItemCount = currentItemCount;

            if (delegate != null) {
                delegate.onScrolled(view, dx, dy);
            }

        }
    }
}
