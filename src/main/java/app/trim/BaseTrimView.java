/*
 * Horizontal trim bar: two handle bitmaps at the ends of a track mark a start and an end time
 * within a duration, and the span between them can be dragged as a whole. onMeasure builds every
 * rectangle and the pixels-per-millisecond scale from the measured width. onTouchEvent moves those
 * rectangles and converts handle positions back to milliseconds. onDraw paints the background,
 * waveform, shadows, handles, play line and optional time labels from that shared state. The
 * handle bitmap, time paint and time texts must be assigned before the first measure, and the
 * listener is told only the final values of each drag.
 */
package app.trim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

import stark.common.basic.utils.TimeUtil;

/**
 * Subclasses supply the paints, bitmaps, colors and time texts; the constructor sets none of them,
 * and layout, touch and drawing are final here.
 */
public abstract class BaseTrimView extends View {
    /**
     * startRect and endRect are the handle hit areas and middleRect is the span between them.
     * trackRect (from the left edge to the start handle's right edge) and endHighlightRect (from
     * the end handle's left edge to the right end) are the shaded areas outside the selection,
     * both inset top and bottom by borderWidth.
     */
    public RectF startRect, trackRect, endRect, endHighlightRect, middleRect;
    /**
     * At most one flag is set per gesture, chosen on the down event, and all three are cleared on
     * up or cancel.
     */
    public boolean draggingStart, draggingEnd, draggingRange;
    public float lastTouchX, lastTouchY;
    public float trackRight, timeTextHeight;

    /**
     * Times are in milliseconds; lastStartTime and lastEndTime hold the values from the down event
     * so the up event reports only real changes.
     */
    public long duration, startTime, endTime, lastStartTime, lastEndTime;
    /**
     * Scale between track pixels and milliseconds, viewWidth / duration; it stays 0 until both a
     * positive duration and a positive width are known.
     */
    public float pixelsPerMs;

    public TrackListener listener;

    public Paint trackPaint, timePaint, playLinePaint;
    public float cornerRadius;
    public float leftPadding; // 左边留白
    /**
     * Label anchors: x is the text center for TOP and BOTTOM and the left edge for CENTER,
     * matching the alignment updateTimePaint sets.
     */
    public float startTextX, startTextY, endTextX, endTextY;
    public Bitmap startBitmap, endBitmap;
    public String startTimeText, endTimeText;
    public boolean showTime;
    public TimePos timePos;
    public int timeMargin;
    public int borderWidth;
    /**
     * Pixels the selection can span, which is the track width minus both handle widths, so a
     * handle's left edge travels exactly viewWidth pixels.
     */
    public int viewWidth;
    public int trackBgColor;
    public int shadowColor, middleShadowColor;
    /**
     * Playback position in milliseconds, drawn as a vertical line across the track.
     */
    public long playTime;

    public BaseTrimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the width the parent allows but replaces the height with getCalHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        setMeasuredDimension(w, getCalHeight());

        leftPadding = getPaddingLeft();

        // Every measure rebuilds the rectangles with the handles at the two ends of the track; the
        // start handle sits below the label row when labels are shown on top.
        startRect = new RectF(0, 0, startBitmap.getWidth(), startBitmap.getHeight());
        if (showTime && timePos == TimePos.TOP) {
            startRect.offset(getPaddingLeft(), getPaddingTop() + timeTextHeight + timeMargin);
        } else {
            startRect.offset(getPaddingLeft(), getPaddingTop());
        }

        // The left shaded area starts as the start handle's box shrunk by borderWidth, and its
        // right edge follows the handle during drags.
        trackRect = new RectF(startRect);
        trackRect.top = trackRect.top + borderWidth;
        trackRect.bottom = trackRect.bottom - borderWidth;
        layoutStartText();

        // The end handle has the start handle's size and sits flush with the right padding.
        trackRight = w - getPaddingRight();
        endRect = new RectF(startRect);
        endRect.right = trackRight;
        endRect.left = endRect.right - startRect.width();
        endHighlightRect = new RectF(endRect);
        endHighlightRect.top = trackRect.top;
        endHighlightRect.bottom = trackRect.bottom;
        layoutEndText();

        middleRect = new RectF();
        middleRect.left = startRect.right;
        middleRect.right = endRect.left;
        middleRect.top = trackRect.top;
        middleRect.bottom = trackRect.bottom;

