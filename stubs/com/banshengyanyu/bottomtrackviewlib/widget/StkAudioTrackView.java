// Stands in for the track library's audio trim bar: app.trim.BaseTrimView with handles and paints built in code.
package com.banshengyanyu.bottomtrackviewlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import app.trim.BaseTrimView;
import app.trim.TimePos;

import stark.common.basic.utils.TimeUtil;

public class StkAudioTrackView extends BaseTrimView {
    /** Waveform image drawn over the track when set. */
    public Bitmap waveformBitmap;

    public StkAudioTrackView(Context context) {
        this(context, null, 0);
    }

    public StkAudioTrackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StkAudioTrackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        startBitmap = Bitmap.createBitmap((int) (12 * dp), (int) (56 * dp), Bitmap.Config.ARGB_8888);
        startBitmap.eraseColor(Color.WHITE);
        endBitmap = Bitmap.createBitmap(startBitmap.getWidth(), startBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        endBitmap.eraseColor(Color.WHITE);
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(Color.WHITE);
        timePaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        playLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        playLinePaint.setColor(Color.RED);
        playLinePaint.setStrokeWidth(2 * dp);
        startTimeText = TimeUtil.getMmss(0);
        endTimeText = TimeUtil.getMmss(0);
        showTime = true;
        timeMargin = (int) (4 * dp);
        borderWidth = (int) (2 * dp);
        cornerRadius = 4 * dp;
        trackBgColor = Color.DKGRAY;
        shadowColor = 0x99000000;
        middleShadowColor = 0x33FFFFFF;
        setTimePos(TimePos.BOTTOM);
    }
}
