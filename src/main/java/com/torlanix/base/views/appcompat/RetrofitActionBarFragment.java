package com.torlanix.base.views.appcompat;

import com.torlanix.base.retrofit.CompositeDisposableHelper;

import io.reactivex.disposables.Disposable;

/**
 * An action bar fragment that makes API calls: the subscriptions it adds end when it is destroyed.
 */
public class RetrofitActionBarFragment extends ActionBarFragment {

    protected final CompositeDisposableHelper compositeDisposableHelper = new CompositeDisposableHelper();

    public void addDisposable(Disposable disposable) {
        compositeDisposableHelper.add(disposable);
    }

    @Override
    public void onDestroy() {
        compositeDisposableHelper.clear();
        super.onDestroy();
    }
}
