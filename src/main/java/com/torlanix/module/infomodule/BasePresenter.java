package com.torlanix.module.infomodule;

/**
 * The info module screens' presenter: it gets its view when the screen is shown and lets go of it
 * (and stops its work) when the screen goes; a list presenter also fetches a page of the list.
 */
public interface BasePresenter<V> {

    void attachView(V view);

    void detachView();

    /** Fetches the list page from startIndex of the given type (article, video, album); lists only. */
    default void fetchListData(int startIndex, String infoModuleType, boolean isLoadMore) {
    }
}
