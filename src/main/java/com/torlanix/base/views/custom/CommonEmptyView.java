/*
 * Empty-state panel that inflates a layout with an image, a big title, a subtitle and a button
 * into itself as a vertical LinearLayout, then configures them from XML attributes. The
 * constructor runs initViews, so the four view fields are bound before any setter is called. After
 * construction, the public setters change the image, the texts, the button visibility and the
 * image placement. When no attributes are passed, only the padding, orientation and button styling
 * apply, and the layout's own defaults remain.
 */
package com.torlanix.base.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.utils.ui.UiUtils;
import com.torlanix.module.base.R;

/**
 * Common Empty View class.
 * <pre>
 * Layout: R.layout.torlanix_empty_view.xml
 * includes a image view, two text views and a button.
 *
 * Usage: set ImageResource ID, two texts and button click listener.
 * </pre>
 */
public abstract class CommonEmptyView extends LinearLayout {

    /**
     * Bound once in initViews from the inflated layout; every setter below writes to these.
     */
    public ImageView imageView; // image
    public TextView bigTitleView; // big title
    public TextView subTitleView; // sub title
    public TextView button; // button

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public void hideButton() {
        button.setVisibility(View.GONE);
    }

    public final void initViews(AttributeSet attrs) {

        // Inflating with this as root attaches the layout's content here and returns this view, so
        // the padding below applies to the panel itself.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.torlanix_empty_view, this);
        this.setOrientation(LinearLayout.VERTICAL);
        v.setPadding(
                UiUtils.dpToPx(30f, getContext().getResources().getDisplayMetrics())
                , 0
                , UiUtils.dpToPx(30f, getContext().getResources().getDisplayMetrics())
                , 0);

        // initial views
        imageView = (ImageView) v.findViewById(R.id.torlanix_empty_imgview);
        bigTitleView = (TextView) v.findViewById(R.id.torlanix_empty_big_title);
        subTitleView = (TextView) v.findViewById(R.id.torlanix_empty_small_title);
        button = (TextView) v.findViewById(R.id.torlanix_empty_btn);
        // The CmsColor primary button style is applied whether or not attributes were given.
        CmsColor.getInstance().applyPrimaryButtonStyle(button);

        if (attrs != null) {
            // xml attrs
            TypedArray ta = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CommonEmptyView, 0, 0);
            Drawable drawable = ta.getDrawable(R.styleable.CommonEmptyView_empty_img);

            String title = ta.getString(R.styleable.CommonEmptyView_empty_title);
            String subtitle = ta.getString(R.styleable.CommonEmptyView_empty_subtitle);

            String buttonHint = ta.getString(R.styleable.CommonEmptyView_empty_btn_text);
            // The button defaults to hidden; it shows only when empty_btn_visibility is explicitly
            // true.
            boolean buttonVisibility = ta.getBoolean(R.styleable.CommonEmptyView_empty_btn_visibility, false);
            // Without empty_background_color, the panel falls back to #f0f0f0.
            int backgroundColor = ta.getColor(R.styleable.CommonEmptyView_empty_background_color, Color.parseColor("#f0f0f0"));

            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }

            // A missing or empty title hides its view instead of leaving blank space; setTitle
            // makes it visible again.
            if (TextUtils.isEmpty(title)) {
                bigTitleView.setVisibility(View.GONE);
            } else {
                bigTitleView.setText(title);
            }

            if (TextUtils.isEmpty(subtitle)) {
                subTitleView.setVisibility(View.GONE);
            } else {
                subTitleView.setText(subtitle);
            }

            if (buttonVisibility) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
            // The text is set regardless of visibility, so a later showButton displays the XML
            // text; an absent attribute leaves the button with empty text.
            button.setText(buttonHint);

            setBackgroundColor(backgroundColor);

            // recycling
            ta.recycle();
        }

    }

    public void showButton() {
        button.setVisibility(View.VISIBLE);
    }


    public void centerImage() {
        setGravity(Gravity.CENTER_VERTICAL);
        // The cast assumes the image's layout params are LinearLayout.LayoutParams; clearing all
        // margins lets vertical centering place the image without offset.
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * set empty image resource
     */
    public void setEmptyImage(@DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    public void setMarginTopWithGravityTop(int dpSize) {
        // Pins the content to the top and pushes the image down by the given dp, converted to
        // pixels for the current display.
        setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(0, Math.round(UiUtils.dpToPx(dpSize, getContext().getResources().getDisplayMetrics())), 0, 0);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * button click listener
     */
    public void setOnEmptyBtnClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    /**
     * set sub title
     */
    public void setSubTitle(@StringRes int resId) {
        subTitleView.setText(resId);
        // Forces visibility because initViews hides the subtitle when its XML text is empty.
        subTitleView.setVisibility(VISIBLE);
    }

    /**
     * set big title
     */
    public void setTitle(@StringRes int resId) {
        bigTitleView.setText(resId);
        // As in setSubTitle, this re-shows a title hidden by initViews.
        bigTitleView.setVisibility(VISIBLE);
    }
}
