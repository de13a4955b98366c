package com.minolio.serviceapp.android.egiftcertificate.intro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGConst;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;
import com.securepreferences.SecurePreferences;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.SeedRegistry;

/**
 * The launcher: shows the logo, marks that the app starts from the beginning, and goes on to the
 * service introduction on the first run and to the wallet afterwards. What it was started with
 * (a push's or a widget's extras) goes along to the next screen.
 */
public class SplashActivity extends Activity {

    private static final long SPLASH_TIME = 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            startNextActivity();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The app starts from the beginning here: the lock screens need not restart it.
        SSGCheckRestart.setBStartBegging(this, true);
        SSGCheckRestart.saveRestartState(this, false);
        AppManager.initiallizeAdvertising();

        mHandler.postDelayed(mNext, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(mNext);
        super.onDestroy();
    }

    private void startNextActivity() {
        SecurePreferences preferences = AppManager.getPreferece();
        Intent next;
        if (preferences.getBoolean(SSGConst.FIRST_RUNNING, true)) {
            preferences.edit()
                    .putBoolean(SSGConst.FIRST_RUNNING, false)
                    .putLong(SSGConst.INSTALL_DATE, System.currentTimeMillis())
                    .commit();
            next = new Intent(this, IntroServiceActivity.class);
            next.putExtra(introExtraKey(), true);
        } else {
            next = new Intent(this, WalletActivity.class);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            next.putExtras(extras);
        }
        startActivity(next);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    /** The name of the boolean extra that keeps IntroServiceActivity open (decoded as it decodes it). */
    private static String introExtraKey() {
        short key = (short) (SeedRegistry.getSeed() ^ 0xffffb712);
        short step = (short) (SeedRegistry.getSeed() ^ 0xffff87cf);
        int[] codePoints = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int encoded = cursor.next();
            CharCodec codec = CharCodec.of(encoded);
            codePoints[index] = codec.fromCode(codec.toCode(encoded) - (index * step ^ key));
            index++;
        }
        return new String(codePoints, 0, index);
    }
}
