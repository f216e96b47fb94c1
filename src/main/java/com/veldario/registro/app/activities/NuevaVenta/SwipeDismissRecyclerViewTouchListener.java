package com.veldario.registro.app.activities.NuevaVenta;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets a row of a RecyclerView be swiped sideways out of the list. A row dragged further than half
 * its width slides out and DismissCallbacks.onDismiss gets its position; a shorter drag puts it
 * back. No swipe starts while the list is being scrolled (see makeScrollListener).
 */
public class SwipeDismissRecyclerViewTouchListener implements View.OnTouchListener {

    public interface DismissCallbacks {
        boolean canDismiss(int position);

        void onDismiss(RecyclerView recyclerView, int[] reverseSortedPositions);
    }

    private final RecyclerView recyclerView;
    private final DismissCallbacks callbacks;
    private final int slop;
    private final long animationTime;

    private boolean paused;
    private boolean swiping;
    private float downX;
    private float downY;
    private View downView;
    private int downPosition = RecyclerView.NO_POSITION;

    public SwipeDismissRecyclerViewTouchListener(RecyclerView recyclerView, DismissCallbacks callbacks) {
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        slop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        animationTime = recyclerView.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * Pauses swiping while the user drags the list up or down.
     */
    public RecyclerView.OnScrollListener makeScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                paused = newState == RecyclerView.SCROLL_STATE_DRAGGING;
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downView = paused ? null : recyclerView.findChildViewUnder(event.getX(), event.getY());
                if (downView != null) {
                    downPosition = recyclerView.getChildAdapterPosition(downView);
                    if (downPosition == RecyclerView.NO_POSITION || !callbacks.canDismiss(downPosition)) {
                        downView = null;
                    }
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (downView == null || paused) {
                    return false;
                }
                float deltaX = event.getRawX() - downX;
                if (!swiping && Math.abs(deltaX) > slop && Math.abs(deltaX) > 2 * Math.abs(event.getRawY() - downY)) {
                    swiping = true;
                }
                if (swiping) {
                    downView.setTranslationX(deltaX);
                    downView.setAlpha(Math.max(0f, 1f - Math.abs(deltaX) / downView.getWidth()));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    float distance = event.getRawX() - downX;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(distance) > downView.getWidth() / 2f) {
                        dismiss(downView, downPosition, distance > 0);
                    } else {
                        downView.animate().translationX(0).alpha(1).setDuration(animationTime).setListener(null);
                    }
                }
                downView = null;
                swiping = false;
                return false;
            default:
                return false;
        }
    }

    private void dismiss(final View row, final int position, boolean toTheRight) {
        row.animate()
                .translationX(toTheRight ? row.getWidth() : -row.getWidth())
                .alpha(0)
                .setDuration(animationTime)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        row.animate().setListener(null);
                        // The row view is recycled, so it gets its place back before the list changes.
                        row.setTranslationX(0);
                        row.setAlpha(1);
                        callbacks.onDismiss(recyclerView, new int[]{position});
                    }
                });
    }
}
