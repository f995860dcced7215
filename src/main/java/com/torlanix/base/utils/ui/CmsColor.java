/*
 * Supplies app colors that a CMS may override, and builds button, tag and option backgrounds from
 * them. Each color getter passes a CmsColorEnum name and a fallback color resource to
 * resolveColor. That method takes the override from the static validColorValues map, then from
 * SharedPreferences, and otherwise loads the resource through ApplicationProvider. updateColors
 * fills that map and the preferences. init creates the shared instance with preferences, while
 * getInstance lazily creates one without them. The create methods turn resolved colors into
 * GradientDrawables, and the apply methods set a TextView's text color and background together.
 */
package com.torlanix.base.utils.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.base.config.CmsConfig;
import com.torlanix.base.config.NyConfigV2;
import com.torlanix.base.provider.application.ApplicationProvider;
import com.torlanix.base.utils.NyCrashlytics;
import com.torlanix.module.base.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings(value = { "UnusedDeclaration" })
public class CmsColor {

    // Replaces any existing instance, including one made lazily by getInstance, so the
    // preference-backed instance takes over from here on. The static color maps carry over
    // unchanged.
    public static void init(Context context) {
        instance = new CmsColor(context);
    }

    // Uses double-checked locking on the volatile field. An instance created here has no
    // preferences, so it sees only overrides in the in-memory map and always reports the link
    // trigger as off.
    public static CmsColor getInstance() {
        if (instance == null) {
            synchronized (CmsColor.class) {

                // We need to make sure that we pick up the change
                // even after entering the synchronized block.
                if (instance == null) {
                    instance = new CmsColor();
                }
            }
        }
        return instance;
    }

    @Nullable
    public static CmsColor getInstanceOrNull() {
        return instance;
    }

    // Evaluated once per instance, so a change to the square-corner setting shows only in
    // instances created afterwards.
    public final boolean useCornerRadius = !NyConfigV2.CustomUi.INSTANCE.isSquareCorner();

    public static @Nullable volatile CmsColor instance;
    // Static, so every instance shares it. It maps an enum name to an override string, or to null
    // once resolveColor has found no override for that name.
    public static HashMap<String, String> validColorValues = new HashMap<>();
    // Collects entries that updateColors rejected; nothing in this class reads it back.
    public static HashMap<String, String> invalidColorValues = new HashMap<>();

    // Null when the instance came from the no-argument constructor, and every preference read and
    // write checks for that.
    public @Nullable SharedPreferences preferences;

    public CmsColor() {}

    public CmsColor(Context context) {
        // This private preferences file holds both the color overrides and the link trigger flag.
        this.preferences = context.getSharedPreferences("com.torlanix.cms.cms_color_setting", Context.MODE_PRIVATE);
    }

    /**
     * Uses the color stored under the key "linkColor" when the link color trigger is set,
     * otherwise the regular color.
     *
     * @return Link color.
     */
    public int getRegularLinkColor() {
        if (isLinkColorTriggered()) {
            // Both branches share the blue fallback resource. Without the trigger, the
            // regularColor name never has an override, so the result is always that resource
            // color.
            return resolveColor(CmsColorEnum.linkColor.name(), R.color.cms_color_regularBlue);
        }

        return resolveColor(CmsColorEnum.regularColor.name(), R.color.cms_color_regularBlue);
    }

    public int getMainThemeColor() {
        return resolveColor(CmsColorEnum.mainThemeColor.name(), R.color.default_main_theme_color);
    }

    public int getMainThemeColorDarken() {
        // The fallback is the separate darken resource, which the division below darkens further
        // only when CMS colors are enabled.
        int color = resolveColor(CmsColorEnum.mainThemeColor.name(), R.color.default_main_theme_color_darken);
        // Each channel is divided by 1.2 and truncated, so 255 becomes 212 and 100 becomes 83.
        // Color.rgb then makes the result fully opaque.
        float red = (float) (Color.red(color) / 1.2);
        float green = (float) (Color.green(color) / 1.2);
        float blue = (float) (Color.blue(color) / 1.2);
        // When the CMS config has no colors, the resolved color (the override or the darken
        // resource) is returned unchanged.
        return this.isCmsConfigEnabled() ? Color.rgb((int) red, (int) green, (int) blue) : color;
    }

    public int getMoneyColor() {
        return resolveColor(CmsColorEnum.moneyColor.name(), R.color.cms_color_regularRed);
    }

