/*
 * Shows a sliding overlay with a barcode and three point balances. showBarcodePanel marks the
 * panel open, fills its texts and bitmap through setBarcode, and moves the whole view to x=0. It
 * then fades the background in while the inner layout slides from the right edge to a 32.5 dp
 * inset. hideBarcodePanel, also called by the close button, runs the reverse animation; when it
 * ends, the panel is parked off-screen to the right and the barcode bitmap is recycled. The point
 * suffix, fallback text and barcode display pattern are rebuilt at run time from seeded keys.
 */
package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.Random2;
import app.integrity.RandomSource;
import integrity.SeedSource;

public class BarcodePanel extends FrameLayout implements View.OnClickListener {

	private View mBackground;
	private View mMoveableLayout;
	private TextView mBarcodeTxtView;
	private TextView mAvailablePointView;
	private TextView mTotalPointView;
	private TextView mExtPointView;
	private ImageButton mCloseButton;

	/**
	 * The panel owns this bitmap; recycleBarcodeImage detaches and recycles it after each hide.
	 */
	private Bitmap mBarcodeBitmap;
	private ImageView mBarcodeImageView;

	private boolean isOpen;

	/**
	 * Left inset of the open panel, in dp. calculate converts it once per constructor into pixels.
	 */
	private final float PANEL_X_DP = 32.5f;
	private int mPanelPosition;

	private static final int ANIMATION_DURAITION = 500;

