/*
 * The history screen's view. It hosts a RecyclerView with CouponHistoryAdapter and
 * CouponHistoryDecoration, an empty-state panel with a button, and a progress bar. The presenter
 * drives it through showLoading, then showItems, showEmpty or showError. showItems and showEmpty
 * also notify the refresh listener, so that listener must be set first. The empty button opens the
 * coupon list tab through either OnGoToCouponTab or CouponMainViewModel, chosen by the coupon
 * center switch.
 */
package com.torlanix.module.coupon.ui.history;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.base.config.CouponCenterSwitch;
import com.torlanix.base.router.args.coupon.CouponMainTabEnum;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.module.coupon.R;
import com.torlanix.module.coupon.ui.CouponMainTabs;
import com.torlanix.module.coupon.ui.history.wrapper.CouponHistoryItem;
import com.torlanix.module.coupon.ui.main.CouponMainViewModel;
import com.torlanix.module.coupon.uiv2.main.compose.page.OnGoToCouponTab;

import java.util.List;

public class CouponHistoryView extends RelativeLayout implements CouponHistoryContract.View {

    public CouponHistoryContract.Presenter presenter;

    public RecyclerView recyclerView;

    public CouponHistoryAdapter adapter;

    /**
     * Called unconditionally by showItems and showEmpty, so it must be set before either runs.
     */
    public OnCouponHistoryRefreshedListener refreshedListener;

    public ProgressBar progressBar;

    public View emptyView;

    @Nullable
    public OnGoToCouponTab goToCouponTab = null;

    public CouponHistoryView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.coupon_history_view, this);

        recyclerView = findViewById(R.id.coupon_history_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new CouponHistoryDecoration());
        adapter = new CouponHistoryAdapter(getContext());
        recyclerView.setAdapter(adapter);

        emptyView = findViewById(R.id.coupon_history_empty);

        Button button = emptyView.findViewById(R.id.coupon_empty_button);
        CmsColor.getInstance().applyPrimaryButtonStyle(button);
        // The switch is read once here; the click handler keeps using this value for the life of
        // the view.
        Boolean newCouponCenterEnabled = new CouponCenterSwitch(getContext()).isNewCouponCenterEnable();
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newCouponCenterEnabled) {
                    if (goToCouponTab != null) {
                        goToCouponTab.goToTab(CouponMainTabEnum.CouponList);
                    }
                } else {
                    // Used only when the new coupon center is off, so setViewModel must have been
                    // called before the button can be clicked.
                    viewModel.navigateToTab(CouponMainTabs.CouponList.getStopByScheme(), "ecoupon");
                }
            }
        });

        progressBar = findViewById(R.id.coupon_history_progressbar);
    }

    @Override
    public void showItems(List<CouponHistoryItem> items) {
        adapter.setItems(items);
        emptyView.setVisibility(GONE);
        refreshedListener.onHistoryRefreshed();
        progressBar.setVisibility(GONE);
    }

    @Override
    public void showEmpty() {
        // The empty view is shown here; showItems hides it again.
        emptyView.setVisibility(VISIBLE);
        refreshedListener.onHistoryRefreshed();
        progressBar.setVisibility(GONE);
    }

    @Override
    public void showLoading() {
        // The old rows are cleared before the spinner appears, so stale history is not shown
        // during a reload.
        adapter.clear();
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void showError(String error) {
        // Shows a dialog titled with the message and a single OK button; it does not notify the
        // refresh listener or change the list or the empty view.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(error);
        builder.setPositiveButton(com.torlanix.R.string.ok, null);
        builder.show();

        progressBar.setVisibility(GONE);
    }

    public void setOnCouponHistoryRefreshedListener(OnCouponHistoryRefreshedListener listener) {
        this.refreshedListener = listener;
    }

    public void setOnGoToCouponTab(@Nullable OnGoToCouponTab listener) {
        this.goToCouponTab = listener;
    }

    /**
     * Read only by the empty button's fallback branch.
     */
    public CouponMainViewModel viewModel;

    public void setViewModel(CouponMainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setPresenter(CouponHistoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Fired after showItems or showEmpty, but not after showError.
     */
    public interface OnCouponHistoryRefreshedListener {
        void onHistoryRefreshed();
    }
}
