/*
 * Hosts the sign-up screens as fragments in one container and screens the device before showing
 * any of them. onCreate runs checkSuperUser, which tries file, command and build-tag checks in
 * turn, each on strings rebuilt at runtime by decode. If any check matches, a dialog that cannot
 * be dismissed offers only a button that ends the process. Otherwise the intent action picks the
 * first screen: password setting (given the intent extras), user login, or the agreement policy.
 * Fragments then call onNext with one of the ids below, and getFragment turns each id into a new
 * page wired back to this activity.
 */
package com.minolio.serviceapp.android.egiftcertificate.signup;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.config.FidoTermsFragment;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.io.File;

import codec.AlphaSeed;
import codec.BetaSeed;
import codec.CharIterator;
import codec.CharTransform;
import codec.DeltaSeed;
import codec.EpsilonSeed;
import codec.EtaSeed;
import codec.GammaSeed;
import codec.KeyTable;
import codec.ThetaSeed;
import codec.ZetaSeed;

public class SignUpActivity extends SSGActivity implements FragmentCallback  {

    /**
     * Screen ids shared by getFragment and onNext; COMPLATE_SIGN_IN has no page and instead
     * finishes the activity.
     */
    static final int FRAGMENT_AGREEMENT_POLICY = 50000;
    static final int FRAGMENT_INPUT_USER_INFO = 50001;
    static final int FRAGMENT_SETTING_PASSWORD = 50002;
    static final int COMPLATE_SIGN_IN = 50003;
    static final int FRAGMENT_CONFIG_AGREEMENT_FIDO = 50004;
    static final int FRAGMENT_USER_LOGIN = 50005;

    /**
     * Intent action read in onCreate, compared against two decoded strings to choose the first
     * screen.
     */
    private String mAction;
    /**
     * Intent extras, which are null when the intent carries none; only the password-setting screen
     * receives them.
     */
    private Bundle mBundle;

    /**
     * Points to the most recently created instance, since onCreate assigns it before anything
     * else.
     */
    public static Context context;

    /** Offset added to the code of the character at a given index while decoding. */
    private interface CodeOffset {
        int at(int index);
    }

