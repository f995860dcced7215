/*
 * Wraps one string as a search-page entry of view type 1, and getData returns the stored string.
 */
package com.torlanix.search.wrapper;

public class HistoryWrapper implements ISearchPageWrapper<String> {
    public String data;

    public HistoryWrapper(String data) {
        this.data = data;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public String getData() {
        return data;
    }
}
