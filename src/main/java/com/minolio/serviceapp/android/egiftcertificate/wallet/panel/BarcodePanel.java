/*
 * Shows a full-width barcode sheet for a chosen payment. show fills the logo, name, nickname,
 * balance and coupon views, renders the number into a bitmap, starts a countdown and slides the
 * panel into place. When the countdown ends, the barcode is cleared and a cover view is laid over
 * it. close stops the timer, frees the bitmap, parks the panel off to the right and tells the
 * listener. The bitmap and timer are owned here; each is released before a new one is made, and
 * three open/closed flags record the panel's state for callers.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.CheckableRelativeLayout;

/**
 * The zoomed barcode of the wallet: slides over the panels and shows the barcode of the e-money,
 * card or debit panel that asked for it, with its number, the time it stays valid and the
 * payment's name and balance.
 */
public class BarcodePanel extends FrameLayout implements View.OnClickListener {

	/**
	 * Told after close has run, whether it was started by the close button or by a caller.
	 */
	public interface onBarcodePanelListener {
		void onClosedBarcodePanel();
	}

	private onBarcodePanelListener mListener;

	/**
	 * Exposed to the host; of the two rows, show touches only the coupon row, setting its checked
	 * state and visibility from the coupon status.
	 */
	public CheckableRelativeLayout mUseSsgmoneySet;
	public CheckableRelativeLayout mUseCouponSet;

	private View mBackground;
	private View mMoveableLayout;
	private ImageButton mCloseButton;
	private ImageView mBarcodeImageView;
	private TextView mBarcodeTxtView;
	private TextView mTimerTxtView;
	private TextView mBalanceTxtView;
	private ImageView mLogoImageView;
	private TextView mNameTxtView;
	private TextView mNickNameTxtView;
	private TextView mCouponTxtView;
	private View mLoadingView;
	private View mCoverView;

	private Bitmap mBarcodeBitmap;
	private CountDownTimer mTimer;
	private String mBarcodeNumber;
	private int mPaymentType;
	private EMoneyModel mEMoneyModel;

	/**
	 * show sets all three flags to the open state and close sets them back; setOpened and
	 * setClosed let callers change two of them on their own, so the three need not agree.
	 */
	private boolean isOpen;
	private boolean isOpened;
	private boolean isClosed = true;

	public BarcodePanel(Context context) {
		super(context);
		initViews();
	}

	public BarcodePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public BarcodePanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	private void initViews() {
		inflate(getContext(), R.layout.layout_wallet_barcode_panel, this);
		mBackground = findViewById(R.id.background);
		mMoveableLayout = findViewById(R.id.layout_moveable);
		mCloseButton = (ImageButton) findViewById(R.id.btn_close);
		mCloseButton.setOnClickListener(this);
		mBarcodeImageView = (ImageView) findViewById(R.id.iv_barcode_img);
		mBarcodeTxtView = (TextView) findViewById(R.id.tv_barcode_txt);
		mTimerTxtView = (TextView) findViewById(R.id.tv_timer);
		mBalanceTxtView = (TextView) findViewById(R.id.tv_ssg_money_balance);
		mLogoImageView = (ImageView) findViewById(R.id.iv_logo_card);
		mNameTxtView = (TextView) findViewById(R.id.tv_card_name);
		mNickNameTxtView = (TextView) findViewById(R.id.tv_card_nickname);
		mCouponTxtView = (TextView) findViewById(R.id.tv_coupon_comment);
		mLoadingView = findViewById(R.id.view_loading);
		mCoverView = findViewById(R.id.view_cover);
		mUseSsgmoneySet = (CheckableRelativeLayout) findViewById(R.id.rl_use_ssgmoney_setting);
		mUseCouponSet = (CheckableRelativeLayout) findViewById(R.id.rl_use_coupon_setting);
		// Both overlays start hidden; setBarcodeNumber hides the loading view and the timer's
		// finish shows the cover.
		mLoadingView.setVisibility(View.GONE);
		mCoverView.setVisibility(View.GONE);
	}

	public void setOnBarcodePanelListener(onBarcodePanelListener listener) {
		mListener = listener;
	}

