/*
 * Holds one boolean as a search-page entry of view type 3; setData changes it in place, and
 * getData returns it boxed.
 */
package com.torlanix.search.wrapper;

public class MoreWrapper implements ISearchPageWrapper<Boolean> {

    public boolean data;

    public MoreWrapper(boolean data) {
        this.data = data;
    }

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    public Boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
