/*
 * Extends the product adapter for the second screen by handing extra context to certain holders: a
 * web-view URL, a ViewModelStoreOwner and a LifecycleOwner. These values are read when a holder is
 * created, so the setters must be called before holders are made, and later changes do not reach
 * existing holders. Observer holders are bound when their view attaches to the window and unbound
 * when it detaches, so they observe only while on screen.
 */
package com.torlanix.product.secondscreen;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.torlanix.base.views.multiadapter.MultiViewHolder;
import com.torlanix.product.IProduct;
import com.torlanix.product.ProductAdapter;
import com.torlanix.product.firstscreen.viewholder.ProductRecommendViewHolder;
import com.torlanix.product.secondscreen.viewholder.ObserverViewHolder;
import com.torlanix.product.secondscreen.viewholder.ProductWebViewViewHolder;

public class ProductSecondScreenAdapter extends ProductAdapter {
	@Nullable
	public String webViewUrl;

	@Nullable
	public LifecycleOwner lifecycleOwner;

	@Nullable
	public ViewModelStoreOwner viewModelStoreOwner;

	@Override
	public void onBindViewHolder(MultiViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
	}

	@Override
	public MultiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		MultiViewHolder holder = super.onCreateViewHolder(parent, viewType);

		if (holder instanceof ProductWebViewViewHolder) {
			ProductWebViewViewHolder productWebViewViewHolder = (ProductWebViewViewHolder) holder;
			// The page is loaded once at creation rather than in bind, so a recycled web-view
			// holder keeps its first page. A URL that was never set is passed as null.
			productWebViewViewHolder.loadHtml(webViewUrl);
		}

		if (holder instanceof ObserverViewHolder) {
			ObserverViewHolder observerViewHolder = (ObserverViewHolder) holder;
			// Either owner may be null if its setter was not called; both are passed on as they
			// are.
			observerViewHolder.setViewModelStoreOwner(viewModelStoreOwner);
			observerViewHolder.setLifecycleOwner(lifecycleOwner);
		}

		if (holder instanceof ProductRecommendViewHolder) {
			((ProductRecommendViewHolder) holder).setViewModelStoreOwner(viewModelStoreOwner);
		}

		return holder;
	}

	@Override
	public void onViewAttachedToWindow(@NonNull MultiViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		// The super call runs first, so the base adapter's attach handling is done before
		// observation starts.
		if (holder instanceof ObserverViewHolder) {
			((ObserverViewHolder) holder).bind();
		}
	}

	@Override
	public void onViewDetachedFromWindow(@NonNull MultiViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		if (holder instanceof ObserverViewHolder) {
			((ObserverViewHolder) holder).unbind();
		}
	}

	public void setWebViewUrl(String webViewUrl) {
		this.webViewUrl = webViewUrl;
	}

	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		this.lifecycleOwner = lifecycleOwner;
	}

	public void setViewModelStoreOwner(@Nullable ViewModelStoreOwner viewModelStoreOwner) {
		this.viewModelStoreOwner = viewModelStoreOwner;
	}
}