	private void calculate() {
		// The int cast truncates; for example, 32.5 dp at density 3.0 is 97.5 and becomes 97 px.
		this.mPanelPosition = (int) (TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, PANEL_X_DP, getResources()
						.getDisplayMetrics()));
	}

	public BarcodePanel(Context context) {
		super(context);
		calculate();
		intialize();
	}

	public BarcodePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		calculate();
		intialize();
	}

	public BarcodePanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		calculate();
		intialize();
	}

	private View getParentView() {
		return BarcodePanel.this;
	}

	private void intialize() {
		inflate(getContext(), R.layout.layout_shinsegae_point_barcode_zoom,
				this);//this(BarcodePanel->FrameLayout)에 addVeiw
		this.isOpen = false;
		this.mBackground = findViewById(R.id.background);

		// When this check passes, the background starts fully transparent so the first show fades
		// it from 0 to 1.
		if (Utils.isAvailable2()) {
			this.mBackground.setAlpha(0f);
		}

		this.mCloseButton = (ImageButton) findViewById(R.id.btn_close);
		this.mCloseButton.setOnClickListener(this);

		this.mAvailablePointView = (TextView) findViewById(R.id.tv_ub_point);
		this.mTotalPointView = (TextView) findViewById(R.id.tv_t_point);
		this.mExtPointView = (TextView) findViewById(R.id.tv_ext_point);
		this.mBarcodeTxtView = (TextView) findViewById(R.id.tv_barcode_txt);
		this.mBarcodeImageView = (ImageView) findViewById(R.id.iv_barcode_img);
		this.mMoveableLayout = (View) findViewById(R.id.layout_moveable);
	}

	private void recycleBarcodeImage() {
		// The image view is cleared before recycling so it never draws a recycled bitmap. The null
		// check makes repeated calls harmless.
		if (mBarcodeBitmap != null) {
			mBarcodeImageView.setImageBitmap(null);
			mBarcodeBitmap.recycle();
			mBarcodeBitmap = null;
		}
	}

	private void setBarcode(String barcode, String availablePoint,
			String totalPoint, String extPoint) {
		// True for null or empty text.
		boolean isZeroPoint = TextUtils.isEmpty(availablePoint);

		// 포인트 뒤에 붙는 문자열 복원
		short s = (short) (SeedSource.getSeed() ^ 0xffffa189);
		int[] cs = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int i = 0;
		while (cursor.hasNext()) {
			int ch = cursor.next();
			CharCodec codec = CharCodec.of(ch);
			// Each character value is raised by the key XORed with its index.
			cs[i] = codec.toChar((s ^ i) + codec.toValue(ch));
			i++;
		}
		String pointSuffix = new String(cs, 0, i);

		// 포인트가 없을 때 표시할 문자열 복원
		short s2 = (short) (Random2.nextInt() ^ 0x7605);
		short s3 = (short) (Random2.nextInt() ^ 0x198c);
		int[] cs2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int i2 = 0;
		while (cursor2.hasNext()) {
			int ch = cursor2.next();
			CharCodec codec = CharCodec.of(ch);
			// Each character value is lowered by the first key plus its index and by the second
			// key.
			cs2[i2] = codec.toChar(codec.toValue(ch) - (s2 + i2) - s3);
			i2++;
		}
		String fallbackText = new String(cs2, 0, i2);

		// Each balance shows the fallback text when it is null, empty or contains a non-digit. For
		// example, "1200" is grouped and suffixed, while "-5" shows the fallback.
		if (isZeroPoint || !TextUtils.isDigitsOnly(availablePoint)) {
			mAvailablePointView.setText(fallbackText);
		} else {
			mAvailablePointView.setText(Utils.formatGroupedNumber(availablePoint)
					+ pointSuffix);
		}

		if (TextUtils.isEmpty(totalPoint) || !TextUtils.isDigitsOnly(totalPoint)) {
			mTotalPointView.setText(fallbackText);
		} else {
			mTotalPointView.setText(Utils.formatGroupedNumber(totalPoint) + pointSuffix);
		}

		if (TextUtils.isEmpty(extPoint) || !TextUtils.isDigitsOnly(extPoint)) {
			mExtPointView.setText(fallbackText);
		} else {
			mExtPointView.setText(Utils.formatGroupedNumber(extPoint) + pointSuffix);
		}

		// Only a 16-character barcode updates the text and image; any other value leaves both
		// views as they were.
		if (!TextUtils.isEmpty(barcode) && barcode.length() == 16) {
			// 바코드 번호 표시 패턴 복원
			short s4 = (short) (RandomSource.nextInt2() ^ 0x53f2);
			int[] cs3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int i3 = 0;
			while (cursor3.hasNext()) {
				int ch = cursor3.next();
				CharCodec codec = CharCodec.of(ch);
				// Each character value is lowered by the key plus its index.
				cs3[i3] = codec.toChar(codec.toValue(ch) - (s4 + i3));
				i3++;
			}
			String pattern = new String(cs3, 0, i3);
			this.mBarcodeTxtView
					.setText(Utils.maskByPattern(barcode, pattern));

			// The bitmap takes the image view's current size, so the view must already be laid
			// out; before layout, getWidth and getHeight return 0.
			mBarcodeBitmap = Utils.createBarcodeBitmap(barcode,
					this.mBarcodeImageView.getWidth(),
					this.mBarcodeImageView.getHeight());
			this.mBarcodeImageView.setImageBitmap(mBarcodeBitmap);
		}
	}

	public void hideBarcodePanel() {
		this.isOpen = false;
		ViewPropertyAnimator.animate(mBackground)
				.setDuration(ANIMATION_DURAITION).alpha(0.0f);
		ViewPropertyAnimator.animate(mMoveableLayout)
				.setDuration(ANIMATION_DURAITION).x(BarcodePanel.this.getWidth())
				.setListener(new Animator.AnimatorListener() {

					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						// The whole panel is parked off-screen only after the slide ends, and the
						// bitmap is recycled then so the barcode stays visible while it moves.
						BarcodePanel.this.getParentView().setX(
								BarcodePanel.this.getParentView().getWidth());
						recycleBarcodeImage();
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}
				});
	}

	public boolean isOpen() {
		return this.isOpen;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.btn_close:
			hideBarcodePanel();
			break;
		}
	}

	public void showBarcodePanel(String barcode, String availablePoint,
			String totalPoint, String extPoint) {
		// isOpen becomes true before the animation starts, so isOpen reports the new state
		// immediately.
		this.isOpen = true;
		setBarcode(barcode, availablePoint, totalPoint, extPoint);

		// Resets the position, because hiding leaves the panel at x equal to its width.
		getParentView().setX(0);
		mMoveableLayout.setX(BarcodePanel.this.getWidth());
		ViewPropertyAnimator.animate(mBackground)
				.setDuration(ANIMATION_DURAITION).alpha(1.0f)
				.setListener(null);
		// Clearing the listener matters here. hideBarcodePanel sets one on this view's animator,
		// and if it were left in place it would park the panel and recycle the bitmap when the
		// show animation ends.
		ViewPropertyAnimator.animate(mMoveableLayout)
				.setDuration(ANIMATION_DURAITION).x(mPanelPosition)
				.setListener(null);
	}
}
