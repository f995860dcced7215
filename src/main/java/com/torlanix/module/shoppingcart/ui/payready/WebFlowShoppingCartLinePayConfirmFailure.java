/*
 * Responds to a matched URL by opening the order list page through a web-view content route, then
 * finishing the current activity; the URL is not read.
 */
package com.torlanix.module.shoppingcart.ui.payready;

import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.router.args.MyTradesOrderArgs;
import com.torlanix.base.router.args.WebActivityArgs;
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations;
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj;
import com.torlanix.routeargs.argsgen.NyBaseRoutes;
import com.torlanix.web.OverrideUrlLoading;

public class WebFlowShoppingCartLinePayConfirmFailure implements OverrideUrlLoading {

    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String s) throws Exception {


        MyTradesOrderArgs myTradesOrderArgs = new MyTradesOrderArgs();

        NyBaseRoutes.buildWebViewContentRoute(NyRouteDestinations.INSTANCE,
                new WebActivityArgs(MyTradesOrderEntryObj.INSTANCE.getKey(), myTradesOrderArgs.toBundle())
        ).navigate(activity);

        // The activity is finished right after navigation is requested, so it does not stay open
        // behind the order list page.
        activity.finish();

    }
}