        // Example: leftPadding 20, handle width 30 and trackRight 1000 give 1000 - 20 - 60 = 920
        // px; with a duration of 92000 ms the scale becomes 0.01 px per ms.
        viewWidth = (int) (trackRight - leftPadding - startBitmap.getWidth() * 2);
        // The scale follows the measured width, also for a duration set before the first measure.
        if (duration > 0 && viewWidth > 0) {
            pixelsPerMs = viewWidth * 1.0f / duration;
            layoutEndText();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Snapshot the times so the up event can tell whether this gesture changed
                // anything.
                lastStartTime = startTime;
                lastEndTime = endTime;
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                // Hits are tested in the order start handle, end handle, then middle span, and
                // returning true claims the rest of the gesture; a down outside all three falls
                // through to View's default handling.
                if (startRect.contains(lastTouchX, lastTouchY)) {
                    draggingStart = true;
                    return true;
                } else if (endRect.contains(lastTouchX, lastTouchY)) {
                    draggingEnd = true;
                    return true;
                } else if (middleRect.contains(lastTouchX, lastTouchY)) {
                    draggingRange = true;
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                // Deltas are taken from the previous move, so finger travel that a clamp cuts off
                // is dropped, not remembered.
                float deltaX = currentX - lastTouchX;
                lastTouchX = currentX;
                if (draggingStart) {
                    // Stops a scrolling parent from taking over the gesture while the handle is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (deltaX != 0) {
                        if (deltaX > 0) {
                            // Moving right is capped at the gap to the end handle, e.g. a 5 px gap
                            // turns a 12 px move into 5 px, so the handles can touch but not
                            // overlap.
                            if (endRect.left - startRect.right < deltaX) {
                                deltaX = endRect.left - startRect.right;
                            }
                            startRect.offset(deltaX, 0);
                            middleRect.left += deltaX;
                            if (middleRect.left > middleRect.right) {
                                middleRect.left = middleRect.right;
                            }
                        } else {
                            // Moving left stops the handle's left edge at leftPadding: with the
                            // left edge at 25 and padding 20 the offset is -5, so a -12 move
                            // becomes -5.
                            float offset = leftPadding - startRect.left;
                            if (offset > deltaX) {
                                deltaX = offset;
                            }
                            startRect.offset(deltaX, 0);
                            middleRect.left += deltaX;
                            if (middleRect.left < startRect.right) {
                                middleRect.left = startRect.right;
                            }
                        }
                        // A delta of zero after clamping means the handle is already at a limit,
                        // so nothing is recomputed or redrawn.
                        if (deltaX != 0) {
                            trackRect.right = startRect.right;
                            // The handle's left edge maps to time, so with the example scale a
                            // left edge at 112 gives (112 - 20) / 0.01 = 9200 ms; the cast to long
                            // drops any fraction.
                            startTime = (long) ((startRect.left - leftPadding) / pixelsPerMs);
                            startTimeText = TimeUtil.getMmss(startTime);
                            layoutStartText();
                            invalidate();
                            return true;
                        }
                    }
                } else if (draggingEnd) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (deltaX != 0) {
                        if (deltaX > 0) {
                            // Moving right stops when the handle's right edge reaches trackRight.
                            float offset = trackRight - endRect.right;
                            if (offset < deltaX) {
                                deltaX = offset;
                            }
                            endRect.offset(deltaX, 0);
                            middleRect.right += deltaX;
                            if (middleRect.right > endRect.left) {
                                middleRect.right = endRect.left;
                            }
                        } else {
                            // Moving left stops where the end handle's left edge meets the start
                            // handle's right edge.
                            float offset = startRect.right - endRect.left;
                            if (offset > deltaX) {
                                deltaX = offset;
                            }
                            endRect.offset(deltaX, 0);
                            middleRect.right += deltaX;
                            if (middleRect.right < middleRect.left) {
                                middleRect.right = middleRect.left;
                            }
                        }
                        if (deltaX != 0) {
                            endHighlightRect.left = endRect.left;
                            // The position is shifted back by one handle width so the rightmost
                            // place maps to the full duration: a left edge of 970 gives (970 - 20
                            // - 30) / 0.01 = 92000 ms. When the handles touch, this equals
                            // startTime, so dragging cannot put endTime below startTime.
                            endTime = (long) ((endRect.left - leftPadding - startRect.width()) / pixelsPerMs);
                            endTimeText = TimeUtil.getMmss(endTime);
                            layoutEndText();
                            invalidate();
                            return true;
                        }
                    }
                } else if (draggingRange) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (deltaX != 0) {
                        // The selection moves as one piece: right moves are capped by the end
                        // handle reaching trackRight and left moves by the start handle reaching
                        // leftPadding, so its width stays fixed.
                        if (deltaX > 0) {
                            float offset = trackRight - endRect.right;
                            if (offset < deltaX) {
                                deltaX = offset;
                            }
                        } else {
                            float offset = leftPadding - startRect.left;
                            if (offset > deltaX) {
                                deltaX = offset;
                            }
                        }
                        if (deltaX != 0) {
                            startRect.offset(deltaX, 0);
                            middleRect.offset(deltaX, 0);
                            endRect.offset(deltaX, 0);

                            // Both shaded edges follow the moved handles before the times are
                            // recomputed.
                            trackRect.right = startRect.right;
                            endHighlightRect.left = endRect.left;

                            startTime = (long) ((startRect.left - leftPadding) / pixelsPerMs);
                            endTime = (long) ((endRect.left - leftPadding - startRect.width()) / pixelsPerMs);
                            startTimeText = TimeUtil.getMmss(startTime);
                            endTimeText = TimeUtil.getMmss(endTime);
                            layoutStartText();
                            layoutEndText();
                            invalidate();
                            return true;
                        }
                    }
                } else {
                    break;
                }
                // While a drag is active, every move is consumed, even one clamped to zero.
                return true;

            case MotionEvent.ACTION_CANCEL:
            // Cancel is handled like up, so an interrupted drag still reports its latest values.
            case MotionEvent.ACTION_UP:
                // Only the callback for the dragged part fires, and only when its time differs
                // from the down snapshot; a range drag reports both times.
                if (listener != null) {
                    if (draggingStart) {
                        if (startTime != lastStartTime) {
                            listener.onStartChanged(startTime);
                        }
                    } else if (draggingEnd) {
                        if (endTime != lastEndTime) {
                            listener.onEndChanged(endTime);
                        }
                    } else if (draggingRange) {
                        if (startTime != lastStartTime || endTime != lastEndTime) {
                            listener.onRangeChanged(startTime, endTime);
                        }
                    }
                }
                // The flags are cleared even when no listener is set.
                draggingStart = draggingEnd = draggingRange = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The full-width rounded background, from leftPadding to trackRight, is drawn first so
        // everything else lies on top of it.
        trackPaint.setColor(trackBgColor);
        RectF trackRect1 = new RectF(trackRect);
        trackRect1.left = leftPadding;
        trackRect1.right = trackRight;
        canvas.drawRoundRect(trackRect1, cornerRadius, cornerRadius, trackPaint);

        // 绘制音轨的波形图片
        StkAudioTrackView trackView = (StkAudioTrackView) this;
        // The waveform is read through a cast to StkAudioTrackView, so drawing needs this view to
        // be one; the bitmap is stretched over the same full width as the background.
        if (trackView.waveformBitmap != null) {
            RectF contentRect = new RectF(trackView.trackRect);
            contentRect.left = trackView.leftPadding;
            contentRect.right = trackView.trackRight;
            canvas.drawBitmap(trackView.waveformBitmap, null, contentRect, null);
        }

        // The shadow color covers the parts outside the selection; the middle span then gets its
        // own color with square corners.
        trackPaint.setColor(shadowColor);
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, trackPaint);
        canvas.drawRoundRect(endHighlightRect, cornerRadius, cornerRadius, trackPaint);

        trackPaint.setColor(middleShadowColor);
        canvas.drawRoundRect(middleRect, 0, 0, trackPaint);

        // 启动的箭头
        canvas.drawBitmap(startBitmap, null, startRect, null);
        // 结束的箭头
        canvas.drawBitmap(endBitmap, null, endRect, null);

        // 绘制播放进度条
        float playLineX = leftPadding + startRect.width() + playTime * pixelsPerMs;
        // The line's x is offset by one handle width from leftPadding, so 0 ms sits at the start
        // handle's resting right edge: with the example numbers, 46000 ms gives 20 + 30 + 460 =
        // 510.
        canvas.drawLine(playLineX, trackRect.top, playLineX, trackRect.bottom, playLinePaint);

        // Labels are laid out in every case but drawn only when showTime is set.
        if (!showTime) {
            return;
        }
        // 绘制时间
        canvas.drawText(startTimeText, startTextX, startTextY, timePaint);
        canvas.drawText(endTimeText, endTextX, endTextY, timePaint);
    }

    public final void layoutStartText() {
        // TOP and BOTTOM center the label on the handle; any other position puts it beside the
        // handle.
        if (timePos == TimePos.TOP || timePos == TimePos.BOTTOM) {
            if (timePos == TimePos.TOP) {
                // The baseline sits |fontMetrics.top| below the top padding, so the tallest glyphs
                // start at the padding.
                startTextY = getPaddingTop() + Math.abs(timePaint.getFontMetrics().top);
            } else {
                startTextY = startRect.bottom + timeMargin + Math.abs(timePaint.getFontMetrics().top);
            }
            // x居中绘制
            startTextX = startRect.left + startRect.width() / 2;
            // Keeps the label inside the left padding: an 80 px label centered at 25 with padding
            // 10 would start at -15, so it shifts right by 25 to x = 50.
            if (startTextX - timePaint.measureText(startTimeText) / 2 < getPaddingLeft()) {
                startTextX = startTextX + (getPaddingLeft() - (startTextX - timePaint.measureText(startTimeText) / 2));
            }
        } else {
            // Beside the handle, the text starts timeMargin right of the start handle with its
            // baseline at the handle's vertical middle.
            startTextX = startRect.right + timeMargin;
            startTextY = startRect.top + startRect.height() / 2;
        }
    }

    public final void layoutEndText() {
        float endTextWidth = timePaint.measureText(endTimeText);
        if (timePos == TimePos.TOP || timePos == TimePos.BOTTOM) {
            if (timePos == TimePos.TOP) {
                endTextY = getPaddingTop() + Math.abs(timePaint.getFontMetrics().top);
            } else {
                endTextY = endRect.bottom + timeMargin + Math.abs(timePaint.getFontMetrics().top);
            }
            // x轴居中绘制
            endTextX = endRect.left + endRect.width() / 2;
            // Mirrors the start label's clamp: the label's right edge is pulled back to the right
            // padding edge.
            if (endTextX + endTextWidth / 2 > getMeasuredWidth() - getPaddingRight()) {
                endTextX = endTextX - (endTextX + endTextWidth / 2 - (getMeasuredWidth() - getPaddingRight()));
            }
        } else {
            // Beside the handle, the label ends timeMargin before the end handle's left edge, so
            // its width is subtracted.
            endTextX = endRect.left - timeMargin - endTextWidth;
            endTextY = endRect.top + endRect.height() / 2;
        }
    }

    public final void updateTimePaint() {
        if (timePaint == null) {
            return;
        }
        // CENTER labels use left alignment because their x is a left edge; the other positions
        // give a centered x.
        if (timePos == TimePos.CENTER) {
            // 左对齐
            timePaint.setTextAlign(Paint.Align.LEFT);
        } else {
            // 居中对齐
            timePaint.setTextAlign(Paint.Align.CENTER);
        }
        Paint.FontMetrics fontMetrics = timePaint.getFontMetrics();
        // Label height spans the font's top to bottom metrics; onMeasure and getCalHeight use it
        // to make room above or below the handles.
        timeTextHeight = Math.abs(fontMetrics.bottom) + Math.abs(fontMetrics.top);
    }

    public int getCalHeight() {
        int h = getPaddingTop() + getPaddingBottom();
        // Only labels above or below add height; CENTER labels sit beside the handles within the
        // bitmap height.
        if (showTime && (timePos == TimePos.TOP || timePos == TimePos.BOTTOM)) {
            h += (int) (timeTextHeight + timeMargin);
        }
        return h + startBitmap.getHeight();
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setDuration(long duration) {
        // Non-positive and unchanged durations are ignored. A new duration resets endTime to the
        // full length but leaves startTime and the handle rectangles as they are.
        if (duration <= 0 || this.duration == duration) {
            return;
        }
        this.duration = duration;
        this.endTime = duration;

        endTimeText = TimeUtil.getMmss(duration);
        if (viewWidth > 0) {
            // Before the first measure viewWidth is 0 and onMeasure sets pixelsPerMs, e.g. 900 px
            // over 90000 ms is 0.01.
            pixelsPerMs = viewWidth * 1.0f / this.duration;
            layoutEndText();
        }

        invalidate();
    }

    public void setListener(TrackListener listener) {
        this.listener = listener;
    }

    public void setPlayTime(long playTime) {
        // An unchanged play time skips the redraw.
        if (this.playTime == playTime) {
            return;
        }
        this.playTime = playTime;
        invalidate();
    }

    /**
     * @param timePos 显示的位置，在{@link #showTime}为true时可用
     */
    public void setTimePos(TimePos timePos) {
        if (this.timePos == timePos) {
            return;
        }
        this.timePos = timePos;
        // The position changes alignment, label height and view height, so it needs a new layout,
        // not just a redraw.
        updateTimePaint();
        requestLayout();
    }

    public void setTimeTextColor(@ColorInt int colorInt) {
        if (timePaint != null) {
            // Color does not affect layout, so a redraw is enough; before a paint exists the call
            // does nothing.
            timePaint.setColor(colorInt);
            invalidate();
        }
    }

    /**
     * @param textSize 字号，单位为px
     */
    public void setTimeTextSize(float textSize) {
        if (timePaint != null) {
            timePaint.setTextSize(textSize);
            // Text size changes the label height, so the metrics are recomputed and a new layout
            // is requested.
            updateTimePaint();
            requestLayout();
        }
    }

    public void setTrackBgColor(int trackBgColor) {
        this.trackBgColor = trackBgColor;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public void setMiddleShadowColor(int middleShadowColor) {
        this.middleShadowColor = middleShadowColor;
        invalidate();
    }
}
