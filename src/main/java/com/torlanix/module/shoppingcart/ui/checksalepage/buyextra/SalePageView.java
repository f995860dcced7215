/*
 * A card that shows one sale page (image, title, price and an add-to-cart button) in the buy-extra
 * list, and acts as the view for an AddShoppingCartPresenter. setBuyExtraComponent builds the
 * presenter from the component's cart mode, so it must run before bindSalePage, which passes the
 * sale page's id, code and kind to the presenter. The button hands off to the presenter, whose
 * callbacks mostly send analytics events or open the SKU picker. Image and title clicks track the
 * event and open the product page through the component. A tracked add-to-cart notifies the
 * component, which passes it on through BuyExtraManager.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.buyextra;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.torlanix.analytics.AnalyticsManager;
import com.torlanix.base.utils.ContextUtils;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.ViewUtils;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment;
import com.torlanix.base.views.dialog.DialogUtils;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepage.PriceDisplayType;
import com.torlanix.data.model.salepage.SKUPropertySet;
import com.torlanix.data.model.salepage.SalePageRegularOrder;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.data.model.shoppingcart.buyextra.SalePage;
import com.torlanix.module.base.R;
import com.torlanix.product.data.PromotionInfo;
import com.torlanix.product.data.SpecChartData;
import com.torlanix.product.sku.ProductSKUDialogFragment;
import com.torlanix.product.sku.repo.SkuConfirmBehavior;
import com.torlanix.product.ui.ProductPriceView;
import com.torlanix.ui.AddShoppingCartMode;
import com.torlanix.ui.addshoppingcart.AddShoppingCartContract;
import com.torlanix.ui.addshoppingcart.AddShoppingCartPresenter;
import com.torlanix.ui.addshoppingcart.AddShoppingCartRepo;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.TestOnly;

public class SalePageView extends CardView implements AddShoppingCartContract.View {

    /**
     * Kept from construction and used by bindSalePage for image loading.
     */
    public Context context;

    public ImageView image;
    public TextView nameText;
    public ProductPriceView priceView;
    public TextView addToCartButton;

    public int position;
    public IBuyExtraComponent buyExtraComponent;
    public SalePage salePage;
    public AddShoppingCartPresenter presenter;


    public SalePageView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // Inflates the item layout directly into this card.
        inflate(context, com.torlanix.module.shoppingcart.R.layout.shoppingcart_buy_extra_sale_page, this);
        // Compat padding with zero radius and no corner-overlap padding gives a square card.
        setUseCompatPadding(true);
        setRadius(0);
        setPreventCornerOverlap(false);

        addToCartButton = findViewById(com.torlanix.module.shoppingcart.R.id.tv_sale_page_add_car);
        CmsColor.getInstance().applySecondButtonStyle(addToCartButton);
        // The click goes through ViewUtils with a 1000 ms throttle value and then to the
        // presenter.
        ViewUtils.setThrottledClickListener(addToCartButton, 1000, (v) -> onAddToCartButtonClick(v));

        image = findViewById(com.torlanix.module.shoppingcart.R.id.sale_page_image);
        nameText = findViewById(com.torlanix.module.shoppingcart.R.id.sale_page_name);
        priceView = findViewById(com.torlanix.module.shoppingcart.R.id.extra_buy_item_price_view);
    }

    /**
     * Returns Unit.INSTANCE so it can serve as the body of the Kotlin function type the click
     * helper takes.
     */
    public final Unit onAddToCartButtonClick(View v) {
        // presenter exists only after setBuyExtraComponent, so the button must not be clicked
        // before that call.
        presenter.addToCart();
        return Unit.INSTANCE;
    }

    @TestOnly
    public ImageView getImage() {
        return image;
    }

    @TestOnly
    public TextView getNameText() {
        return nameText;
    }

    public int getPosition() {
        return position;
    }

    public SalePage getSalePageData() {
        return salePage;
    }

    @Override
    public void showProgress() {
        // not implement
    }

    @Override
    public void hideProgress() {
        // not implement
    }

    @Override
    public void showErrorMessage(@NonNull String message) {

        DialogUtils.showMessageDialog(getContext(), message);

    }

    @Override
    public void showStockLimit(int stockNumber) {

        // stockNumber is used as a string resource id and resolved here, not shown as a number.
        ContextUtils.showToast(getContext(), getContext().getString(stockNumber));

    }

    @Override
    public void showSoldOut() {
    }

    @Override
    public void showApiError(ReturnCode apiError) {
        // On an API error the click is still tracked, and the component is notified.
        trackAddToCartClick();
    }

    @Override
    public void showSalePage(SalePageWrapper salePageWrapper, AddShoppingCartMode addShoppingCartMode) {

        // prepareAddToCartEvent is called before sendAddToCartEvent, which sends a quantity of 1.
        AnalyticsManager.Companion.getInstance().prepareAddToCartEvent();

        AnalyticsManager.Companion.getInstance().sendAddToCartEvent(
                salePageWrapper.getPrice().doubleValue(),
                salePageWrapper.getSalePageId(),
                salePageWrapper.getTitle(),
                1
        );

        // The SKU list must be non-empty here, or get(0) throws; only the first set's SKU id is
        // reported.
        SKUPropertySet skuPropertySet = salePageWrapper.getSKUPropertySetList().get(0);

        // 加入購物車
        String sessionKey = AnalyticsManager.Companion.createFbUUID();
        // The same session key goes to trackAddToCart below, so both events carry one key.
        AnalyticsManager.Companion.getInstance().trackFbProductEvent(
                getContext(),
                salePageWrapper.getPrice().doubleValue(),
                salePageWrapper.getShopCategoryId(),
                salePageWrapper.getSalePageId(),
                salePageWrapper.getTitle(),
                1,
                sessionKey
        );

        // Quantity is fixed at 1, and an empty main-image list sends an empty thumbnail.
        AnalyticsManager.Companion.getInstance().trackAddToCart(
                1L,                                                                 // qty
                String.valueOf(salePageWrapper.getSalePageId()),                    // productId
                salePageWrapper.getTitle(),                                         // productName
                salePageWrapper.getPrice().doubleValue(),                           // price
                String.valueOf(skuPropertySet.SaleProductSKUId),                    // skuId
                "",                                                                 // skuCode
                getContext().getString(R.string.fa_shopping_cart),                  // faTag
                salePageWrapper.getShopCategoryText(),                              // salepageCate
                salePageWrapper.getMainImageList().isEmpty() ? "" : salePageWrapper.getMainImageList().get(0).PicUrl,   // thumbnail
                String.valueOf(salePageWrapper.getShopCategoryId()),                // cateId
                sessionKey,
                null,
                null,
                null,
                null
        );

    }


    @Override
    public void showSkuSelectionError(int title, int message, int positiveButtonText) {
        AnalyticsManager.Companion.getInstance().trackEvent(
                getContext().getString(title),
                getContext().getString(message),
                getContext().getString(positiveButtonText)
        );
    }

    @Override
    public void showSalePageDetails(@NonNull SalePageWrapper salePageWrappers,  @NonNull AddShoppingCartMode addShoppingCartMode, @Nullable SalePageRegularOrder regularOrderData, @NonNull List<String> stockList, @Nullable SpecChartData specChartData) {
        // Opens the SKU picker with the AddToCart confirm behavior for items that need an option
        // chosen.
        ProductSKUDialogFragment productSKUDialogFragment = ProductSKUDialogFragment.Companion.newInstance(
                salePageWrappers,
                regularOrderData,
                addShoppingCartMode,
                SkuConfirmBehavior.AddToCart,
                null,
                null,
                Collections.emptyList()
        );
        // If the context is not an AppCompatActivity, the cast throws, the exception is swallowed,
        // and no picker appears.
        try {
            // The confirm listener is set before show, so a confirmation in the dialog is tracked
            // as an add-to-cart click.
            productSKUDialogFragment.setOnConfirmListener(() -> onSkuConfirmed());
            productSKUDialogFragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "TagSKU");
        } catch (ClassCastException ex) {
            // ignore
        }
    }

    public final Unit onSkuConfirmed() {
        trackAddToCartClick();
        return Unit.INSTANCE;
    }

    @Override
    public void showPromotionInfo(@NonNull List<PromotionInfo> promotionInfoList) {

    }

    public void bindSalePage(SalePage salePage, int position) {
        // The threshold component hides the button unless its threshold is zero.
        if (buyExtraComponent.canAddToCart()) {
            addToCartButton.setVisibility(View.VISIBLE);
        } else {
            addToCartButton.setVisibility(View.GONE);
        }

        this.salePage = salePage;
        this.position = position;
        // Needs the presenter that setBuyExtraComponent builds.
        presenter.setSalePageId(salePage.getId());
        presenter.setHiddenCode(salePage.getCode());
        presenter.setSalePageKindDef(salePage.getSalePageKindDef());

        // The picture URL is stored without a scheme, so "https:" is prefixed to a
        // protocol-relative path.
        String fullImageUrl = "https:" + salePage.getPicUrl();
        ImageLoader.getInstance(context).loadImageOrBlur(fullImageUrl, image);

        // Listeners are reattached on every bind, and the handlers read the fields set above, so a
        // recycled card always tracks and opens its current sale page.
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trackProductClick();
            }
        });

        nameText.setText(salePage.getTitle());
        nameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                trackProductClick();
            }
        });

        // PointPay items also show the pairs price and points; other types get only the price and
        // the suggested price.
        if (salePage.priceDisplayType == PriceDisplayType.PointPay) {
            priceView.setPrice(salePage.getPrice(), salePage.getSuggestPrice(), salePage.pairsPrice, salePage.pairsPoints, null);
        } else {
            priceView.setPrice(salePage.getPrice(), salePage.getSuggestPrice(), null, null, null);
        }
    }

    @Override
    public void showConfirmDialog(@NonNull String message, @NonNull String buttonMessage, @NonNull AddShoppingCartMode addShoppingCartMode) {
        // not implement
    }

    @Override
    public void showAddToCartSuccess(AddShoppingCartMode addShoppingCartMode, int addCount) {
        // The added count is sent as the event label.
        AnalyticsManager.Companion.getInstance().trackEvent(addShoppingCartMode.getGaCategory(getContext()), addShoppingCartMode.getGaAction(getContext()), Integer.toString(addCount));
    }

    @Override
    public void finishActivity() {
        // not implement
    }

    public void setBuyExtraComponent(IBuyExtraComponent buyExtraComponent) {
        this.buyExtraComponent = buyExtraComponent;
        // A new presenter is built for each component; the component's cart mode decides how
        // add-to-cart behaves.
        this.presenter = new AddShoppingCartPresenter(buyExtraComponent.createCartMode(), this, new AddShoppingCartRepo());
    }

    public final void trackAddToCartClick() {
        // Converts the zero-based position to one-based, so the first card reports 1.
        int currentPosition = position+1;
        AnalyticsManager.Companion.getInstance().trackEvent(
                getContext().getString(R.string.ga_navibar_action_shoppingcart),
                getContext().getString(R.string.ga_action_buy_extra_click_cart, currentPosition),
                getContext().getString(R.string.ga_label_buy_extra_click_cart, salePage.getId(), salePage.getTitle())
        );
        // Notifies only after the event is tracked, so listeners run once the analytics call has
        // been made.
        buyExtraComponent.notifyAddedToCart();
    }

    public final void trackProductClick() {
        int currentPosition = position+1;
        AnalyticsManager.Companion.getInstance().trackEvent(
                getContext().getString(R.string.ga_navibar_action_shoppingcart),
                getContext().getString(R.string.ga_action_buy_extra_click_product, currentPosition),
                getContext().getString(R.string.ga_label_buy_extra_click_product, salePage.getId(), salePage.getTitle())
        );
        // Navigation is delegated to the component, which passes it to BuyExtraManager.
        buyExtraComponent.openSalePage(salePage);
    }

}