    public int getPrimaryBtnBgColor() {
        return resolveColor(CmsColorEnum.primaryBtnBgColor.name(), R.color.cms_color_regularRed);
    }

    @NonNull
    public GradientDrawable createPrimaryButtonDrawable(@NonNull Context context) {
        // A fresh drawable is built on every call, so colors changed by updateColors show in
        // drawables created afterwards, not in ones already set on views.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(this.getPrimaryBtnBgColor());
        // Buttons round their corners by 5dp, while tags and options round by 2dp. With square
        // corners configured, the radius stays unset.
        if (useCornerRadius) {
            drawable.setCornerRadius(UiUtils.dpToPx(5, context.getResources().getDisplayMetrics()));
        }
        return drawable;
    }

    @NonNull
    public GradientDrawable createPrimaryButtonSmallDrawable(@NonNull Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(this.getPrimaryBtnBgColor());
        if (useCornerRadius) {
            drawable.setCornerRadius(UiUtils.dpToPx(2, context.getResources().getDisplayMetrics()));
        }
        return drawable;
    }

    public int getPrimaryBtnTextColor() {
        return resolveColor(CmsColorEnum.primaryBtnTextColor.name(), R.color.cms_color_white);
    }

    public int getRegularBlueColor() {
        return resolveColor(CmsColorEnum.regularColor.name(), R.color.cms_color_regularBlue);
    }

    public int getRegularRedColor() {
        return resolveColor(CmsColorEnum.regularColor.name(), R.color.cms_color_regularRed);
    }

    public int getRegularRedAlpha60Color() {
        return resolveColor(CmsColorEnum.regularColor.name(), R.color.cms_color_regularRed_alpha_60);
    }

    public int getRegularRedAlpha8Color() {
        return resolveColor(CmsColorEnum.regularColor.name(), R.color.cms_color_regularRed_alpha_8);
    }

    public int getSecondBtnBgColor() {
        return resolveColor(CmsColorEnum.secondBtnBgColor.name(), R.color.cms_color_white);
    }

    public int getSecondBtnBorderColor() {
        return resolveColor(CmsColorEnum.secondBtnBorderColor.name(), R.color.cms_color_regularRed);
    }

    @NonNull
    public GradientDrawable createSecondButtonDrawable(@NonNull Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(UiUtils.dpToPx(1, context.getResources().getDisplayMetrics()), this.getSecondBtnBorderColor());
        drawable.setColor(this.getSecondBtnBgColor());
        if (useCornerRadius) {
            drawable.setCornerRadius(UiUtils.dpToPx(5, context.getResources().getDisplayMetrics()));
        }
        return drawable;
    }

    public int getSecondBtnTextColor() {
        return resolveColor(CmsColorEnum.secondBtnTextColor.name(), R.color.cms_color_regularRed);
    }

