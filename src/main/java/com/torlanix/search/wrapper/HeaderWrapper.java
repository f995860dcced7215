/*
 * Wraps an int as a search-page entry of view type 0, with a visible flag that starts false.
 */
package com.torlanix.search.wrapper;

import androidx.annotation.NonNull;

public class HeaderWrapper implements ISearchPageWrapper<Integer> {
    public int data;
    public boolean visible;

    public HeaderWrapper(int data) {
        this.data = data;
        this.visible = false;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    @NonNull
    @Override
    public Integer getData() {
        return data;
    }
}
