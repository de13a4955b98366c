/*
 * Collects a hand-drawn signature as a list of points and draws it as line segments. Each touch
 * also builds a text record from strings made at runtime plus the formatted coordinates, and hands
 * that record to SmartStoreActivity.appendSignCount. A down event starts a stroke. Move events add
 * points and redraw until a cap on the point count is reached, and an up event appends the end
 * coordinates. onDraw relies on the start flag of each point to break strokes apart.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.minolio.serviceapp.android.egiftcertificate.payment.SmartStoreActivity;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.util.ArrayList;

import app.integrity.CharCodec;
import integrity.CodePointReader;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeededRandom;

public class SignatureView extends View {

    /**
     * One Paint is reused on every draw, and onDraw resets its color and width on each call.
     */
    Paint paint = new Paint();
    /**
     * Points in touch order. Because a point flagged as a start is never joined to the one before
     * it, separate strokes stay apart.
     */
    ArrayList<Point> list = new ArrayList<Point>();
    Point point;

    /**
     * The text record for the current touch event. Down events replace it, up events append to it,
     * and moves below the cap replace it again.
     */
    String signatureData;
    int touchCount = 0;

    public SignatureView(Context context) {
        super(context);
        initView();
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SignatureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void initView() {
    }

    /**
     * Only the drawn points are cleared, and invalidate redraws an empty view. signatureData and
     * touchCount keep their values.
     */
    public void clearSignature() {
        try {
            list.clear();
            invalidate();
        } catch (Exception e) {
            Logger.logThrowable(e);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // 점 개수 한도에 도달하면 더 그리지 않음
            if(list.size() >= 9998) return;

            paint.setColor(Color.BLACK);

            // The pad check picks a thinner 5-pixel stroke, and other devices get 10 pixels.
            if (Globals.getInstance().isPadDevice()) {
                paint.setStrokeWidth(5);
            } else {
                paint.setStrokeWidth(10);
            }

            paint.setAntiAlias(true);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    // Each non-start point is joined to the point before it. A start point only
                    // begins a new stroke, so a down followed by three moves draws three segments.
                    if (list.get(i).isStart == false) {
                        canvas.drawLine(list.get(i - 1).x, list.get(i - 1).y, list.get(i).x, list.get(i).y, paint);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 난독화된 문자열 복원
        String msg1;
        {
            // Each block like this builds a string from a literal, shifting each code point by
            // seed-derived keys and its index.
            short key = (short) (SeedSource.seed() ^ 0xffff8531);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[count] = codec.encode(codec.decode(codePoint) - (key + key + count));
                count++;
            }
            msg1 = new String(chars, 0, count);
        }
        int tempX;
        int tempY;
        int action;
        // If the coordinates or action cannot be read, the error is logged and the event is still
        // consumed.
        try {
            tempX = (int) event.getX();
            tempY = (int) event.getY();
            action = event.getAction();
        } catch (Exception e) {
            Logger.logThrowable(e);
            return true;
        }
        String msg3;
        {
            short key = (short) (SeedRegistry.seed() ^ 0xffffd4ad);
            short offset = (short) (SeedRegistry.seed() ^ 0xffffb430);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int count = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                chars[count] = codec.encode(key + count + codec.decode(codePoint) + offset);
                count++;
            }
            msg3 = new String(chars, 0, count);
        }
        // Down starts a new record with the first prefix and the formatted coordinates, resets
        // touchCount to 1 and adds a stroke-start point.
        if (action == MotionEvent.ACTION_DOWN) {
            try {
                signatureData = (msg3 + ComUtil.formatInt(tempX));
                signatureData += ComUtil.formatInt(tempY);
                touchCount = 1;
                SmartStoreActivity.appendSignCount(signatureData, false);
                point = new Point(tempX, tempY, true);
                list.add(point);
            } catch (Exception e) {
                Logger.logThrowable(e);
            }
        } else {
            String msg2;
            {
                short key = (short) (SeedState.seed() ^ 0xfffff541);
                int[] chars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[count] = codec.encode(codec.decode(codePoint) - (key + key + key + count));
                    count++;
                }
                msg2 = new String(chars, 0, count);
            }
            String msgtouchCount;
            {
                short key = (short) (SeededRandom.seed() ^ 0x1423);
                int[] chars = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    chars[count] = codec.encode(key + key + count + codec.decode(codePoint));
                    count++;
                }
                msgtouchCount = new String(chars, 0, count);
            }
            if (action != MotionEvent.ACTION_UP) {
                try {
                    switch(action) {
                        case MotionEvent.ACTION_MOVE: {
                            // Points are added only while the list holds fewer than 9997. Once it
                            // reaches 9997, each further move appends coordinates to the record
                            // instead of adding a point.
                            if (list.size() < 9998) {
                                if (list.size() == 9997) {
                                    signatureData = signatureData + msg2 + ComUtil.formatInt(tempX);
                                    signatureData += ComUtil.formatInt(tempY);
                                    Logger.logDebug(msgtouchCount + touchCount);
                                    touchCount++;
                                    SmartStoreActivity.appendSignCount(signatureData, false);
                                } else {
                                    // Below the cap the record is replaced, not appended, so each
                                    // move sends only its own coordinates.
                                    signatureData = msg3 + ComUtil.formatInt(tempX);
                                    signatureData += ComUtil.formatInt(tempY);
                                    touchCount++;
                                    SmartStoreActivity.appendSignCount(signatureData, false);
                                    Logger.logDebug(msg1 + signatureData);
                                    point = new Point(tempX, tempY, false);
                                    list.add(point);
                                    // Requests a redraw so the new segment appears while the
                                    // finger moves.
                                    invalidate();
                                }
                            }

                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger.logThrowable(e);
                }
            } else {
                try {
                    // Up appends the final coordinates to the current record with the second
                    // prefix, counts the touch and passes the record on, unless the point limit
                    // has been reached.
                    if (list.size() >= 9998) {
                        return true;
                    }
                    touchCount++;
                    signatureData = signatureData + msg2 + ComUtil.formatInt(tempX);
                    signatureData += ComUtil.formatInt(tempY);
                    Logger.logDebug(msgtouchCount + touchCount);
                    SmartStoreActivity.appendSignCount(signatureData, false);
                } catch (Exception e) {
                    Logger.logThrowable(e);
                    return true;
                }
                String msg22;
                {
                    short key = (short) (RandomSource.seed() ^ 0x151);
                    short step = (short) (RandomSource.seed() ^ 0x152b);
                    int[] chars = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        chars[count] = codec.encode((count * step ^ key) + codec.decode(codePoint));
                        count++;
                    }
                    msg22 = new String(chars, 0, count);
                }
                try {
                    // Logged separately so that a logging failure cannot undo the record already
                    // passed on above.
                    Logger.logDebug(msg22);
                } catch (Exception e) {
                    Logger.logThrowable(e);
                }
            }
        }
        // Returning true for every action, including ones not handled, keeps this view receiving
        // the rest of the gesture.
        return true;
    }

    /** One touched point of the signature: where, and whether a stroke starts there. */
    public class Point {
        /**
         * Coordinates are stored as floats but come from the touch handler already truncated to
         * whole pixels.
         */
        final float x, y;
        final boolean isStart;

        public Point(float x, float y, boolean isStart) {
            this.x = x;
            this.y = y;
            this.isStart = isStart;
        }
    }
}
