/*
 * Draws a bitmap taken from a StateListDrawable, centred in its bounds, and while showBadge is
 * true, a filled dot outlined in white at the bitmap's top-right corner. The constructor extracts
 * the bitmap once and builds the paints. draw() reuses them and rewrites destRect on every call.
 * setShowBadge only stores the flag, so a change appears on the next redraw.
 */
package com.torlanix.badge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torlanix.TorlaNixApp;
import com.torlanix.base.utils.ui.UiUtils;

public class BadgeDrawable extends Drawable {

    public Bitmap          bitmap;
    public Paint           bitmapPaint;
    public Paint           circlePaint;
    public Paint           strokePaint;
    public Rect            destRect;
    public boolean         showBadge = false;

    public BadgeDrawable(Drawable drawable, int color) {
        // The drawable must be a StateListDrawable; any other type makes this cast throw
        // ClassCastException.
        StateListDrawable stateDrawable = (StateListDrawable) drawable;
        bitmap = extractBitmap(stateDrawable);
        bitmapPaint = new Paint();
        circlePaint = new Paint();
        destRect = new Rect();

        circlePaint.setColor(color);

        // Starts as a copy of circlePaint, then gets its own width, colour and stroke style, so it
        // draws only the dot's outline.
        strokePaint = new Paint(circlePaint);
        strokePaint.setStrokeWidth(UiUtils.dpToPx(1f, TorlaNixApp.getResources2().getDisplayMetrics()));
        strokePaint.setColor(Color.parseColor("#ffffff"));
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    // Uses the last BitmapDrawable among the state list's children.
    public final Bitmap extractBitmap(StateListDrawable stateDrawable) {
        // A later BitmapDrawable child overwrites an earlier one. With none, the state list as it
        // currently draws is rendered into a new bitmap.
        BitmapDrawable bitmapDrawable = new BitmapDrawable();
        stateDrawable.mutate();
        Drawable.ConstantState constantState = stateDrawable.getConstantState();
        if (constantState instanceof DrawableContainer.DrawableContainerState) {
            DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) constantState;
            for (Drawable child : drawableContainerState.getChildren()) {
                if (child instanceof BitmapDrawable)
                    bitmapDrawable = (BitmapDrawable) child;
            }
        }

        Bitmap result = bitmapDrawable.getBitmap();
        if (result == null) {
            // Intrinsic sizes are -1 when undefined. Clamping to 1 keeps createBitmap from
            // rejecting them, so a size of -1 by 24 renders into a 1 by 24 bitmap.
            int w = Math.max(1, stateDrawable.getIntrinsicWidth());
            int h = Math.max(1, stateDrawable.getIntrinsicHeight());
            result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            // Saving and restoring the bounds leaves the state list laid out as it was before the
            // render.
            Rect oldBounds = stateDrawable.copyBounds();
            stateDrawable.setBounds(0, 0, w, h);
            stateDrawable.draw(new Canvas(result));
            stateDrawable.setBounds(oldBounds);
        }
        return result;
    }

    public void setShowBadge(boolean showBadge) {
        this.showBadge = showBadge;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        // Centring uses a rectangle at the origin, not at bounds.left and top. For 48 by 48 bounds
        // and a 24 by 24 bitmap, destRect becomes 12, 12, 36, 36.
        Rect currentBounds = new Rect(0, 0, bounds.width(), bounds.height());
        Gravity.apply(Gravity.CENTER, bitmap.getWidth(), bitmap.getHeight(), currentBounds, destRect);
        canvas.drawBitmap(bitmap, null, destRect, bitmapPaint);

        int dotRadius = UiUtils.dpToPx(3f, TorlaNixApp.getResources2().getDisplayMetrics());
        int dotTopOffset = UiUtils.dpToPx(3f, TorlaNixApp.getResources2().getDisplayMetrics());
        if (showBadge) {
            // The dot is centred on the bitmap's right edge, one offset below its top, so x is 36
            // in the example above. The outline is drawn after the fill so it stays on top.
            canvas.drawCircle(destRect.right, destRect.top + dotTopOffset, dotRadius, circlePaint);
            canvas.drawCircle(destRect.right, destRect.top + dotTopOffset, dotRadius, strokePaint);
        }
    }

    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
