/*
 * Draws a horizontally scrollable bar chart of BarData rows, with each bar coloured by
 * AqiInterpolator.getAqiColor and labelled with its value, tag and day. setData stores the list,
 * finds the scale maximum and calls updateLayout, which derives the slot width, how many slots fit
 * and the scroll range. onDraw shifts the canvas by scrollOffset and draws only the slots in view.
 * Touches go to a GestureDetector; computeScroll copies the OverScroller position into
 * scrollOffset, reports the first visible index and starts an edge glow when a fling over-scrolls.
 * onSizeChanged must run before anything is drawn, since it builds barArea and xLineArea.
 */
package com.solrevia.airquality.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.OverScroller;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.core.content.ContextCompat;

import chart.GestureListener;

import com.solrevia.airquality.R;
import com.solrevia.airquality.beans.BarData;
import com.solrevia.airquality.ui.UiHelpers;

import kotlin.math.MathKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.alerts.AqiInterpolator;

import kotlin.jvm.functions.Function2;

@StabilityInferred(parameters = 0)
public final class BarView extends View {
    public final int textColor;
    public final int lineColor;
    /**
     * Rows to draw, in list order; null until setData, and onDraw draws nothing while it or
     * barArea is null.
     */
    public List dataList;
    public RectF xLineArea;
    public RectF barArea;
    public final RectF barRect;
    public float maxScrollOffset;
    /**
     * Set by setData; while it is true, every updateLayout moves scrollOffset to -maxScrollOffset,
     * so the last bars in the list are in view.
     */
    public boolean needsRecenter;
    /**
     * Kept between draws and compared with each bar's day, so a day label is not repeated for
     * consecutive bars.
     */
    public String lastDayText;
    public Function2 currentIndexCallback;
    public Function2 itemClickCallback;
    public float maxBarValue;
    public final Lazy xTextPaintLazy;
    public final Paint barPaint;
    public final Lazy edgeEffectLeftLazy;
    public final Lazy edgeEffectRightLazy;

    /**
     * Canvas shift in pixels: 0 shows the first slot and -maxScrollOffset shows the last;
     * computeScroll writes it from the scroller.
     */
    public float scrollOffset;
    public final Lazy scrollerLazy;
    public float barWidth;
    public int visibleCount;
    /**
     * Share of a slot that the bar covers, centred in the slot; with a 100px slot, the bar at
     * index 2 runs from 245 to 255.
     */
    public final float barGapRatio;
    public final GestureDetector gestureDetector;

    // Static access to the private lazily created views.
    public static final EdgeEffect edgeEffectLeftOf(BarView view) {
        return view.getEdgeEffectLeft();
    }

    public static final EdgeEffect edgeEffectRightOf(BarView view) {
        return view.getEdgeEffectRight();
    }

