/*
 * Wraps one string as a search-page entry of view type 4, and getData returns the stored string.
 */
package com.torlanix.search.wrapper;

public class SuggestWrapper implements ISearchPageWrapper<String> {
    public String data;

    public SuggestWrapper(String data) {
        this.data = data;
    }

    @Override
    public int getViewType() {
        return 4;
    }

    @Override
    public String getData() {
        return data;
    }
}
