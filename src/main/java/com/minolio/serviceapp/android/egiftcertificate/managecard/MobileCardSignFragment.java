/*
 * Shows the sign pad, tracks whether anything has been drawn, and returns the drawing as a PNG
 * Base64 extra. The draw listener flips the OK button color and the hint, and the hint's
 * visibility is what the OK click checks before encoding the bitmap and finishing with RESULT_OK.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGConst;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.widget.PaintView;

import java.io.ByteArrayOutputStream;

/**
 * 모바일카드 등록 시 서명을 받는 화면 (SignActivity의 서명판을 MobileCardSignActivity 안에서 보여준다).
 * [확인] 시 서명 이미지를 PNG Base64로 돌려주고, [취소] 시 등록을 멈출지 묻는다.
 */
public class MobileCardSignFragment extends SSGFragment implements View.OnClickListener {

	private PaintView mPaint;
	private Button mBtnOk;
	/**
	 * Its visibility doubles as the "nothing drawn yet" flag read by onClick.
	 */
	private TextView tvPlzSign;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_sign_view, container, false);

		tvPlzSign = (TextView) view.findViewById(R.id.tv_plzSign);
		mBtnOk = (Button) view.findViewById(R.id.btn_ok);
		mBtnOk.setOnClickListener(this);
		((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(this);
		((ImageView) view.findViewById(R.id.iv_refresh)).setOnClickListener(this);

		mPaint = (PaintView) view.findViewById(R.id.signView);
		// 3 dp is converted to pixels, so on a display of density 2.0 the stroke is 6 px wide.
		mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
				getResources().getDisplayMetrics()));
		mPaint.setOnDrawListener(new PaintView.OnDrawListener() {
			@Override
			public void onPathChanged() {
				// A drawn path enables the look of OK and hides the hint, which unlocks the OK
				// click.
				mBtnOk.setTextColor(getResources().getColor(R.color.white));
				tvPlzSign.setVisibility(View.GONE);
			}

			@Override
			public void onCleared() {
				mBtnOk.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
				tvPlzSign.setVisibility(View.VISIBLE);
			}
		});
		return view;
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.btn_cancel) {
			((MobileCardSignActivity) getActivity()).showBackConfirmDialog();
		} else if (viewId == R.id.iv_refresh) {
			// Clears the pad; the hint and OK color follow only through the listener's onCleared.
			mPaint.clear();
		} else if (viewId == R.id.btn_ok) {
			// A still-visible hint means nothing is drawn, so the toast shows and no result is
			// set.
			if (tvPlzSign.getVisibility() != View.GONE) {
				SSGToast.showToast(getActivity(), getString(R.string.register_card_error_msg_05), Toast.LENGTH_SHORT);
				return;
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			mPaint.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, baos);

			Intent data = new Intent();
			// NO_WRAP keeps the Base64 text on one line with no line breaks.
			data.putExtra(SSGConst.COULMN_NM_SIGN, Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP));
			getActivity().setResult(Activity.RESULT_OK, data);
			getActivity().finish();
		}
	}
}