    public static final OverScroller scrollerOf(BarView view) {
        return view.getScroller();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.dataList != null && barArea != null) {
            int startIndex;
            int endIndex;
            canvas.save();
            canvas.translate(scrollOffset, 0);
            // Subtracting scrollOffset cancels the translate, so the axis line stays across the
            // full view width.
            canvas.drawLine(xLineArea.left - scrollOffset, xLineArea.top, xLineArea.right - scrollOffset, xLineArea.top, getXTextPaint());
            // First visible slot; with barWidth 100 and scrollOffset -230, -(-230)/100 = 2.3
            // rounds to 2, and endIndex is 2 + visibleCount.
            startIndex = Math.max(0, MathKt.roundToInt((-scrollOffset) / barWidth));
            endIndex = MathKt.roundToInt((-scrollOffset) / barWidth) + visibleCount;

            if (endIndex > dataList.size()) {
                endIndex = dataList.size();
            }

            int j = startIndex;
            if (startIndex < endIndex) {
                do {
                    String dataTag = ((BarData) dataList.get(j)).getTag();
                    float barTextX = (float) j * barWidth + barWidth / (float) 2;
                    // Tag baseline, half a text height below the first line inside the label band;
                    // the day row sits a further one and a half heights lower.
                    float barTextY = xLineArea.top - getXTextPaint().ascent() + (getXTextPaint().descent() - getXTextPaint().ascent()) / 2;
                    canvas.drawText(dataTag, barTextX, barTextY, getXTextPaint());
                    String dayItem;
                    // The day label is drawn only where the day changes, and always for the first visible bar.
                    if (j != startIndex) {
                        dayItem = ((BarData) dataList.get(j)).getDay();
                        if (Objects.equals(this.lastDayText, dayItem)) {
                            ++j;
                            continue;
                        }
                    }

                    dayItem = ((BarData) dataList.get(j)).getDay();
                    this.lastDayText = dayItem;

                    float dayTextX = (float) j * barWidth + barWidth / (float) 2;
                    float dayTextY = xLineArea.top - getXTextPaint().ascent() + (getXTextPaint().descent() - getXTextPaint().ascent()) * (float) 2;
                    canvas.drawText(dayItem, dayTextX, dayTextY, getXTextPaint());
                    ++j;
                } while (j < endIndex);

            }

            // Clamped to the data like the labels above, so an over-scroll draws no missing bar.
            int barStartIndex = Math.max(0, MathKt.roundToInt((-scrollOffset) / barWidth));
            int barEndIndex = Math.min(dataList.size(), MathKt.roundToInt((-scrollOffset) / barWidth) + visibleCount);

            int barIndex = barStartIndex;
            if (barStartIndex < barEndIndex) {
                do {
                    Paint paint = this.barPaint;
                    paint.setColor(AqiInterpolator.getAqiColor(getContext(), ((BarData) dataList.get(barIndex)).getValue()));
                    RectF rect = this.barRect;
                    float barCenter = (float) barIndex + 0.5F;
                    float halfGap = this.barGapRatio / (float) 2;
                    float left = (barCenter - halfGap) * barWidth;
                    float barHeight = barArea.height();
                    int value = ((BarData) dataList.get(barIndex)).getValue();
                    // Value maxBarValue reaches textheight below the top, which leaves room for
                    // the number; with height 300, textheight 24, max 150 and value 75, top = 300
                    // - 276 * 0.5 = 162.
                    float top = barHeight - (BarData.Companion.getViewHeight() - BarData.Companion.getTextheight()) * value / this.maxBarValue;
                    float right = (halfGap + barCenter) * barWidth;
                    rect.set(left, top, right, barArea.bottom);
                    canvas.drawRoundRect(rect, UiHelpers.dpToPx(5), UiHelpers.dpToPx(5), paint);
                    // Value text sits half a text height plus the descent above the bar top.
                    float barTextY = rect.top - getXTextPaint().descent() - (getXTextPaint().descent() - getXTextPaint().ascent()) / (float) 2;
                    String barValue = "" + ((BarData) dataList.get(barIndex)).getValue();
                    float barTextX = barCenter * barWidth;
                    canvas.drawText(barValue, barTextX, barTextY, getXTextPaint());
                    ++barIndex;
                } while (barIndex < barEndIndex);

            }

            canvas.restore();
            if (!getEdgeEffectLeft().isFinished()) {
                canvas.save();
                // Rotated so the glow runs along the left edge of the bars; the right glow uses 90
                // degrees from the top-right corner.
                canvas.translate(barArea.left, barArea.bottom);
                canvas.rotate(270.0F);

                // draw returns true while the glow animation is still running, so another frame is
                // requested.
                if (getEdgeEffectLeft().draw(canvas)) {
                    invalidate();
                }

                canvas.restore();
            }

            if (!getEdgeEffectRight().isFinished()) {
                canvas.save();
                canvas.translate(barArea.right, barArea.top);
                canvas.rotate(90.0F);
                if (getEdgeEffectRight().draw(canvas)) {
                    invalidate();
                }

                canvas.restore();
            }

        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height would give empty areas, so those sizes are skipped.
        if (w != 0 && h != 0) {
            // Bottom band 3.5 text heights tall, holding the axis line, the tag row and the day
            // row; bars use the area above it.
            xLineArea = new RectF((float) 0,
                    (float) h - (getXTextPaint().descent() - getXTextPaint().ascent()) * 3.5F,
                    (float) w,
                    (float) h);

            barArea = new RectF(0, 0, w, xLineArea.top);
            // Height and width are passed swapped, because each glow is drawn rotated a quarter
            // turn.
            getEdgeEffectLeft().setSize((int) barArea.height(), (int) barArea.width());
            getEdgeEffectRight().setSize((int) barArea.height(), (int) barArea.width());
            getEdgeEffectLeft().setColor(ContextCompat.getColor(getContext(), R.color.colorEdgeGlow));
            getEdgeEffectRight().setColor(ContextCompat.getColor(getContext(), R.color.colorEdgeGlow));
            updateLayout();
            // onDraw reads this height back to scale the bars.
            BarData.Companion.setViewHeight(barArea.height());
        }
    }

    public final void setData(List dataList) {
        this.dataList = dataList;
        this.needsRecenter = true;
        // A sorted copy leaves the caller's order untouched; its last element gives the maximum.
        // An empty list makes the get below throw.
        ArrayList sortedData = new ArrayList(dataList);
        if (sortedData.size() > 1) {
            Collections.sort(sortedData);
        }
        this.maxBarValue = ((BarData) sortedData.get(sortedData.size() - 1)).getValue();
        // Floor of 150 on the scale, so if the largest value is 80 a bar of 75 still fills only
        // half the height.
        if (this.maxBarValue < (float) 150) {
            this.maxBarValue = (float) 150;
        }
        // One and a half text heights are kept free above the tallest bar for its value label.
        BarData.Companion.setTextheight(getXTextPaint().descent() - getXTextPaint().ascent()
                + (getXTextPaint().descent() - getXTextPaint().ascent()) / 2);
        updateLayout();
        // The animator's value is never read; it only calls invalidate on each frame for one
        // second.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
        valueAnimator.setDuration(1000L);
        valueAnimator.addUpdateListener(animation -> invalidate());
        valueAnimator.start();
    }

