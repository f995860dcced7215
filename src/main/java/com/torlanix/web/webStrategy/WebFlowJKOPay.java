/*
 * Handles a URL by opening the my-trades order screen inside web view content, passing the URL to
 * an outside app with a view intent, and then finishing the current activity.
 */
package com.torlanix.web.webStrategy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class WebFlowJKOPay implements OverrideUrlLoading {
    // Opens the order list, then hands the URL to an external app and closes this screen
    private void openOrderAndUrl(Context context, String urlString) {
        // The web view content route is keyed by the order entry's key and carries default order
        // arguments.
        NyBaseRoutes.buildWebViewContentRoute(
                NyRouteDestinations.INSTANCE,
                new WebActivityArgs(
                        MyTradesOrderEntryObj.INSTANCE.getKey(),
                        new MyTradesOrderArgs().toBundle()
                )
        ).navigate(context);

        // FLAG_ACTIVITY_NEW_TASK lets this start even from a non-Activity context.
        NyRouteDestinations.externalDestinationRoute(
                urlString,
                Intent.FLAG_ACTIVITY_NEW_TASK,
                Intent.ACTION_VIEW
        ).navigate(context);

        // Only handleUrl calls this method, and it passes a FragmentActivity, so the finish always
        // runs.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @Override
    public void handleUrl(FragmentActivity activity,
                          Fragment fragment,
                          WebView webView,
                          @NonNull String urlString) throws Exception {
        openOrderAndUrl(activity, urlString);
    }
}
