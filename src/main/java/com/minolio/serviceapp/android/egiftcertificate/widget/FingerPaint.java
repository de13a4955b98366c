/*
 * Supplies a finger-drawing view and access to its rendered image. createView builds an inner
 * MyView, which allocates a screen-sized bitmap and creates the path and paint held by the outer
 * object; touch events extend that path, and onDraw strokes it. createView must run before
 * getBitmap or clear, since both use the view and path it creates. The constructor's context must
 * be an Activity, because MyView reads the display size through it.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.Random2;

public class FingerPaint {

	private Path mPath;
	private Paint mPaint;
	private View mDrawView;
    private final Context mContext;

	public interface OnFingerPaintListener {
		public void onDataChange(boolean draw);
	}

	public FingerPaint(Context c) {
		mContext = c;
		
		logInit();
	}

	private void logInit() {
		// Builds a debug message by shifting each character's code by twice the seed value plus
		// its index.
		short s1 = (short)(Random2.nextInt() ^ 9319);
    	int[] xa1;
    	int n1;
    	{
    		String ts1 = "";
    		xa1 = new int[ts1.length()];
    		CharCursor cc1 = new CharCursor(ts1);
    		int i = 0;
    		while (cc1.hasNext()) {
    			int tc1 = cc1.nextChar();
    			CharCodec cc2 = CharCodec.forIndex(tc1);
				xa1[i] = cc2.decode(s1 + s1 + i + cc2.encode(tc1));
    			i++;
    		}
    		n1 = i;
    	}
		
		Logger.logDebug(new String(xa1, 0, n1));
	}
	
	public View createView() {
		mDrawView = new MyView(mContext);
		// The drawing cache lets getBitmap return the view's rendered contents.
		mDrawView.setDrawingCacheEnabled(true);

		return mDrawView;
	}
	
	public Bitmap getBitmap() {
		return mDrawView.getDrawingCache();
	}
	
	public void clear() {
		// path 초기화
		mPath.reset();
		// Redraws the now empty path; strokes already drawn into MyView's bitmap stay there, but
		// onDraw does not paint that bitmap.
		mDrawView.invalidate();
	}
	
	public class MyView extends View {

		/**
		 * Minimum movement in pixels, on either axis, before a move extends the path.
		 */
		private static final float TOUCH_TOLERANCE = 4;
		
		private final Bitmap mBitmap;
		private final Canvas mCanvas;
		private float mLastX, mLastY;
		
		public MyView(Context c) {
			super(c);
			
			// 캔버스 생성
			DisplayMetrics metrics = new DisplayMetrics();
			((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
			mBitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
			mCanvas = new Canvas(mBitmap);
			
			// path 생성
			mPath = new Path();
			mPaint = new Paint();
			mPaint.setStyle(Paint.Style.STROKE);
			mCanvas.drawColor(Color.WHITE);
		}

		private void touchMove(float x, float y) {
	        float dx = Math.abs(x - mLastX);
	        float dy = Math.abs(y - mLastY);
	        // Smooths the stroke by curving to the midpoint, with the previous point as control:
	        // from (0,0) to (10,2), dx of 10 passes, so the curve ends at (5,1). Moves under 4 px
	        // on both axes are dropped and the last point is kept.
	        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
	            mPath.quadTo(mLastX, mLastY, (x + mLastX)/2, (y + mLastY)/2);
	            
	            mLastX = x;
	            mLastY = y;
	        }
	    }
		
		
		private void touchStart(float x, float y) {
			mPath.moveTo(x, y);
			mLastX = x;
			mLastY = y;
		}
		
		private void touchUp() {
			// Ends the stroke at the last accepted point, then draws the path into the offscreen
			// bitmap.
			mPath.lineTo(mLastX, mLastY);
			mCanvas.drawPath(mPath, mPaint);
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
			
			switch(action) {
			case MotionEvent.ACTION_DOWN:
				touchStart(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				touchMove(x, y);
				break;
			case MotionEvent.ACTION_UP:
				touchUp();
				break;
			}
			
			// Every event, even an unhandled action, triggers a redraw, and returning true keeps
			// the rest of the gesture coming to this view.
			invalidate();
			return true;
		}
		
		
		
	}
	
	/**
	 * Point with fixed coordinates and a changeable draw flag.
	 */
	public class drawPoint {
		private final float x, y;
		
		private boolean draw;

		public drawPoint(float x, float y, boolean draw) {
			super();
			this.x = x;
			this.y = y;
			this.draw = draw;
		}
		
		public float getX() {
			return x;
		}

		public boolean isDraw() {
			return draw;
		}

		public float getY() {
			return y;
		}

		public void setDraw(boolean draw) {
			this.draw = draw;
		}
		
		
	}
}