    public final void updateLayout() {
        // visibleCount is 10 until the first layout. Afterwards it comes from the width through
        // pxToDp divided by 40, and is capped at the list size.
        visibleCount = (int) UiHelpers.pxToDp(getWidth()) / 40;

        // barArea is set only by onSizeChanged, so before the first nonzero size nothing below
        // runs.
        if (dataList != null && dataList.size() > 0 && barArea != null) {
            visibleCount = Math.min(dataList.size(), visibleCount);

            // Example: a 1080px-wide view at density 3 gives 360dp / 40 = 9 slots, so each slot is
            // 120px.
            barWidth = barArea.width() / (float) visibleCount;

            int size = dataList.size();
            // With 24 rows and 9 visible slots the range is 15 slots, or 1800px at 120px per slot.
            maxScrollOffset = barWidth * (float) (size - visibleCount);
            Function2 callback = currentIndexCallback;
            if (callback != null) {
                // Reports the first index when scrolled to the end, size - visibleCount (15 in the
                // example), together with the slot count.
                callback.invoke((int) (maxScrollOffset / barWidth), visibleCount);
            }
        }

        if (needsRecenter) {
            scrollOffset = -maxScrollOffset;
        }
    }

    /**
     * Stores the handler, which takes an index and a RectF.
     */
    public final void setOnItemClickListener(Function2<? super Integer, ? super RectF, kotlin.Unit> onItemClick) {
        this.itemClickCallback = onItemClick;
    }

    public final void setOnCurrentSeenIndexListener(Function2<? super Integer, ? super Integer, kotlin.Unit> onCurrentIndex) {
        this.currentIndexCallback = onCurrentIndex;
    }

    private final TextPaint getXTextPaint() {
        return (TextPaint) this.xTextPaintLazy.getValue();
    }

    private EdgeEffect getEdgeEffectLeft() {
        return (EdgeEffect) this.edgeEffectLeftLazy.getValue();
    }

    private final EdgeEffect getEdgeEffectRight() {
        return (EdgeEffect) this.edgeEffectRightLazy.getValue();
    }

    private final OverScroller getScroller() {
        return (OverScroller) this.scrollerLazy.getValue();
    }

    public BarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.barRect = new RectF();
        // Set before the label paint's lazy reads textColor.
        this.textColor = Color.DKGRAY;
        this.lineColor = Color.LTGRAY;
        this.xTextPaintLazy = LazyKt.lazy(() -> {
            // Centred 12sp labels in textColor; the axis line is drawn with it too.
            TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(this.textColor);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
            return paint;
        });
        this.barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.edgeEffectLeftLazy = LazyKt.lazy(() -> new EdgeEffect(context));
        this.edgeEffectRightLazy = LazyKt.lazy(() -> new EdgeEffect(context));
        this.scrollerLazy = LazyKt.lazy(() -> new OverScroller(context));
        this.visibleCount = 10;
        this.barGapRatio = 0.1F;
        setSoundEffectsEnabled(false);
        // The gesture listener is built with this view, and onTouchEvent sends every event to it.
        this.gestureDetector = new GestureDetector(getContext(), new GestureListener(this));
    }

    @Override
    public final boolean canScrollHorizontally(int direction) {
        // Content lies to the right while the truncated shift is below the range, and to the left
        // while scrollOffset is below zero.
        return direction > 0 ? (int) (-scrollOffset) < (int) maxScrollOffset : scrollOffset < (float) 0;
    }

    @Override
    public final void computeScroll() {
        super.computeScroll();
        if (getScroller().computeScrollOffset()) {
            // While a fling or scroll animation runs, the scroller's x becomes the canvas shift.
            scrollOffset = (float) getScroller().getCurrX();
            if (dataList != null) {
                // The index is reported only while a full set of visibleCount slots after it fits
                // in the list, so a scroll past the end reports nothing.
                if (dataList.size() >= (int) (-scrollOffset / barWidth) + this.visibleCount) {
                    Function2 callback = currentIndexCallback;
                    if (callback != null) {
                        callback.invoke((int) (-scrollOffset / barWidth), visibleCount);
                    }
                }
            }

            invalidate();
        }

        // A glow is started only when both glows are idle, so an over-scroll absorbs once rather
        // than on every frame.
        if (getScroller().isOverScrolled() && getEdgeEffectRight().isFinished() && getEdgeEffectLeft().isFinished()) {
            int velocity = (int) getScroller().getCurrVelocity();
            // A negative final x feeds the fling speed to the right glow; any other value feeds
            // the left one.
            if (getScroller().getFinalX() < 0) {
                getEdgeEffectRight().onAbsorb(velocity);
            } else {
                getEdgeEffectLeft().onAbsorb(velocity);
            }
            invalidate();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // On MotionEvent.ACTION_UP both glows are released.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            getEdgeEffectLeft().onRelease();
            getEdgeEffectRight().onRelease();
        }

        return gestureDetector.onTouchEvent(event);
    }


}
