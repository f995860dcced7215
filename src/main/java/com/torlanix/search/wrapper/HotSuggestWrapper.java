/*
 * Wraps a list of strings as a single search-page entry of view type 2, and getData returns the
 * same list reference.
 */
package com.torlanix.search.wrapper;

import java.util.List;

public class HotSuggestWrapper implements ISearchPageWrapper<List<String>> {
    public List<String> data;

    public HotSuggestWrapper(List<String> data) {
        this.data = data;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    @Override
    public List<String> getData() {
        return data;
    }
}
