// Stands in for the track library's section-speed track: a scrollable time band with speed sections,
// a fixed cursor at cursorX, tap to select a section and drag its sliders to resize it.
package com.stark.trackview.lib.video.changespeed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class VideoChangeSpeedTrackView extends View {
    private static final int MIN_SECTION_MS = 500;
    /** x of time 0 (scroll offset) and x of the cursor. */
    public float startX, cursorX;
    /** Pixels per millisecond. */
    public float pixelsPerMs;
    /** Video duration in ms. */
    public long duration;
    public List<ChangeSpeedSection> sections = new ArrayList<>();
    /** Slider width (px) and height (px). */
    public float sliderWidth;
    public int sliderHeight;
    /** Selected section, and the slider of it being dragged. */
    public ChangeSpeedSection selectedSection;
    public RectF draggedSlider;
    public IChangeSpeedTrackViewListener sectionListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private boolean moved;

    public VideoChangeSpeedTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        pixelsPerMs = 40 * dp / 1000f;
        sliderWidth = 8 * dp;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the video (duration in ms) and puts time 0 under the cursor. */
    public void setVideo(long durationMs, String path) {
        duration = Math.max(0, durationMs);
        cursorX = getWidth() / 2f;
        startX = cursorX;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int hgt, int oldw, int oldh) {
        super.onSizeChanged(w, hgt, oldw, oldh);
        startX += w / 2f - cursorX;
        cursorX = w / 2f;
        sliderHeight = hgt * 3 / 4;
    }

    public List<ChangeSpeedBean> getAllChangeSpeedBeanList() {
        return new ArrayList<ChangeSpeedBean>(sections);
    }

    public void setListener(IChangeSpeedTrackViewListener listener) {
        sectionListener = listener;
    }

    public void setCurSectionSpeed(float speed) {
        if (selectedSection != null) {
            selectedSection.speed = speed;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = (getHeight() - sliderHeight) / 2f;
        canvas.save();
        canvas.translate(startX, 0);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, top, duration * pixelsPerMs, top + sliderHeight, paint);
        for (ChangeSpeedSection section : sections) {
            paint.setColor(section == selectedSection ? 0xFFFF9800 : 0xFF4CAF50);
            canvas.drawRect(section.startTime * pixelsPerMs, top, section.endTime * pixelsPerMs, top + sliderHeight,
                    paint);
            paint.setColor(Color.WHITE);
            if (section == selectedSection) {
                canvas.drawRect(section.leftSliderRectF, paint);
                canvas.drawRect(section.rightSliderRectF, paint);
            }
            canvas.drawText(section.speed + "x", (section.startTime + section.endTime) * pixelsPerMs / 2,
                    getHeight() / 2f, paint);
        }
        canvas.restore();
        paint.setColor(Color.RED);
        canvas.drawRect(cursorX - 1, 0, cursorX + 1, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                moved = false;
                draggedSlider = null;
                if (selectedSection != null && selectedSection.leftSliderRectF.contains(x - startX, event.getY())) {
                    draggedSlider = selectedSection.leftSliderRectF;
                } else if (selectedSection != null
                        && selectedSection.rightSliderRectF.contains(x - startX, event.getY())) {
                    draggedSlider = selectedSection.rightSliderRectF;
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                lastX = x;
                moved |= dx != 0;
                if (draggedSlider != null) {
                    resize(dx);
                } else {
                    startX = Math.max(cursorX - duration * pixelsPerMs, Math.min(cursorX, startX + dx));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    int time = (int) ((x - startX) / pixelsPerMs);
                    selectedSection = null;
                    for (ChangeSpeedSection section : sections) {
                        if (section.isTimeIn(time)) {
                            selectedSection = section;
                        }
                    }
                    invalidate();
                    if (sectionListener != null) {
                        sectionListener.onTouchChangeSpeedSectionOrNot(selectedSection);
                    }
                }
                draggedSlider = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                draggedSlider = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Moves the dragged slider of the selected section, keeping the section within its neighbours and the
     * video.
     */
    private void resize(float dx) {
        ChangeSpeedSection section = selectedSection;
        int index = sections.indexOf(section);
        int delta = (int) (dx / pixelsPerMs);
        if (draggedSlider == section.leftSliderRectF) {
            int min = index > 0 ? sections.get(index - 1).endTime : 0;
            section.startTime = Math.max(min, Math.min(section.endTime - MIN_SECTION_MS, section.startTime + delta));
        } else {
            int max = index + 1 < sections.size() ? sections.get(index + 1).startTime : (int) duration;
            section.endTime = Math.min(max, Math.max(section.startTime + MIN_SECTION_MS, section.endTime + delta));
        }
        float top = (getHeight() - sliderHeight) / 2f;
        section.leftSliderRectF.set(section.startTime * pixelsPerMs, top, section.startTime * pixelsPerMs + sliderWidth,
                top + sliderHeight);
        section.rightSliderRectF.set(section.endTime * pixelsPerMs - sliderWidth, top, section.endTime * pixelsPerMs,
                top + sliderHeight);
    }
}
