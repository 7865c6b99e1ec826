/*
 * Drives a BarView's horizontal scrolling from a GestureDetector. The state lives in the view's
 * own fields (scrollOffset, maxScrollOffset, barWidth, visibleCount, dataList), and this class
 * writes scrollOffset or starts the view's Scroller, then redraws. An offset of 0 puts bar 0 at
 * the left edge, and lower offsets show later bars. Until dataList and barArea are set, scrolls,
 * flings and taps are not handled.
 */
package chart;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.solrevia.airquality.customview.BarView;

/**
 * Gestures of a BarView: drag and fling move scrollOffset within [-maxScrollOffset, 0] (a drag past
 * an end pulls that edge's glow), and a tap reports the bar under the finger with its rect.
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    private final BarView view;

    public GestureListener(BarView view) {
        this.view = view;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Stops a running fling so that the finger takes over from wherever the bars are now.
        BarView.scrollerOf(view).forceFinished(true);
        // Once touched, the view no longer jumps back to the newest bars on relayout.
        view.needsRecenter = false;
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (view.dataList == null || view.barArea == null) return false;
        // distanceX is the previous x minus the current x. Dragging right makes distanceX negative
        // and raises the offset toward 0.
        float offset = view.scrollOffset - distanceX;
        if (offset > 0) {
            // The pull is the overshoot as a fraction of the view width. For example, an offset of
            // 30 on a 300 px view pulls the left glow by 0.1.
            BarView.edgeEffectLeftOf(view).onPull(offset / view.getWidth(), 1f - e2.getY() / view.getHeight());
        } else if (offset < -view.maxScrollOffset) {
            BarView.edgeEffectRightOf(view).onPull((-view.maxScrollOffset - offset) / view.getWidth(), e2.getY() / view.getHeight());
        }
        // Clamped after the glow is pulled. For example, with maxScrollOffset 500 an offset of
        // -620 is stored as -500.
        view.scrollOffset = Math.max(-view.maxScrollOffset, Math.min(0f, offset));
        reportSeen();
        view.invalidate();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (view.dataList == null || view.barArea == null) return false;
        // Flings from the current offset within the same bounds as dragging. Both vertical limits
        // are 0, so there is no vertical movement.
        BarView.scrollerOf(view).fling((int) view.scrollOffset, 0, (int) velocityX, 0, (int) -view.maxScrollOffset, 0, 0, 0);
        view.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (view.dataList == null || view.barArea == null || view.barWidth <= 0) return false;
        // Finds the bar in content coordinates. For example, x 130, offset -200 and barWidth 50
        // give 330 / 50 = 6.6, which truncates to bar 6.
        int index = (int) ((e.getX() - view.scrollOffset) / view.barWidth);
        if (index < 0 || index >= view.dataList.size() || view.itemClickCallback == null) return false;
        // The bar's left edge on screen. Continuing the example, 6 * 50 - 200 = 100, so the rect
        // spans 100 to 150 across the full height of barArea.
        float left = index * view.barWidth + view.scrollOffset;
        view.itemClickCallback.invoke(index, new RectF(left, view.barArea.top, left + view.barWidth, view.barArea.bottom));
        return true;
    }

    private void reportSeen() {
        // For example, offset -200 with barWidth 50 gives 4 as the first visible index. With 10
        // items and visibleCount 7, 4 + 7 = 11 is more than 10, so no report is made.
        int first = (int) (-view.scrollOffset / view.barWidth);
        if (view.currentIndexCallback != null && first + view.visibleCount <= view.dataList.size()) {
            view.currentIndexCallback.invoke(first, view.visibleCount);
        }
    }
}
