package com.minolio.serviceapp.android.egiftcertificate.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

/** The smart-store signature pad draws the strokes it is given and clears them. */
@RunWith(RobolectricTestRunner.class)
public class SignatureViewTest {

    private static void touch(SignatureView pad, int action, float x, float y) {
        pad.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static ShadowCanvas draw(SignatureView pad) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        pad.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void strokesAreDrawnAsLinesAndCleared() {
        SignatureView pad = new SignatureView(RuntimeEnvironment.getApplication());
        pad.layout(0, 0, 200, 200);
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 50, 60);
        touch(pad, MotionEvent.ACTION_MOVE, 90, 20);
        touch(pad, MotionEvent.ACTION_UP, 90, 20);
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100); // a new stroke is not joined to the last one

        ShadowCanvas drawn = draw(pad);
        assertEquals(2, drawn.getLinePaintHistoryCount());
        ShadowCanvas.LinePaintHistoryEvent second = drawn.getDrawnLine(1);
        assertEquals(50f, second.startX, 0f);
        assertEquals(60f, second.startY, 0f);
        assertEquals(90f, second.stopX, 0f);
        assertEquals(Color.BLACK, second.paint.getColor());
        assertEquals(10f, second.paint.getStrokeWidth(), 0f);

        pad.clearSignature();
        assertEquals(0, draw(pad).getLinePaintHistoryCount());
    }
}
