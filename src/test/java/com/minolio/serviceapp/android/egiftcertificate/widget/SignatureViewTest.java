/*
 * Exercises four custom views from the widget package under Robolectric. SignatureView is fed
 * touch events and drawn into a fresh 200x200 canvas, whose shadow records each line and its
 * paint; FingerPaint's view is drawn once to check its path's paint style. SSGNetworkImageView is
 * given a cache-only ImageLoader and the same URL twice, and SSGTvShoppingEditText is sent a back
 * key's down and up to count its back action.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

/** The smart-store signature pad draws the strokes it is given and clears them. */
@RunWith(RobolectricTestRunner.class)
public class SignatureViewTest {

    /**
     * Down time, event time and meta state are all 0; only the action and position matter to the
     * pad.
     */
    private static void touch(SignatureView pad, int action, float x, float y) {
        pad.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Each call draws into a new canvas, so the shadow's history counts only that one pass, which
     * lets the count after clearing reach 0.
     */
    private static ShadowCanvas draw(SignatureView pad) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        pad.draw(canvas);
        return shadowOf(canvas);
    }

    @Test
    public void strokesAreDrawnAsLinesAndCleared() {
        SignatureView pad = new SignatureView(RuntimeEnvironment.getApplication());
        // Laying out gives the pad a 200x200 size matching the bitmap it is drawn into.
        pad.layout(0, 0, 200, 200);
        // Down at (10,10) then moves to (50,60) and (90,20) give two segments, (10,10)-(50,60) and
        // (50,60)-(90,20); the up at (90,20) and the next down add none.
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 50, 60);
        touch(pad, MotionEvent.ACTION_MOVE, 90, 20);
        touch(pad, MotionEvent.ACTION_UP, 90, 20);
        touch(pad, MotionEvent.ACTION_DOWN, 100, 100); // a new stroke is not joined to the last one

        ShadowCanvas drawn = draw(pad);
        assertEquals(2, drawn.getLinePaintHistoryCount());
        // Index 1 is the second segment, from (50,60) to (90,20); only its start point and stopX
        // are asserted.
        ShadowCanvas.LinePaintHistoryEvent second = drawn.getDrawnLine(1);
        assertEquals(50f, second.startX, 0f);
        assertEquals(60f, second.startY, 0f);
        assertEquals(90f, second.stopX, 0f);
        assertEquals(Color.BLACK, second.paint.getColor());
        // The stroke paint is black and 10 pixels wide.
        assertEquals(10f, second.paint.getStrokeWidth(), 0f);

        pad.clearSignature();
        assertEquals(0, draw(pad).getLinePaintHistoryCount());
    }

    @Test
    public void fingerPaintDrawsItsPathAsAStroke() {
        // FingerPaint is built on a set-up activity, and createView() returns the view that does
        // the drawing.
        View pad = new FingerPaint(Robolectric.buildActivity(android.app.Activity.class).setup().get()).createView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        pad.draw(canvas);
        // The first path drawn uses a STROKE paint, so it is outlined rather than filled.
        assertEquals(Paint.Style.STROKE, shadowOf(canvas).getDrawnPathPaint(0).getStyle());
    }

    @Test
    public void networkImageKeepsItsLoadedImageWhenTheSameUrlIsSetAgain() {
        final Bitmap loaded = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // The request queue is null and the cache returns the same bitmap for any URL, so each
        // load is answered from the cache.
        ImageLoader loader = new ImageLoader(null, new ImageLoader.ImageCache() {
            public Bitmap getBitmap(String url) {
                return loaded;
            }

            public void putBitmap(String url, Bitmap bitmap) {
            }
        });
        SSGNetworkImageView image = new SSGNetworkImageView(RuntimeEnvironment.getApplication());
        // The view is laid out to 100x100 before a URL is set, so it has a size to load against.
        image.layout(0, 0, 100, 100);
        image.setImageUrl("http://127.0.0.1/banner.png", loader);
        image.setImageUrl("http://127.0.0.1/banner.png", loader); // a list row is bound again
        // After the second set the view still shows the cached bitmap.
        assertEquals(loaded, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void tvShoppingCodeFieldRunsItsBackActionOncePerPress() {
        SSGTvShoppingEditText field = new SSGTvShoppingEditText(RuntimeEnvironment.getApplication());
        final int[] backs = {0};
        field.setOnBackPressListener(() -> backs[0]++);
        // Both the down and the up of one press are sent, and the count must end at 1, so only one
        // of the two runs the action.
        field.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        field.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(1, backs[0]);
    }
}
