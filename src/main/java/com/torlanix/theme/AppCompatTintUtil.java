/*
 * Applies CmsColor theme colors to AppCompat widgets and builds tinted or state-dependent
 * drawables for views. Most tinting goes through createColorStateList, which maps pressed, active,
 * selected or checked to one color and every other state to a second color. tintDrawable,
 * getTintedResourceDrawable, getTintedManagedDrawable and setBackgroundTint wrap and mutate a
 * drawable before attaching that list. SearchView and Toolbar helpers reach internal views by id
 * and private fields by reflection; the reflection-based ones swallow failures and leave the
 * widget unchanged. Sizes in dp become pixels through UiUtils.dpToPx with the app's display
 * metrics.
 */
package com.torlanix.theme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.torlanix.TorlaNixApp;
import com.torlanix.R;
import com.torlanix.base.utils.ui.CmsColor;
import com.torlanix.base.utils.ui.UiUtils;

import java.lang.reflect.Field;

public class AppCompatTintUtil {

    /**
     * Tints each non-null compound drawable (left, top, right, bottom) with one flat color. They
     * are not wrapped or mutated first, so the tint goes on the drawable objects the view already
     * holds.
     */
    public static void tintCompoundDrawables(TextView view, int color) {
        Drawable[] drawables = view.getCompoundDrawables();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                DrawableCompat.setTint(drawable, color);
            }
        }
    }

    /**
     * The collapse icon takes the sub theme color and the bar background takes the main theme
     * color.
     */
    public static void tintToolbar(Toolbar toolbar) {
        tintToolbarCollapseIcon(toolbar);
        toolbar.setBackgroundColor(CmsColor.getInstance().getMainThemeColor());
    }

    public static final void tintSearchCursor(SearchView searchView) {
        try {
            Context context = searchView.getContext();

            Resources resources = searchView.getResources();
            // The cursor drawable is loaded with the view's own theme, then tinted with the sub
            // theme color.
            Drawable cursor = ResourcesCompat.getDrawable(
                    resources, R.drawable.cursor, context.getTheme());
            DrawableCompat.setTint(cursor, CmsColor.getInstance().getSubThemeColor());

            // The edit field's id is resolved by name within the app's package at runtime.
            // getIdentifier returns 0 when no such name exists.
            @IdRes int searchEditViewId = resources.getIdentifier(
                    "search_src_text", "id", context.getPackageName());
            AutoCompleteTextView searchEditText =
                    (AutoCompleteTextView) searchView.findViewById(searchEditViewId);

            // setTextCursorDrawable is a TextView method added in API 29, so older platforms raise
            // NoSuchMethodError. The catch absorbs that along with any exception, such as a null
            // lookup result, and the default cursor is kept.
            searchEditText.setTextCursorDrawable(cursor);
        } catch (Exception | NoSuchMethodError e) {
            // Do nothing
        }

    }

    /**
     * 更換 SearchView 內的指定 field icon 顏色
     */
    public static void tintSearchViewField(SearchView searchView, String fieldName) {
        try {
            // getDeclaredField only sees fields declared on the runtime class itself. A subclass
            // of SearchView therefore gets NoSuchFieldException, which is swallowed like any other
            // failure.
            Field iconField = searchView.getClass().getDeclaredField(fieldName);
            iconField.setAccessible(true);
            Drawable vector = (Drawable) iconField.get(searchView);
            // The tint is set on the drawable returned by DrawableCompat.wrap; the field itself is
            // not written back.
            Drawable icon = DrawableCompat.wrap(vector);
            DrawableCompat.setTint(icon, getThemeTintColor());
        } catch (Exception e) {
            // Do nothing
        }
    }

    /**
     * T is inferred from the assignment at the call site. A view of another type fails there with
     * ClassCastException, and an unknown id yields null.
     */
    public static <T extends View> T findView(ViewGroup target, int id) {
        return target.findViewById(id);
    }

    /**
     * This is the icon tint used by the SearchView helpers, and it always equals the sub theme
     * color.
     */
    public static int getThemeTintColor() {
        return CmsColor.getInstance().getSubThemeColor();
    }

    public static Drawable getCartSoldOutDrawable() {
        // The cart getters pass straight through to ShoppingCartButtonBackgroundUtil, and both
        // sold-out variants end in createTintedSoldOutDrawable.
        return ShoppingCartButtonBackgroundUtil.getSoldOutDrawable();
    }

    public static Drawable getCartShareBuyDrawable() {
        return ShoppingCartButtonBackgroundUtil.getShareBuyDrawable();
    }

    public static Drawable getCartShareBuyDisabledDrawable() {
        return ShoppingCartButtonBackgroundUtil.getShareBuyDisabledDrawable();
    }

    public static Drawable getCartTintedSoldOutDrawable() {
        return ShoppingCartButtonBackgroundUtil.createTintedSoldOutDrawable();
    }

    /**
     * 修改 search view 內的 image view icon 顏色
     */
    public static final void tintSearchImageView(SearchView searchView, int viewId) {
        // Unlike the reflection helpers, this method has no try block. A missing view gives
        // NullPointerException and a view of another type gives ClassCastException, both reaching
        // the caller.
        AppCompatImageView speechImageView = findView(searchView, viewId);
        Drawable drawable = DrawableCompat.wrap(speechImageView.getDrawable());
        int color = getThemeTintColor();
        DrawableCompat.setTint(drawable, color);
    }

    public static final void tintSearchBackground(SearchView searchView, int viewId) {
        // This uses the same lookup as tintSearchImageView but tints the background. Any View type
        // works because only getBackground is needed.
        View speechImageView = findView(searchView, viewId);
        Drawable drawable = DrawableCompat.wrap(speechImageView.getBackground());
        int color = getThemeTintColor();
        DrawableCompat.setTint(drawable, color);
    }

    /**
     * 更換 toolbar collapse icon 顏色
     */
    public static void tintToolbarCollapseIcon(Toolbar toolbar) {
        try {
            // The field is looked up on the runtime class. Any failure, including a Toolbar
            // subclass, leaves the icon untinted.
            Field mCollapseIcon = toolbar.getClass().getDeclaredField("mCollapseIcon");
            mCollapseIcon.setAccessible(true);
            Drawable vector = (Drawable) mCollapseIcon.get(toolbar);
            int color = CmsColor.getInstance().getSubThemeColor();
            Drawable icon = DrawableCompat.wrap(vector);
            DrawableCompat.setTint(icon, color);
        } catch (Exception e) {
            // Do nothing
        }
    }

    public static ColorStateList createColorStateList(int pressedColor, int notPressedColor) {
        // ColorStateList picks the first spec the current state satisfies, and the empty spec
        // matches every state, so it must stay last. Example: a view that is selected but not
        // pressed skips the first two specs, matches the third and gets pressedColor; a view in
        // none of the four states falls through to notPressedColor.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_active},
                new int[]{android.R.attr.state_selected},
                new int[]{android.R.attr.state_checked},
                new int[0]};
        int[] colors = new int[]{
                pressedColor, pressedColor, pressedColor, pressedColor,
                notPressedColor};
        return new ColorStateList(states, colors);
    }

    public static Drawable getTintedResourceDrawable(int resId, int pressedColor, int notPressedColor) {
        // The drawable is loaded through the app-wide resources without a theme.
        Drawable drawable = TorlaNixApp.getResources2().getDrawable(resId);
        drawable = DrawableCompat.wrap(drawable);
        // mutate gives this drawable its own state, so the tint list does not carry over to other
        // drawables loaded from the same resource.
        drawable = drawable.mutate();
        ColorStateList colorStates = createColorStateList(pressedColor, notPressedColor);
        DrawableCompat.setTintList(drawable, colorStates);
        return drawable;
    }

    /**
     * The suppression is needed because AppCompatDrawableManager is restricted to the AppCompat
     * library group. Loading through it lets AppCompat resolve the resource with the given
     * context.
     */
    @SuppressLint("RestrictedApi")
    public static Drawable getTintedManagedDrawable(Context context, @DrawableRes int resId, int pressedColor, int notPressedColor) {
        Drawable drawable = AppCompatDrawableManager.get().getDrawable(context, resId);
        drawable = DrawableCompat.wrap(drawable);
        drawable = drawable.mutate();
        ColorStateList colorStates = createColorStateList(pressedColor, notPressedColor);
        DrawableCompat.setTintList(drawable, colorStates);
        return drawable;
    }

    public static StateListDrawable createButtonStateDrawable(
            Context context,
            Drawable selectedStateDrawable,
            Drawable defaultStateDrawable) {
        // StateListDrawable uses the first entry whose spec matches. The first four entries cover
        // every enabled combination of pressed and selected, so for an enabled view only selection
        // decides the drawable. A disabled view gets the checked entry when checked, and otherwise
        // the gray outline from CmsColor, which is the only use of context. Example: enabled,
        // pressed and not selected matches the first entry and shows defaultStateDrawable.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled, -android.R.attr.state_selected}, defaultStateDrawable);
        drawable.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled, -android.R.attr.state_selected}, defaultStateDrawable);
        drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_selected}, selectedStateDrawable);
        drawable.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled, android.R.attr.state_selected}, selectedStateDrawable);
        drawable.addState(new int[]{android.R.attr.state_checked}, selectedStateDrawable);
        drawable.addState(new int[]{-android.R.attr.state_enabled}, CmsColor.getInstance().createGrayOutlineFilledDrawable(context));

        return drawable;
    }

    public static Drawable tintDrawable(Drawable drawable, int pressedColor, int notPressedColor) {
        // The wrapper may be a different object from the argument, so callers must use the
        // returned drawable.
        drawable = DrawableCompat.wrap(drawable);
        drawable = drawable.mutate();
        ColorStateList colorStates = createColorStateList(pressedColor, notPressedColor);
        DrawableCompat.setTintList(drawable, colorStates);
        return drawable;
    }

    public static void setOutlinedBackground(TextView view) {
        // The result is a 1 dp stroke in the main theme color around a sub theme fill with 2 dp
        // corners. setSize gives it an intrinsic size of 32 by 19 dp.
        DisplayMetrics displayMetrics = TorlaNixApp.getResources2().getDisplayMetrics();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(UiUtils.dpToPx(1.0f, displayMetrics), CmsColor.getInstance().getMainThemeColor());
        gradientDrawable.setColor(CmsColor.getInstance().getSubThemeColor());
        gradientDrawable.setCornerRadius(UiUtils.dpToPx(2.0f, displayMetrics));
        gradientDrawable.setSize(UiUtils.dpToPx(32.0f, displayMetrics), UiUtils.dpToPx(19.0f, displayMetrics));
        view.setBackground(gradientDrawable);
    }

    public static void setViewTintedBackground(View view, int pressedColor, int notPressedColor) {
        // Both this method and setTextViewTintedBackground delegate to setBackgroundTint; the
        // TextView version only narrows the parameter type.
        setBackgroundTint(view, pressedColor, notPressedColor);
    }

    public static void setTextViewTintedBackground(TextView view, int pressedColor, int notPressedColor) {
        setBackgroundTint(view, pressedColor, notPressedColor);
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void tintCompoundStartDrawable(TextView view, int activeColor, int selectedColor) {
        // getCompoundDrawables returns left, top, right, bottom, so index 0 is the left drawable.
        Drawable drawable = DrawableCompat.wrap(view.getCompoundDrawables()[0]);
        drawable.mutate();
        ColorStateList colorStates = createColorStateList(activeColor, selectedColor);
        DrawableCompat.setTintList(drawable, colorStates);
        // Passing nulls for the other three slots removes any top, right and bottom drawables.
        // Intrinsic bounds are applied to the left one.
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public static void tintImageDrawable(ImageView view, int activeColor, int selectedColor) {
        // The tinted wrapper is set back on the view so that the tint list follows the view's
        // drawable state.
        Drawable drawable = DrawableCompat.wrap(view.getDrawable());
        drawable.mutate();
        ColorStateList colorStates = createColorStateList(activeColor, selectedColor);
        DrawableCompat.setTintList(drawable, colorStates);
        view.setImageDrawable(drawable);
    }

    public static void setLayerColor(ImageView view, int layerId, int color) {
        // The view must hold a LayerDrawable whose layer with layerId is a GradientDrawable,
        // otherwise this throws ClassCastException. An unknown id makes findDrawableByLayerId
        // return null, so setColor throws NullPointerException. The color replaces the fill; it is
        // not applied as a tint.
        LayerDrawable drawable = (LayerDrawable) view.getDrawable();
        GradientDrawable gradientDrawable = (GradientDrawable) drawable.findDrawableByLayerId(layerId);
        gradientDrawable.setColor(color);
    }

    public static void setBackgroundTint(View view, int activeColor, int selectedColor) {
        // An existing background is kept and tinted through createColorStateList.
        if (view.getBackground() != null) {
            Drawable drawable = view.getBackground();
            drawable = DrawableCompat.wrap(drawable);
            drawable.mutate();
            ColorStateList colorStates = createColorStateList(activeColor, selectedColor);
            DrawableCompat.setTintList(drawable, colorStates);
            setBackgroundDrawable(view, drawable);
        } else {
            // Without a background, a StateListDrawable of plain colors is built in the same state
            // order as createColorStateList. Both branches therefore show activeColor when
            // pressed, active, selected or checked, and selectedColor otherwise.
            ColorDrawable activeDrawable = new ColorDrawable();
            activeDrawable.setColor(activeColor);

            ColorDrawable disableDrawable = new ColorDrawable();
            disableDrawable.setColor(selectedColor);

            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_pressed}, activeDrawable);
            drawable.addState(new int[]{android.R.attr.state_active}, activeDrawable);
            drawable.addState(new int[]{android.R.attr.state_selected}, activeDrawable);
            drawable.addState(new int[]{android.R.attr.state_checked}, activeDrawable);
            // The empty spec matches every state, so it must be added last or it would hide the
            // entries above.
            drawable.addState(new int[]{}, disableDrawable);

            setBackgroundDrawable(view, drawable);
        }
    }

    public static void tintSearchView(SearchView searchView) {
        // The image view and background steps run first and throw if a view is missing. The hint
        // icon and cursor steps after them swallow their own failures.
        tintSearchImageView(searchView, androidx.appcompat.R.id.search_voice_btn);
        tintSearchImageView(searchView, androidx.appcompat.R.id.search_close_btn);
        tintSearchImageView(searchView, androidx.appcompat.R.id.search_mag_icon);
        tintSearchImageView(searchView, androidx.appcompat.R.id.search_button);
        tintSearchBackground(searchView, androidx.appcompat.R.id.search_plate);
        tintSearchBackground(searchView, androidx.appcompat.R.id.submit_area);
        tintSearchViewField(searchView, "mSearchHintIcon");
        tintSearchCursor(searchView);
    }

    public static void setRoundedTintBackground(TextView view) {
        DisplayMetrics displayMetrics = TorlaNixApp.getResources2().getDisplayMetrics();
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Pressed and not pressed get the same color, so the tag background color applies in every
        // state. Corners and size are then set on the GradientDrawable itself.
        AppCompatTintUtil.tintDrawable(gradientDrawable
                , CmsColor.getInstance().getGeneralTagBgColor()
                , CmsColor.getInstance().getGeneralTagBgColor());
        gradientDrawable.setCornerRadius(UiUtils.dpToPx(2.0f, displayMetrics));
        gradientDrawable.setSize(UiUtils.dpToPx(32.0f, displayMetrics), UiUtils.dpToPx(19.0f, displayMetrics));
        view.setBackground(gradientDrawable);
    }

    public static void setCircleBackground(TextView view) {
        DisplayMetrics displayMetrics = TorlaNixApp.getResources2().getDisplayMetrics();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setColor(CmsColor.getInstance().getRegularRedColor());
        // The value 100 is in raw pixels and is not converted by dpToPx.
        gradientDrawable.setCornerRadius(100);
        gradientDrawable.setSize(UiUtils.dpToPx(19.0f, displayMetrics), UiUtils.dpToPx(19.0f, displayMetrics));
        view.setBackground(gradientDrawable);
        // The background is now non-null, so setBackgroundTint takes its first branch. It wraps
        // this gradient with the sub theme color for pressed, active, selected or checked, and the
        // red color otherwise.
        AppCompatTintUtil.setTextViewTintedBackground(view
                , CmsColor.getInstance().getSubThemeColor()
                , CmsColor.getInstance().getRegularRedColor());
    }

    public static void setRoundedBackground(TextView view) {
        DisplayMetrics displayMetrics = TorlaNixApp.getResources2().getDisplayMetrics();
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The fill is the getRegularRedAlpha8Color color with 10 dp corners, on the same 32 by 19
        // dp intrinsic size as the other tag backgrounds.
        gradientDrawable.setColor(CmsColor.getInstance().getRegularRedAlpha8Color());
        gradientDrawable.setCornerRadius(UiUtils.dpToPx(10.0f, displayMetrics));
        gradientDrawable.setSize(UiUtils.dpToPx(32.0f, displayMetrics), UiUtils.dpToPx(19.0f, displayMetrics));
        view.setBackground(gradientDrawable);
    }

    public static void setTextColorStateList(TextView view, int pressColor, int notPressColor) {
        // Text color follows the same state order. Example: a pressed view shows pressColor, and a
        // view with none of the four states shows notPressColor.
        ColorStateList colorStates = createColorStateList(pressColor, notPressColor);
        view.setTextColor(colorStates);
    }

    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }

    /** A background that shows [selected] while its view is selected, and [normal] otherwise. */
    public static Drawable createStateBackground(Context context, Drawable selected, Drawable normal) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        // This catch-all entry must come after the selected one, because state lists match in
        // order.
        drawable.addState(new int[]{}, normal);
        return drawable;
    }
}
