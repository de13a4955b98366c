/*
 * Draws up to two bitmap tiles, a main one and a fake one, each placed over the same background
 * image at its own position. Callers set positions, the shared tile size and resource ids through
 * setters. dispatchDraw decodes the resources on every pass and recycles them right after.
 * Measuring returns fixed sizes under AT_MOST specs. The XML constructor reads one attribute into
 * text, with the attribute name built by decodeString.
 */
package com.melvivio.nfilter.command.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public class NFilterToolTipView extends View {
	
	private String text = null;

	private int x;
	private int y;
	
	private int fakeX;
	private int fakeY;
	
	private int resourceId;
	private int fakeResourceId;
	private int bgResourceId;

	private int bitmapWidth;	
	private int bitmapHeight;

	public NFilterToolTipView(Context context) {
		super(context);
	}

	public NFilterToolTipView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NFilterToolTipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// attrs must be non-null here. The attribute is read with no namespace, and text is null
		// when it is absent. The one-argument constructor leaves text null.
		text = attrs.getAttributeValue(null, decodeString().intern());
	}
	
	@Override
	protected void onFinishInflate() {
		// Runs only after XML inflation and makes the view receive clicks.
		this.setClickable(true);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	};

	@Override
	protected void onDraw(Canvas canvas) {
	}
	
	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int defaultSize = 0;
		// The mode values are the MeasureSpec constants: 0 is UNSPECIFIED, -2147483648 is AT_MOST
		// and 1073741824 is EXACTLY.
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		switch (mode)  {
			// UNSPECIFIED has mode bits of 0, so the spec passed on already equals its size part.
			case 0: {
				// UNSPECIFIED keeps the measure spec value as it is
				break;
			}
			case -2147483648: {
				// AT_MOST ignores the offered limit and uses a fixed height of 20 pixels. The
				// width switch below uses 100 in the same case.
				heightMeasureSpec = 20;
				break;
			}
			case 1073741824: {
				heightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
				break;
			}
			default: {
				heightMeasureSpec = defaultSize;
			}
		}

		mode = MeasureSpec.getMode(widthMeasureSpec);
		switch (mode)  {
			case 0: {
				break;
			}

			case -2147483648: {
				widthMeasureSpec = 100;
				break;
			}

			case 1073741824: {
				widthMeasureSpec = MeasureSpec.getSize(widthMeasureSpec);
				break;
			}

			default: {
				widthMeasureSpec = defaultSize;
			}
		}
		// By this point both values are plain pixel sizes rather than encoded specs.
		this.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}

	
	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {

		// The main tile is drawn only when both its image id and background id are positive.
		// Bitmaps are decoded anew on each draw and recycled right after, so none are held between
		// passes.
		if (resourceId > 0 && bgResourceId > 0) {
			
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resourceId);
			Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), bgResourceId);

			canvas.drawBitmap(bgBitmap, null, new Rect(x, y, x + bitmapWidth, y
					+ bitmapHeight), null);
			// The image is inset 10 pixels on every side of the background rectangle. For example,
			// a 100 by 80 tile at (0, 0) draws the image into (10, 10) to (90, 70).
			canvas.drawBitmap(bitmap, null, new Rect(x + 10, y + 10, x + bitmapWidth - 10, y	+ bitmapHeight - 10), null);

			bitmap.recycle();
			bgBitmap.recycle();

		}
		// The fake tile reuses the same size and background id but has its own position and image
		// id.
		if (fakeResourceId > 0) {
			Bitmap bitmap = BitmapFactory
					.decodeResource(getResources(), fakeResourceId);
			Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), bgResourceId);

			canvas.drawBitmap(bgBitmap, null, new Rect(fakeX, fakeY, fakeX
					+ bitmapWidth, fakeY + bitmapHeight), null);
			canvas.drawBitmap(bitmap, null, new Rect(fakeX + 10, fakeY + 10, fakeX + bitmapWidth - 10,	fakeY + bitmapHeight - 10), null);
			
			bitmap.recycle();
			bgBitmap.recycle();

		}

		// Requests another draw after each pass, so the view keeps redrawing and changes made
		// through the setters appear without a separate invalidate.
		this.invalidate();
	};
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setFakeX(int fakeX) {
		this.fakeX = fakeX;
	}
	
	public void setFakeY(int fakeY) {
		this.fakeY = fakeY;
	}

	public int getBitmapWidth() {
		return bitmapWidth;
	}
	
	public void setBitmapWidth(int bitmapWidth) {
		this.bitmapWidth = bitmapWidth;
	}

	public int getBitmapHeight() {
		return bitmapHeight;
	}
	
	public void setBitmapHeight(int bitmapHeight) {
		this.bitmapHeight = bitmapHeight;
	}


	public void setResourceID(int resourceID) {
		this.resourceId = resourceID;
	}

	public void setFakeResourceID(int fakeResourceID) {
		this.fakeResourceId = fakeResourceID;
	}

	public void setBgResourceID(int bgResourceID) {
		this.bgResourceId = bgResourceID;
	}

	private static final byte[] stringTable = {15, -47, -5, -32, 17, -17, 6};

	// Decodes the obfuscated attribute name from the string table.
	private static String decodeString() {
		// Builds a fixed four-character name. It starts at code 116, and each next code adds 2
		// minus the table entry at index 4, then 5, then 6. Entries 0 to 3 are never read.
		byte[] decodeKeyTable = stringTable;
		byte[] chArray = new byte[4];
		int decodeLockLength = 3;
		int arrayIdx = -1;
		int key = 116;
		while(true) {
			chArray[++arrayIdx] = (byte)key;
			if (arrayIdx == 3) {
				break;
			}
			key += -decodeKeyTable[ ++decodeLockLength] + 2;
		}
		// With a high byte of 0, each byte becomes a char from 0 to 255.
		return new String(chArray, 0);
	}
}