    @NonNull
    public GradientDrawable createSecondButtonCustomBorderDrawable(@NonNull Context context,
                                                                   @Nullable String borderColor) {
        int color;
        if (borderColor != null) {
            // Color.parseColor throws IllegalArgumentException for a string it can't parse. A null
            // border gives black.
            color = Color.parseColor(borderColor);
        } else {
            color = Color.BLACK;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(UiUtils.dpToPx(1, context.getResources().getDisplayMetrics()), color);
        drawable.setColor(this.getSecondBtnBgColor());
        if (useCornerRadius) {
            drawable.setCornerRadius(UiUtils.dpToPx(5, context.getResources().getDisplayMetrics()));
        }
        return drawable;
    }

    @NonNull
    public GradientDrawable createOutlineTagDrawable(@NonNull Context context, @Nullable String tagBorderColor) {
        int borderColor;
        if (tagBorderColor != null) {
            borderColor = Color.parseColor(tagBorderColor);
        } else {
            // With no border given, the tag border uses the general tag background color.
            borderColor = this.getGeneralTagBgColor();
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.WHITE);
        drawable.setStroke(UiUtils.dpToPx(1, context.getResources().getDisplayMetrics()), borderColor);

        if (useCornerRadius) {
            drawable.setCornerRadius(UiUtils.dpToPx(2, context.getResources().getDisplayMetrics()));
        }
        return drawable;
    }

    @NonNull
    public GradientDrawable createGrayOutlineDrawable(@NonNull Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The gray border and white fill come from fixed resources and never from overrides.
        drawable.setStroke(UiUtils.dpToPx(1, context.getResources().getDisplayMetrics()),
                context.getResources().getColor(R.color.cms_color_gray_400));
        drawable.setColor(context.getResources().getColor(R.color.cms_color_white));
        if (useCornerRadius) {
            drawable.setCornerRadius(UiUtils.dpToPx(2, context.getResources().getDisplayMetrics()));
        }
        return drawable;
    }

    @NonNull
    public GradientDrawable createGrayOutlineFilledDrawable(@NonNull Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(UiUtils.dpToPx(1, context.getResources().getDisplayMetrics()),
                context.getResources().getColor(R.color.cms_color_gray_400));
        // Differs from the gray outline drawable only in its darker fill.
        drawable.setColor(context.getResources().getColor(R.color.cms_color_black_350));
        if (useCornerRadius) {
            drawable.setCornerRadius(UiUtils.dpToPx(2, context.getResources().getDisplayMetrics()));
        }
        return drawable;
    }

    public int getSubThemeColor() {
        return resolveColor(CmsColorEnum.subThemeColor.name(), R.color.default_sub_theme_color);
    }

    public int getRegularWhiteColor() {
        return resolveColor(CmsColorEnum.regularColor.name(), R.color.cms_color_white);
    }

    public final boolean isCmsConfigEnabled() {
        // Read on every call, so darkening follows the current CMS config rather than the state at
        // construction.
        return CmsConfig.getInstance().hasCmsColor();
    }

    public final boolean isColorEnumName(String colorEnumName) {

        // Exact, case-sensitive comparison against the name of each enum constant.
        for (CmsColorEnum cmsColorEnum : CmsColorEnum.values()) {
            if (colorEnumName.equals(cmsColorEnum.name())) {
                return true;
            }
        }
        return false;
    }

    public boolean isHexColor(String colorValue) {
        Pattern pattern;
        Matcher matcher;
        // matches() checks the whole string: '#' followed by exactly six hex digits of either
        // case. So "#1a2B3c" passes, while "#FFF" and the eight-digit "#80FF0000" fail.
        String HEX_PATTERN = "#([A-F]|[a-f]|[0-9]){6}";
        pattern = Pattern.compile(HEX_PATTERN);
        matcher = pattern.matcher(colorValue);
        return matcher.matches();
    }

    public final int resolveColor(String name, int regularColorRes) {
        String overrideValue = resolveColorValue(name);
        int resolvedColor = regularColorRes;

        if (overrideValue != null) {
            // An override, when found, replaces the resource color entirely.
            resolvedColor = Color.parseColor(overrideValue);
        } else {
            if (ApplicationProvider.getInstance() != null) {
                resolvedColor = ApplicationProvider.getInstance().getResources().getColor(regularColorRes);
            }
        }

        // Remembers the first lookup result per name, null included. A null entry does not block
        // later lookups, because getCachedColor returns null for it and resolveColorValue goes on
        // to the preferences. Example: the first call for "moneyColor" with "#112233" in
        // preferences caches that value, so later calls skip the preference read. With nothing
        // stored, the name maps to null and each call reads preferences again. Only updateColors
        // replaces an existing entry.
        if (!validColorValues.containsKey(name)) {
            validColorValues.put(name, overrideValue);
        }

        return resolvedColor;
    }

    public void updateColors(Map<String, Object> colorMap) {

        // A null map leaves both maps and the preferences untouched.
        if (colorMap == null) {
            return;
        }

        for (Map.Entry<String, Object> entry : colorMap.entrySet()) {
            // Values that are not strings are skipped and recorded nowhere.
            if (entry.getValue() instanceof String) {
                String key = entry.getKey();
                String value = entry.getValue().toString();

                // A key must name a CmsColorEnum constant and its value must be a six-digit hex
                // color. A valid entry overwrites any cached value, including a null cached by
                // resolveColor, so the next resolve uses it at once.
                if (isColorEnumName(key) && isHexColor(value)) {
                    validColorValues.put(key, value);
                } else {
                    invalidColorValues.put(key, value);
                }

                // Each valid entry is committed on its own, as a synchronous write on the calling
                // thread.
                if (preferences != null && isColorEnumName(key) && isHexColor(value)) {
                    // Only entries that passed the same check as the valid cache are written to
                    // preferences, so getPreferenceColor never reads back an invalid value.
                    preferences.edit().putString(key, value).commit();
                }
            }
        }
    }

    public int getRegularBlackColor() {
        return resolveColor(CmsColorEnum.regularColor.name(), R.color.cms_color_black);
    }

    /**
     * Stores whether the link color overrides the regular color.
     */
    public void setLinkColorTrigger(boolean isTrigger) {
        if (preferences != null) {
            // Stored in the same preferences file as the color values, under a key that is not a
            // color enum name.
            preferences.edit().putBoolean("com.torlanix.cms.cms_link_color_trigger", isTrigger).commit();
        }
    }

    public int getRegularBlack20Color() {
        return resolveColor(CmsColorEnum.regularColor.name(), R.color.cms_color_black_20);
    }

    public void applyDisabledStyle(@NonNull TextView textView) {
        // The text color comes from the application's resources rather than from the view's
        // context.
        textView.setTextColor(ApplicationProvider.getInstance().getResources().getColor(R.color.cms_color_black_40));
        textView.setBackground(createDisabledDrawable(textView.getContext()));
    }

    public int getRegularBlack20Alpha50Color() {
        return resolveColor(CmsColorEnum.regularColor.name(), R.color.cms_color_black_20_alpha_50);
    }

    public void applyEmphasisTagStyle(@NonNull TextView textView) {
        textView.setTextColor(getEmphasisTagTextColor());
        textView.setBackground(createEmphasisTagDrawable(textView.getContext()));
    }

    public int getRegularBlack40Color() {
        return resolveColor(CmsColorEnum.regularColor.name(), R.color.cms_color_black_40);
    }

    public void applyGeneralTagStyle(@NonNull TextView textView) {
        textView.setTextColor(getGeneralTagTextColor());
        textView.setBackground(createGeneralTagDrawable(textView.getContext()));
    }

    public int getRegularBlack865Color() {
        return resolveColor(CmsColorEnum.regularColor.name(), R.color.cms_color_black_865);
    }

    public void applyPrimaryButtonStyle(@NonNull TextView textView) {
        textView.setTextColor(getPrimaryBtnTextColor());
        textView.setBackground(createPrimaryButtonDrawable(textView.getContext()));
    }

    public int getRegularBlack94Color() {
        return resolveColor(CmsColorEnum.regularColor.name(), R.color.cms_color_black_94);
    }

    public void applySecondButtonStyle(@NonNull TextView textView) {
        textView.setTextColor(getSecondBtnTextColor());
        textView.setBackground(createSecondButtonDrawable(textView.getContext()));
    }

    public int getRegularBlack945Color() {
        return resolveColor(CmsColorEnum.regularColor.name(), R.color.cms_color_black_945);
    }

    public void applyCustomBorderBackground(@NonNull View view, @Nullable String borderColor) {
        view.setBackground(createSecondButtonCustomBorderDrawable(view.getContext(), borderColor));
    }

    /**
     * This means the link color is set to override the regular color.
     *
     * @return TRUE if the trigger is set.
     */
    public boolean isLinkColorTriggered() {
        if (preferences != null) {
            // Defaults to false when nothing has been stored.
            return preferences.getBoolean("com.torlanix.cms.cms_link_color_trigger", false);
        }

        return false;
    }

    public void applyOutlineTagStyle(@NonNull TextView textView, @Nullable String tagBorderColor) {
        // With no border given, the general tag text color is used.
        textView.setTextColor(tagBorderColor != null ? Color.parseColor(tagBorderColor) : getGeneralTagTextColor());
        // The same string gives both the text color above and the tag border, so a non-null value
        // must be parseable by Color.parseColor.
        textView.setBackground(createOutlineTagDrawable(textView.getContext(), tagBorderColor));
    }

    public final String resolveColorValue(String name) {
        // Regular Color never override.
        if (CmsColorEnum.regularColor.name().equals(name)) {
            // Because this returns null, every regularColor getter returns its own resource color,
            // which lets one name serve the blue, red, white and black variants.
            return null;
        }

        // Get color value from cached HashMap first.
        String cachedColorValue = getCachedColor(name);
        if (cachedColorValue != null) {
            return cachedColorValue;
        }

        // Get color value from SharedPreferences.
        String preferenceColorValue = getPreferenceColor(name);
        if (preferenceColorValue != null) {
            return preferenceColorValue;
        }

        // No override value, the caller falls back to the resource color.
        NyCrashlytics.getInstance().logUseCmsDefaultColor();
        return null;
    }

    public final String getCachedColor(String name) {
        // containsKey is true for names cached as null, and get then returns null, which the
        // caller treats as a miss.
        if (validColorValues.containsKey(name)) {
            return validColorValues.get(name);
        }

        return null;
    }

    public final @Nullable String getPreferenceColor(String name) {
        String value = null;
        if (preferences != null) {
            // Color overrides are stored under the bare enum name as the key.
            value = preferences.getString(name, null);
        }

        return value;
    }

    public int getTextDefaultColor() {
        // TODO: 這個 color 永遠其實都是用 resolve regularColor 為什麼這裡不用 getRegularBlackColor(); ?
        return resolveColor(CmsColorEnum.regularColor.name(), R.color.cms_text_default_color);
    }

    @NonNull
    public GradientDrawable createDisabledDrawable(@NonNull Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The fill comes from the application's resources, while the radius uses the given
        // context's display metrics.
        drawable.setColor(ApplicationProvider.getInstance().getResources().getColor(R.color.cms_color_black_350));
        // Rounds by 5dp even when square corners are configured, unlike the other drawables here.
        drawable.setCornerRadius(UiUtils.dpToPx(5, context.getResources().getDisplayMetrics()));
        return drawable;
    }

    public int getDiscountMoneyColor() {
        return resolveColor(CmsColorEnum.discountMoneyColor.name(), R.color.cms_color_regularRed);
    }

    public int getEmphasisTagBgColor() {
        return resolveColor(CmsColorEnum.emphasisTagBgColor.name(), R.color.cms_color_regularRed);
    }

    @NonNull
    public GradientDrawable createEmphasisTagDrawable(@NonNull Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(this.getEmphasisTagBgColor());
        if (useCornerRadius) {
            drawable.setCornerRadius(UiUtils.dpToPx(2, context.getResources().getDisplayMetrics()));
        }
        return drawable;
    }

    public int getEmphasisTagTextColor() {
        return resolveColor(CmsColorEnum.emphasisTagTextColor.name(), R.color.cms_color_white);
    }

    public int getPrimaryHeartBtnBgColor() {
        return resolveColor(CmsColorEnum.primaryHeartBtnBgColor.name(), R.color.cms_color_regularRed);
    }

    public int getSecondHeartBtnBgColor() {
        return resolveColor(CmsColorEnum.secondHeartBtnBgColor.name(), R.color.cms_color_black);
    }

    public int getGeneralTagBgColor() {
        return resolveColor(CmsColorEnum.generalTagBgColor.name(), R.color.cms_color_regularRed_alpha_8);
    }

    @NonNull
    public GradientDrawable createGeneralTagDrawable(@NonNull Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(this.getGeneralTagBgColor());
        if (useCornerRadius) {
            drawable.setCornerRadius(UiUtils.dpToPx(2, context.getResources().getDisplayMetrics()));
        }
        return drawable;
    }

    public int getGeneralTagTextColor() {
        return resolveColor(CmsColorEnum.generalTagTextColor.name(), R.color.cms_color_regularRed_alpha_60);
    }

    public int getKeyWordTagTextColor() {
        return resolveColor(CmsColorEnum.keyWordTagTextColor.name(), R.color.cms_color_black_20);
    }

    /** The text colour of a chosen option (the SKU sheet's chips): the theme colour. */
    public int getSelectedColor() {
        return getMainThemeColor();
    }

    /** A chosen option's background: white, outlined in the theme colour. */
    @NonNull
    public GradientDrawable getSelectedBackgroundColor(@NonNull Context context) {
        GradientDrawable drawable = createGrayOutlineDrawable(context);
        // Starts from the gray outline drawable and replaces only its stroke, keeping the white
        // fill and the corner radius.
        drawable.setStroke(UiUtils.dpToPx(1, context.getResources().getDisplayMetrics()), getMainThemeColor());
        return drawable;
    }

    /** An option's background while it can be chosen: white, outlined in grey. */
    @NonNull
    public GradientDrawable getDefaultBackgroundColor(@NonNull Context context) {
        return createGrayOutlineDrawable(context);
    }

    /** The background of an option that can't be bought now: grey, outlined in grey. */
    @NonNull
    public GradientDrawable getUnavailableBackgroundColor(@NonNull Context context) {
        return createGrayOutlineFilledDrawable(context);
    }
}
