/*
 * Shows the mobile financial service introduction screen, which only stays open when its launching
 * intent carries a true boolean extra. On creation it sets the layout and shows a toast if
 * AppManager reports direct card registration. It then builds the extra's name at runtime from the
 * seed and reads that extra. The back button stops V3 mobile plus, if it is running, before the
 * default back handling.
 */
package com.minolio.serviceapp.android.egiftcertificate.intro;

import android.content.Intent;
import android.os.Bundle;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.SeedRegistry;

/**
 * 모바일 금융 서비스 소개 화면
 */
public class IntroServiceActivity extends LockFragmentActivity
{
	@Override
	public void onBackPressed() 
	{
		if ( AppManager.isRunV3() )
		{
			AppManager.stopV3MobilePlus();
		}
		
		// The V3 stop above runs first, so it happens before the screen closes.
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce_service);

		if (AppManager.getDirectRegisterCard()) {
			SSGToast.showToast(this, this.getResources().getString(R.string.input_mobile_card_join), 1);
		}

		Intent intent = getIntent();

		// Decode the name of the boolean extra
		short key = (short) (SeedRegistry.getSeed() ^ 0xffffb712);
		// Key and step both come from the same registry seed, each XORed with its own fixed mask.
		short step = (short) (SeedRegistry.getSeed() ^ 0xffff87cf);
		int[] codePoints = new int["".length()];
		CharCursor cursor = new CharCursor("");
		int index = 0;
		while (cursor.hasNext()) {
			int encoded = cursor.next();
			CharCodec codec = CharCodec.of(encoded);
			// Multiplication binds tighter than XOR, so the offset is (index*step)^key; at index 0
			// it is just key.
			codePoints[index] = codec.fromCode(codec.toCode(encoded) - (index * step ^ key));
			index++;
		}
		// Only the first index slots are used, which matches the number of characters read.
		String extraKey = new String(codePoints, 0, index);

		// If the extra is absent, the default false is returned, so the screen closes.
		boolean extraFlag = intent.getBooleanExtra(extraKey, false);

		if (extraFlag == false) {
			finish();
		}
	}

}
