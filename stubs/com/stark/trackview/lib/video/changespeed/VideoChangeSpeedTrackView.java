// Stands in for the track library's section-speed track: a scrollable time band with speed sections,
// a fixed cursor at o, tap to select a section and drag its sliders to resize it.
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
    public float n, o;
    /** Pixels per millisecond. */
    public float h;
    /** Video duration in ms. */
    public long i;
    public List<ChangeSpeedSection> t = new ArrayList<>();
    /** Slider width (px) and height (px). */
    public float u;
    public int v;
    /** Selected section, and the slider of it being dragged. */
    public ChangeSpeedSection D;
    public RectF E;
    public IChangeSpeedTrackViewListener s;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    private boolean moved;

    public VideoChangeSpeedTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        h = 40 * dp / 1000f;
        u = 8 * dp;
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the video (duration in ms) and puts time 0 under the cursor. */
    public void a(long durationMs, String path) {
        i = Math.max(0, durationMs);
        o = getWidth() / 2f;
        n = o;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int hgt, int oldw, int oldh) {
        super.onSizeChanged(w, hgt, oldw, oldh);
        n += w / 2f - o;
        o = w / 2f;
        v = hgt * 3 / 4;
    }

    public List<ChangeSpeedBean> getAllChangeSpeedBeanList() {
        return new ArrayList<ChangeSpeedBean>(t);
    }

    public void setListener(IChangeSpeedTrackViewListener listener) {
        s = listener;
    }

    public void setCurSectionSpeed(float speed) {
        if (D != null) {
            D.speed = speed;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = (getHeight() - v) / 2f;
        canvas.save();
        canvas.translate(n, 0);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(0, top, i * h, top + v, paint);
        for (ChangeSpeedSection section : t) {
            paint.setColor(section == D ? 0xFFFF9800 : 0xFF4CAF50);
            canvas.drawRect(section.startTime * h, top, section.endTime * h, top + v, paint);
            paint.setColor(Color.WHITE);
            if (section == D) {
                canvas.drawRect(section.leftSliderRectF, paint);
                canvas.drawRect(section.rightSliderRectF, paint);
            }
            canvas.drawText(section.speed + "x", (section.startTime + section.endTime) * h / 2, getHeight() / 2f, paint);
        }
        canvas.restore();
        paint.setColor(Color.RED);
        canvas.drawRect(o - 1, 0, o + 1, getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                moved = false;
                E = null;
                if (D != null && D.leftSliderRectF.contains(x - n, event.getY())) {
                    E = D.leftSliderRectF;
                } else if (D != null && D.rightSliderRectF.contains(x - n, event.getY())) {
                    E = D.rightSliderRectF;
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                lastX = x;
                moved |= dx != 0;
                if (E != null) {
                    resize(dx);
                } else {
                    n = Math.max(o - i * h, Math.min(o, n + dx));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    int time = (int) ((x - n) / h);
                    D = null;
                    for (ChangeSpeedSection section : t) {
                        if (section.isTimeIn(time)) {
                            D = section;
                        }
                    }
                    invalidate();
                    if (s != null) {
                        s.onTouchChangeSpeedSectionOrNot(D);
                    }
                }
                E = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                E = null;
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the dragged slider of D, keeping the section within its neighbours and the video. */
    private void resize(float dx) {
        int index = t.indexOf(D);
        int delta = (int) (dx / h);
        if (E == D.leftSliderRectF) {
            int min = index > 0 ? t.get(index - 1).endTime : 0;
            D.startTime = Math.max(min, Math.min(D.endTime - MIN_SECTION_MS, D.startTime + delta));
        } else {
            int max = index + 1 < t.size() ? t.get(index + 1).startTime : (int) i;
            D.endTime = Math.min(max, Math.max(D.startTime + MIN_SECTION_MS, D.endTime + delta));
        }
        float top = (getHeight() - v) / 2f;
        D.leftSliderRectF.set(D.startTime * h, top, D.startTime * h + u, top + v);
        D.rightSliderRectF.set(D.endTime * h - u, top, D.endTime * h, top + v);
    }
}
