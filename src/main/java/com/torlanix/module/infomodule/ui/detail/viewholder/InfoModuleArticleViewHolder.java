/*
 * Shows an article row with a title, an update date, a main image and an HTML introduction
 * rendered in a WebView. bindData fills these on every bind, sets up the WebView and sends link
 * taps in the rendered HTML to the detail listener, which decides how they are handled.
 */
package com.torlanix.module.infomodule.ui.detail.viewholder;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torlanix.ViewUtil;
import com.torlanix.base.helper.CensorHelper;
import com.torlanix.base.utils.ImageLoader;
import com.torlanix.base.utils.StringUtils;
import com.torlanix.module.infomodule.R;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter;
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailViewHolder;
import com.torlanix.module.infomodule.ui.detail.wrapper.InfoArticleDetailDataWrapper;
import com.torlanix.ui.InfoModuleDetailMainImageView;

import org.jetbrains.annotations.NotNull;

public class InfoModuleArticleViewHolder extends InfoModuleDetailViewHolder<InfoArticleDetailDataWrapper> {

    public InfoModuleDetailAdapter.OnDetailItemListener detailItemListener;

    public TextView titleText;
    public TextView subtitleText;
    public TextView postDateText;
    public InfoModuleDetailMainImageView mainImage;
    public WebView webView;

    public InfoModuleArticleViewHolder(View itemView, InfoModuleDetailAdapter.OnDetailItemListener detailItemListener) {
        super(itemView);
        this.detailItemListener = detailItemListener;
        titleText = (TextView) itemView.findViewById(R.id.infomodule_detail_title_txt);
        postDateText = (TextView) itemView.findViewById(R.id.infomodule_detail_post_date_txt);
        mainImage = (InfoModuleDetailMainImageView) itemView.findViewById(R.id.infomodule_article_detail_main_pic_img);
        webView = (WebView) itemView.findViewById(R.id.infomodule_detail_content_webview);
        subtitleText = (TextView) itemView.findViewById(R.id.infomodule_detail_subtitle_txt);
    }

    public void bindData(@NotNull InfoArticleDetailDataWrapper articleDetail, int position) {
        titleText.setText(StringUtils.blankToDefault(articleDetail.getTitle(), ""));
        // A blank published date leaves just the localized prefix.
        String updateString = itemView.getContext().getString(R.string.infomodule_update_date)
                + StringUtils.blankToDefault(articleDetail.getPublishedDate(), "");
        postDateText.setText(updateString);
        ImageLoader.getInstance(itemView.getContext()).loadImageOrBlur(articleDetail.getImageUrl(), mainImage);

        // When censoring is on, the WebView is hidden, but the HTML below is still loaded into it.
        if (CensorHelper.getInstance().shouldCensor()) {
            webView.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.VISIBLE);
        }
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setJavaScriptEnabled(true);
        String html = StringUtils.blankToDefault(articleDetail.getIntroduction(), "");
        // With a null base URL, WebView uses about:blank as the page origin; a blank introduction
        // loads an empty page.
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        // A new client is set on each bind. When shouldOverrideUrl returns true, the WebView does
        // not load the URL itself; false lets it load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // detailItemListener is not null-checked, so it must be set before a link in the
                // HTML is tapped.
                return detailItemListener.shouldOverrideUrl(view, url);
            }
        });
        // Compatibility mode lets WebView load some insecure content, such as images, alongside
        // secure content.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        ViewUtil.configureWebView(webView);
        // The image is made focusable only long enough to take focus, then made unfocusable again.
        mainImage.setFocusable(true);
        mainImage.requestFocus();
        mainImage.setFocusable(false);

        subtitleText.setText(articleDetail.getSubtitle());
    }
}
