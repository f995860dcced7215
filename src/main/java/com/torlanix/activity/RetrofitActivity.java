package com.torlanix.activity;

import com.torlanix.base.retrofit.CompositeDisposableHelper;

import io.reactivex.disposables.Disposable;

/**
 * A screen that makes API calls: the subscriptions it adds end when it is destroyed.
 */
public abstract class RetrofitActivity extends NyActionBarActivity {

    protected final CompositeDisposableHelper compositeDisposableHelper = new CompositeDisposableHelper();

    public void addDisposable(Disposable disposable) {
        compositeDisposableHelper.add(disposable);
    }

    @Override
    protected void onDestroy() {
        compositeDisposableHelper.clear();
        super.onDestroy();
    }
}
