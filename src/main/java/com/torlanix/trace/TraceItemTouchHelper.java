/*
 * Sets up ItemTouchHelper so list items can only be swiped toward the start edge and never
 * dragged, and passes each completed swipe to the adapter's onItemSwiped. The clear, draw and
 * selection callbacks hand the view from getSwipeView to the default UI helper instead of the
 * whole item. So only that inner view moves, and the rest of the row stays in place under it. Each
 * view holder the list gives this callback must be a SwipeableViewHolder, since those callbacks
 * cast it.
 */
package com.torlanix.trace;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class TraceItemTouchHelper extends ItemTouchHelper.Callback {

    public TraceAdapter adapter;

    public TraceItemTouchHelper(TraceAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means no move is ever accepted, which matches the zero drag flags below.
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final View foregroundView = ((SwipeableViewHolder) viewHolder).getSwipeView();
        getDefaultUIUtil().clearView(foregroundView);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        // START follows layout direction: leftward in left-to-right layouts, rightward in
        // right-to-left ones.
        int swipeFlags = ItemTouchHelper.START;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.onItemSwiped(viewHolder, direction);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                            boolean isCurrentlyActive) {
        // Get the View for the current item on the ViewHolder
        final View foregroundView = ((SwipeableViewHolder) viewHolder).getSwipeView();

        // Draw the foreground view with the current dX and dY position of the gesture.
        getDefaultUIUtil()
                .onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                                boolean isCurrentlyActive) {
        final View foregroundView = ((SwipeableViewHolder) viewHolder).getSwipeView();
        getDefaultUIUtil()
                .onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        // The holder is null when the selection ends, so there is no view to mark selected.
        if (viewHolder != null) {
            final View foregroundView = ((SwipeableViewHolder) viewHolder).getSwipeView();
            getDefaultUIUtil().onSelected(foregroundView);
        }
    }
}