	/**
	 * The number argument becomes the balance text. The cover view is not touched here, so a cover
	 * left by an expired timer stays until a barcode is rendered or the panel is closed.
	 */
	public void show(String barcodeNo, long cacheTime, String number, int imageRes, String name, String nickName,
			String phoneNo, String txNaNumber, int paymentType, int couponStatus, String couponOnMsg,
			String couponOffMsg, EMoneyModel eMoneyModel) {
		mPaymentType = paymentType;
		mEMoneyModel = eMoneyModel;
		isOpen = true;
		isOpened = true;
		isClosed = false;

		if (imageRes > 0) {
			mLogoImageView.setImageResource(imageRes);
			mLogoImageView.setVisibility(View.VISIBLE);
		} else {
			mLogoImageView.setVisibility(View.GONE);
		}
		mNameTxtView.setText(TextUtils.isEmpty(name) ? "" : name);
		mNickNameTxtView.setText(TextUtils.isEmpty(nickName) ? "" : nickName);
		mBalanceTxtView.setText(TextUtils.isEmpty(number) ? "" : number);
		// Coupon status 0 picks the on message and any other value picks the off one; only status
		// 1 checks the row and only status 3 hides it. For example, status 2 shows the off message
		// with the row visible and unchecked.
		mCouponTxtView.setText(couponStatus == 0 ? couponOnMsg : couponOffMsg);
		mUseCouponSet.setChecked(couponStatus == 1);
		mUseCouponSet.setVisibility(couponStatus == 3 ? View.GONE : View.VISIBLE);

		setBarcodeNumber(barcodeNo);
		startTimer(cacheTime);

		// Slide back from the off-screen X that close left, and make the background opaque again.
		setX(0);
		setVisibility(View.VISIBLE);
		mBackground.setAlpha(1.0f);
		mMoveableLayout.setX(0);
	}

	/**
	 * The number is stored even when empty, but an empty number returns before any view changes,
	 * so the old text, image and loading view stay until a real number arrives.
	 */
	public void setBarcodeNumber(String barcodeNo) {
		mBarcodeNumber = barcodeNo;
		if (TextUtils.isEmpty(barcodeNo)) {
			return;
		}
		mBarcodeTxtView.setText(barcodeNo);
		// The old bitmap is freed first, so only one barcode bitmap is held at a time.
		recycleBarcodeImage();
		// Before layout the view's size is 0, so the bitmap falls back to the screen width and a
		// quarter of that in height. For example, a 1080-pixel-wide screen gives a 1080 by 270
		// barcode.
		int width = mBarcodeImageView.getWidth() > 0 ? mBarcodeImageView.getWidth() : getResources().getDisplayMetrics().widthPixels;
		int height = mBarcodeImageView.getHeight() > 0 ? mBarcodeImageView.getHeight() : width / 4;
		mBarcodeBitmap = Utils.createBarcodeBitmap(barcodeNo, width, height);
		mBarcodeImageView.setImageBitmap(mBarcodeBitmap);
		mCoverView.setVisibility(View.GONE);
		hideLoading(true);
	}

	public String getBarcodeNumber() {
		return mBarcodeNumber;
	}

	public int getPaymentType() {
		return mPaymentType;
	}

	public EMoneyModel getEMoneyModel() {
		return mEMoneyModel;
	}

	/**
	 * Any running timer is stopped first, or its finish would clear the barcode just shown. A time
	 * of zero or less leaves the timer text empty and sets no expiry.
	 */
	private void startTimer(long cacheTime) {
		stopTimer();
		if (cacheTime <= 0) {
			mTimerTxtView.setText("");
			return;
		}
		mTimer = new CountDownTimer(cacheTime, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// Shows whole seconds left as minutes and two-digit seconds; for example, 95000 ms
				// left gives 95 s and the text 1:35.
				long seconds = millisUntilFinished / 1000;
				mTimerTxtView.setText(String.format("%d:%02d", seconds / 60, seconds % 60));
			}

			@Override
			public void onFinish() {
				mTimerTxtView.setText("0:00");
				// On expiry the number and bitmap are dropped and the cover is shown, so the
				// expired code is no longer displayed.
				clearBarcode();
				setEmptyCoverVisible(true);
			}
		};
		mTimer.start();
	}

	private void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	private void recycleBarcodeImage() {
		if (mBarcodeBitmap != null) {
			// The image view lets go of the bitmap before it is recycled, since drawing a recycled
			// bitmap throws.
			mBarcodeImageView.setImageBitmap(null);
			mBarcodeBitmap.recycle();
			mBarcodeBitmap = null;
		}
	}

	public void clearBarcode() {
		mBarcodeNumber = null;
		mBarcodeTxtView.setText("");
		recycleBarcodeImage();
	}

	public void setEmptyCoverVisible(boolean visible) {
		mCoverView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void hideLoading(boolean hide) {
		mLoadingView.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	public boolean isOpen() {
		return isOpen;
	}

	public boolean isOpened() {
		return isOpened;
	}

	public void setOpened(boolean opened) {
		isOpened = opened;
	}

	public boolean isClosed() {
		return isClosed;
	}

	public void setClosed(boolean closed) {
		isClosed = closed;
	}

	public void close() {
		isOpen = false;
		isOpened = false;
		isClosed = true;
		// Stopping the timer here keeps its finish from showing the cover on a closed panel.
		stopTimer();
		clearBarcode();
		setEmptyCoverVisible(false);
		mBackground.setAlpha(0.0f);
		// Parks the panel one width to the right, using the screen width if the panel has not been
		// laid out yet.
		setX(getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
		if (mListener != null) {
			mListener.onClosedBarcodePanel();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_close) {
			close();
		}
	}
}