    /** Decodes an obfuscated string, shifting each character's code by an index-dependent offset. */
    private static String decode(String encoded, CodeOffset offset) {
        // Sized by UTF-16 length, which is never less than the number of code points, so only the
        // first index slots are filled and passed to the String constructor.
        int[] codePoints = new int[encoded.length()];
        CharIterator iterator = new CharIterator(encoded);
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Each code point is mapped to a code by the transform chosen for it, shifted by the
            // offset for its position, then mapped back; with an offset of seed + index and a seed
            // of 5, position 0 shifts by 5 and position 3 by 8.
            codePoints[index] = transform.fromCode(transform.toCode(codePoint) + offset.at(index));
            index++;
        }
        return new String(codePoints, 0, index);
    }

    private static boolean checkRootedFiles() {
        String[] suPaths = new String[13];
        // XOR with the constant is narrowed to a signed 16-bit short, then widened back to int
        // inside the offset lambda.
        final short seed1 = (short) (DeltaSeed.value() ^ 0xffff836b);
        suPaths[0] = decode("", index -> seed1 + seed1 + index);
        final short seed2 = (short) (AlphaSeed.value() ^ 0xffffcbde);
        final short seed3 = (short) (AlphaSeed.value() ^ 0xffffd53c);
        suPaths[1] = decode("", index -> index * seed3 ^ seed2);
        final short seed4 = (short) (GammaSeed.value() ^ 0xffffa238);
        suPaths[2] = decode("", index -> seed4 + seed4 + seed4 + index);
        final short seed5 = (short) (AlphaSeed.value() ^ 0xffffa01f);
        final short seed6 = (short) (AlphaSeed.value() ^ 0xffffbbfa);
        // Addition binds tighter than XOR, so the key entry is XORed with seed5 + seed5 + index *
        // seed6 as a whole; the key table repeats once index passes its length.
        suPaths[3] = decode("", index -> KeyTable.KEYS[index % KeyTable.KEYS.length] ^ seed5 + seed5 + index * seed6);
        final short seed7 = (short) (EpsilonSeed.value() ^ 0xffff8521);
        suPaths[4] = decode("", index -> -(KeyTable.KEYS[index % KeyTable.KEYS.length] ^ seed7 + index));
        final short seed8 = (short) (AlphaSeed.value() ^ 0xffff9958);
        suPaths[5] = decode("", index -> seed8 ^ index);
        final short seed9 = (short) (EtaSeed.value() ^ 0x205e);
        final short seed10 = (short) (EtaSeed.value() ^ 0x6138);
        suPaths[6] = decode("", index -> -(seed9 + index) - seed10);
        final short seed11 = (short) (BetaSeed.value() ^ 0x4f72);
        suPaths[7] = decode("", index -> -(seed11 + index));
        final short seed12 = (short) (ZetaSeed.value() ^ 0xffffe561);
        final short seed13 = (short) (ZetaSeed.value() ^ 0xffff9c59);
        suPaths[8] = decode("", index -> -(seed12 + index) + seed13);
        final short seed14 = (short) (DeltaSeed.value() ^ 0xffffd985);
        final short seed15 = (short) (DeltaSeed.value() ^ 0xffffa449);
        suPaths[9] = decode("", index -> -(KeyTable.KEYS[index % KeyTable.KEYS.length] ^ index * seed15 + seed14));
        final short seed16 = (short) (ThetaSeed.value() ^ 0x5bf);
        final short seed17 = (short) (ThetaSeed.value() ^ 0x66e4);
        suPaths[10] = decode("", index -> -(index * seed17 ^ seed16));
        final short seed18 = (short) (EpsilonSeed.value() ^ 0xffffe937);
        suPaths[11] = decode("", index -> seed18 + index);
        final short seed19 = (short) (ZetaSeed.value() ^ 0xffffa1aa);
        final short seed20 = (short) (ZetaSeed.value() ^ 0xffff8294);
        suPaths[12] = decode("", index -> seed19 + index - seed20);
        // Returns true at the first path that exists, so later paths are not touched.
        for (String path : suPaths) if (new File(path).exists()) return true;
        return false;
    }

    /**
     * Short-circuits in the order files, command, tags, returning true at the first match.
     */
    public static boolean checkSuperUser() {
        if (checkRootedFiles()) return true;
        if (checkSuperUserCommand()) return true;
        if (checkTags()) return true;
        return false;
    }

    private static boolean checkSuperUserCommand() {
        Runtime runtime;
        try {
            runtime = Runtime.getRuntime();
        } catch (Exception e){
            return false;
        } catch (Error e){
            return false;
        }
        final short seed = (short) (ZetaSeed.value() ^ 0xffffc708);
        String command = decode("", index -> -(seed ^ index));
        try {
            // Counts only a successful start of the process as a match; the process is not waited
            // on and its output is not read.
            runtime.exec(command);
            return true;
        } catch (Exception e){
            return false;
        } catch (Error e){
            return false;
        }

    }

    private static boolean checkTags() {
        String buildTags = Build.TAGS;

        // Build.TAGS can be null, in which case this check never matches.
        if (buildTags != null) {
            final short seed = (short) (EtaSeed.value() ^ 0x5f60);
            if (buildTags.contains(decode("", index -> KeyTable.KEYS[index % KeyTable.KEYS.length] ^ seed + seed + index)))
                return true;
        }
        return false;
    }

    @Override
	protected SSGFragment getFragment(int fragment) {
		// Stays null for COMPLATE_SIGN_IN and any unknown id.
		SSGFragment page = null;
		switch (fragment) {
		case FRAGMENT_AGREEMENT_POLICY:
			page = new AgreementPolicyFragment();
			// Registering this activity as listener routes the page's onNext calls back here.
			page.setFragmentListener(this);
			break;
		case FRAGMENT_INPUT_USER_INFO:
			page = new InputInfoFragment();
			page.setFragmentListener(this);
			break;
		case FRAGMENT_SETTING_PASSWORD:
			page = new SettingPasswordFragment();
			page.setFragmentListener(this);
			break;

		case FRAGMENT_CONFIG_AGREEMENT_FIDO:
			page = new FidoTermsFragment();
			page.setFragmentListener(this);
			break;

		case FRAGMENT_USER_LOGIN:
			page = new UserLoginFragment();
			page.setFragmentListener(this);
			break;
		default:
			break;
		}
		return page;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Set before the device checks so the static field is valid even when the exit dialog is
        // shown.
        context = this;

		setContentView(R.layout.activity_fragment);

		overridePendingTransition(R.anim.enter, R.anim.exit);
		
		Intent intent = getIntent();

		mAction = intent.getAction();

		mBundle = new Bundle();
		mBundle = intent.getExtras();

		//rooting 기기 체크
        if(checkSuperUser()) {

            SSGAlertDialog.Builder alertBuilder = new SSGAlertDialog.Builder(SignUpActivity.this)
                    .setMessage(R.string.error_msg_rooted)
                    .setCancelable(false);
            DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Terminates the whole process rather than just finishing this
                            // activity.
                            System.exit(0);
                        }
                    };
            final short seed = (short) (DeltaSeed.value() ^ 0xffff8c6e);
            alertBuilder.setPositiveButton(decode("", index -> -(seed + seed + index)), exitListener).create().show();
        } else {

            final short seed = (short) (GammaSeed.value() ^ 0xffffde0e);
            final short seed2 = (short) (GammaSeed.value() ^ 0xfffff583);
            // The extras go only to this screen; the login and policy screens start with a null
            // bundle.
            if (mAction.equals(decode("", index -> seed + index + seed2))) {
                addFragment(FRAGMENT_SETTING_PASSWORD, mBundle);
            } else {
                final short loginSeed = (short) (BetaSeed.value() ^ 0xa52);
                if (mAction.equals(decode("", index -> -(loginSeed + loginSeed + loginSeed + index)))) {
                    addFragment(FRAGMENT_USER_LOGIN, null);
                } else {
                    // Any action that matches neither decoded string falls back to the agreement
                    // policy screen.
                    addFragment(FRAGMENT_AGREEMENT_POLICY, null);
                }
            }
        }
	}

	@Override
	public void onNext(int fragment, Bundle bundle, int fagOption) {
		switch (fragment) {
        case FRAGMENT_SETTING_PASSWORD:
			// The password screen goes through a dedicated path with the flag set to true instead
			// of a plain add or replace.
			addPasswordFragment(fragment, bundle, true);
			break;
		
		case COMPLATE_SIGN_IN:
			finish();
			break;


		case FRAGMENT_CONFIG_AGREEMENT_FIDO: // fido 이용 약관
			// FIDO terms are added rather than replaced, unlike the default branch.
			addFragment(fragment, bundle);
			break;

		default:
			// Every other id, including those for input, login and policy, replaces the current
			// page with the flag set to false.
			replaceFragment(fragment, bundle, false);
			break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		getSupportFragmentManager().findFragmentById(R.id.layout_container);
	}

	/**
	 * 지문인식 사용 콜백
	 */
	public void setFingerprintChecked(boolean isChecked){
		final short checkedSeed = (short) (DeltaSeed.value() ^ 0xffffca84);
		Logger.logDebug(decode("", index -> checkedSeed + checkedSeed + index) + isChecked);
		final short countSeed = (short) (EpsilonSeed.value() ^ 0xffffeb1d);
		final short countStep = (short) (EpsilonSeed.value() ^ 0xffffcf61);
		Logger.logDebug(decode("", index -> index * countStep ^ countSeed) + getSupportFragmentManager().getBackStackEntryCount());
		// Reads the entry one below the top, so it expects at least two entries on the back stack;
		// with three entries it reads index 1.
		String fragmenrName = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount()-2).getName();
		// The back-stack entry name is used as the fragment tag, so both must have been set to the
		// same value when the page was added.
		Fragment frag = getSupportFragmentManager().findFragmentByTag(fragmenrName);
		final short nameSeed = (short) (BetaSeed.value() ^ 0xb8b);
		Logger.logDebug(decode("", index -> nameSeed + nameSeed + nameSeed + index) + fragmenrName);
		// Forwarding happens only when that page is the password-setting fragment; any other page
		// makes this a log-only call.
		if(frag instanceof SettingPasswordFragment){
			final short passwordSeed = (short) (AlphaSeed.value() ^ 0xffff9b3e);
			final short passwordStep = (short) (AlphaSeed.value() ^ 0xffffe5bd);
			Logger.logDebug(decode("", index -> KeyTable.KEYS[index % KeyTable.KEYS.length] ^ passwordSeed + passwordSeed + index * passwordStep) + fragmenrName);
			((SettingPasswordFragment)frag).setFingerprintChecked(isChecked);
		}
	}

	/**
	 * Callback that takes the text of a received message.
	 */
	interface OnSMSReceiveListener {
		void onSmsReceived(String message);
	}
}
