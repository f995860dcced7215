/*
 * Decides what a link tapped on an activity-detail page does. It opens a native screen when the
 * shared classifier recognizes the link, makes an add-to-cart call for "ActivityAddToCart" links,
 * sends ref URLs to an outside app, and otherwise opens a new web view. The first branch that
 * matches wins.
 */
package com.torlanix.web.webStrategy;

import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.modulecontract.NaviClassifierProvider;
import com.torlanix.base.modulecontract.NaviInfoClassifier;
import com.torlanix.base.modulecontract.navigator.INavigator;
import com.torlanix.ui.ActivityDetailMode;
import com.torlanix.ui.addshoppingcart.AddShoppingCartContract;
import com.torlanix.ui.addshoppingcart.AddShoppingCartPresenter;
import com.torlanix.ui.addshoppingcart.AddShoppingCartRepo;
import com.torlanix.utils.ActivityNavUtils;
import com.torlanix.utils.TargetUtils;
import com.torlanix.web.NavigatorManagerUtils;
import com.torlanix.web.OverrideUrlLoading;

public class WebFlowActivityDetail implements OverrideUrlLoading {
    /**
     * Passed to each add-to-cart presenter this handler creates.
     */
    public AddShoppingCartContract.View addCartView;

    public WebFlowActivityDetail(AddShoppingCartContract.View view) {
        addCartView = view;
    }

    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String urlString) throws Exception {
        NaviInfoClassifier modular = NaviClassifierProvider.getClassifier();
        // Without a registered classifier the link is dropped and is not even opened in a web
        // view.
        if (modular == null) {
            return;
        }
        INavigator iNavigator = modular.parse(urlString);
        if (iNavigator != null) {
            iNavigator.navigate(activity);
        } else if (urlString.contains("ActivityAddToCart")) {
            // Integer.valueOf throws NumberFormatException when salePageId is missing or is not a
            // number, and handleUrl passes that exception on to its caller.
            Integer salePageId = Integer.valueOf(Uri.parse(urlString).getQueryParameter("salePageId"));
            AddShoppingCartPresenter presenter = new AddShoppingCartPresenter(new ActivityDetailMode(), addCartView, new AddShoppingCartRepo());
            presenter.setSalePageId(salePageId);
            presenter.addToCart();
        } else if (TargetUtils.isRefUrl(urlString, false)) {
            NavigatorManagerUtils.openViewIntent(activity, urlString);
        } else {
            ActivityNavUtils.startWebViewWithUrl(activity, urlString);
        }
    }
}
