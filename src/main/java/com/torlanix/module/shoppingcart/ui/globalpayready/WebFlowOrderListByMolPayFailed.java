/*
 * Reacts to a matched URL by showing a dialog with the MolPay failure message and an OK button;
 * the URL itself is not read. Pressing OK builds an order-list route from default
 * MyTradesOrderArgs, wraps it with RouterUtils and navigates there from the same activity.
 */
package com.torlanix.module.shoppingcart.ui.globalpayready;

import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torlanix.base.router.RouterUtils;
import com.torlanix.base.router.args.MyTradesOrderArgs;
import com.torlanix.base.router.args.WebActivityArgs;
import com.torlanix.module.shoppingcart.R;
import com.torlanix.nineyirouter.routeargs.argsgen.NyRouteDestinations;
import com.torlanix.routeargs.argsgen.MyTradesOrderEntryObj;
import com.torlanix.routeargs.argsgen.NyBaseRoutes;
import com.torlanix.utils.DialogUtils;
import com.torlanix.web.OverrideUrlLoading;

public class WebFlowOrderListByMolPayFailed implements OverrideUrlLoading {

    @Override
    public void handleUrl(FragmentActivity activity, Fragment fragment, WebView webView, @NonNull String s) throws Exception {

        // The title and the trailing button and listener arguments are passed as null, leaving the
        // other DialogUtils.showDialog options unset.
        DialogUtils.showDialog(activity, null, activity.getString(R.string.molpay_fail_error_message),
                activity.getString(com.torlanix.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The entry key of MyTradesOrderEntryObj selects the page to open, and the
                        // args bundle is carried inside WebActivityArgs.
                        MyTradesOrderArgs myTradesOrderArgs = new MyTradesOrderArgs();
                        RouterUtils.wrapRoute(NyBaseRoutes.buildWebViewContentRoute(NyRouteDestinations.INSTANCE,
                                new WebActivityArgs(MyTradesOrderEntryObj.INSTANCE.getKey(), myTradesOrderArgs.toBundle())
                        )).navigate(activity);
                    }
                }, null, null , null);
    }
}
