/*
 * Drawing view that turns touch gestures into one smoothed path and strokes it in black. A down
 * event starts a subpath, moves past a 4-pixel tolerance add quadratic segments, and an up event
 * ends it with a line; every event invalidates, so onDraw repaints the whole path. An optional
 * listener is told before each accepted segment and on clear.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PaintView extends View {

    // drawing path
	private Path mPath;
	private Paint mPaint;
	private Canvas mCanvas;
	
	/**
	 * Optional; both callbacks are skipped while it is null.
	 */
	private OnDrawListener mListener;
	
	public interface OnDrawListener {
		public void onCleared();
		
		public void onPathChanged();
	}

    private float mX, mY;
    private static final float TOUCH_TOLERANCE = 4;

    public PaintView(Context context) {
        super(context);

        initPaint();
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void touchDown(float x, float y) {
        mPath.moveTo(x, y);
        mX = x;
		mY = y;
    }

    private void touchEnd() {
        mPath.lineTo(mX, mY);
    }
    
    private void touchMove(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);

        // Example: from (100,100) to (103,105), dy of 5 passes, and the curve ends at the midpoint
        // (101.5,102.5).
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
        	if (mListener != null) {
        		// Fires once per accepted segment, before the path changes, not once per raw move
        		// event.
        		mListener.onPathChanged();
        	}
        	
        	mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
                        
            mX = x;
            mY = y;
        }
    }
    

    /**
     * Initialize paint.
     */
    private void initPaint() {
    	// Both constructors run this, so the path and paint exist before any touch or
    	// setStrokeWidth call.
    	mPath = new Path();
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);		// set pen color
        mPaint.setStyle(Paint.Style.STROKE);	// set pen style to stroke
        mCanvas = new Canvas();
        
        mCanvas.drawColor(Color.WHITE);
        
        // Lets getBitmap return the rendered view; the cache reflects the last draw.
        this.setDrawingCacheEnabled(true);
    }
    
	public Bitmap getBitmap() {
		return this.getDrawingCache();
	}
	
	public void setOnDrawListener(OnDrawListener l) {
		mListener = l;
	}
	
    public void setStrokeWidth(float width) {
        mPaint.setStrokeWidth(width);
    }
    
    public void clear() {
    	// The listener hears of the clear before the path is emptied.
    	if (mListener != null) {
    		mListener.onCleared();
    	}
		mPath.reset();
		invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	
    	int action = event.getAction();
    	
		float x = event.getX();
		float y = event.getY();

		switch (action) {
        case MotionEvent.ACTION_DOWN:
            touchDown(x, y);
            break;
        case MotionEvent.ACTION_MOVE:
            touchMove(x, y);
            break;
        case MotionEvent.ACTION_UP:
            touchEnd();
            break;
        }
		
		invalidate();	// 화면 갱신
		
		return true;
    }
}
