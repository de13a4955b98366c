/*
 * Shows a card-terms agreement screen and, once the user agrees, sends a card registration request
 * and routes the server's answer. onCreateView reads a title, a message, an agreement type and
 * several flags from the fragment arguments into fields, inflates the layout, and has
 * setupAgreementView show the title and load the message into a WebView through a method found by
 * reflection. The not-agree button finishes the host activity, and the next button calls
 * requestCardRegistration. That method encrypts three values with the HandShakeManager, queues a
 * Volley request, and maps each result or error code to a page change, an activity start or a
 * sendMessage call. The fields filled in onCreateView are read later by the response listener, so
 * they must be set before the next button can be pressed.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import integrity.RandomSeed;
import app.integrity.RandomSource;
import integrity.SeedMixer;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Serves as the click listener for both buttons. The only network work starts from onClick, and
 * onActivityCreated calls initialRequestQueue and initialPreference before mRequestQueue and
 * mPreferences are used there.
 */
public class CardTermFragment extends SSGFragment implements View.OnClickListener, ResultCode {
    
	/**
	 * Put into the bundle that goes with sendMessage(999999999) when the request times out.
	 */
	private static final int REQ_STORE_AGREEMENT = 50001;
	private Button mButtonNotAgree;
	private Button mButtonNext;
	private TextView policyTitle;
	private WebView policyContent;
	
	/**
	 * Shown in policyTitle; it starts empty and holds whatever getString returns in onCreateView,
	 * which is null when the argument key is absent.
	 */
	private String mAgreementTitle = "";
    /**
     * Passed as the second argument of the reflective call that fills policyContent.
     */
    private String mAgreementMsg = "";
    /**
     * Encrypted as its decimal text and sent as the type parameter. Bundle.getLong gives 0 when
     * the key is missing, so the default stays 0.
     */
    private long mCodeAgreementType = 0L;
	/**
	 * Compared with the success flag value; a match sends mBundle on to the next page.
	 */
	private String mTempCardYn;
	/**
	 * Compared with the success flag value after mTempCardYn; a match moves to the next page with
	 * no bundle.
	 */
	private String mCardInputYn;
	/**
	 * True when the arguments contain the permission key at all, whatever its value; it is checked
	 * only after both string flags fail to match.
	 */
	private boolean mNoPermissionCamera = false;
    /**
     * Nested bundle from the arguments, forwarded only on the temp-card success branch; it may be
     * null.
     */
    private Bundle mBundle;
    
    /**
     * Builds the encrypted parameters and queues the registration request. Each exit path
     * dismisses mProgress: both catch blocks, the response listener and the error listener. Any
     * exception while building the parameters or queueing the request ends in sendMessage(10000).
     */
    private void requestCardRegistration(){
        // Each block below decodes an obfuscated string.
        String encryptKey;
        {
            // Each character from the cursor is turned into a code point, shifted by a
            // seed-derived key plus its position i, and encoded again. The result keeps i code
            // points, so its length equals the number of characters read. The other string blocks
            // in this class follow the same shape with different shift formulas.
            short key = (short) (SeedState.seed() ^ 0xffffd03b);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[i] = codec.encode(key + key + i + codec.decode(ch));
                i++;
            }
            encryptKey = new String(codes, 0, i);
        }
        // Shown before the encryption step, so an early return after a failure has to dismiss it
        // first.
        mProgress.show();
        HandShakeManager ssgmgr = AppManager.getHandShakeManager();
        byte[] type = null;
        byte[] prefValue = null;
        byte[] fixedParam = null;
        String prefKey;
        {
            short key = (short) (SeedMixer.seed() ^ 0x7b0f);
            short shift = (short) (SeedMixer.seed() ^ 0x3d28);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[i] = codec.encode((i * shift ^ key) + codec.decode(ch));
                i++;
            }
            prefKey = new String(codes, 0, i);
        }
        try{
        	// getString returns null when the preference is absent. The getBytes call then throws
        	// a NullPointerException, which the catch below turns into sendMessage(10000) with no
        	// request sent.
        	prefValue = ssgmgr.encrypt(encryptKey, mPreferences.getString(prefKey, null).getBytes());
        	// The long is sent as its decimal text, so a type of 3 is encrypted as the single byte
        	// string "3".
        	type = ssgmgr.encrypt(encryptKey, String.valueOf(mCodeAgreementType).getBytes());
        }catch(Exception e){
        	// Returns at once, so no request is queued when either value fails to encrypt.
        	mProgress.dismiss();
    		sendMessage(10000);
    		return;
        }
        String fixedText;
        {
            short key = (short) (MersenneRandom.seed() ^ 0xffffc581);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int i = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[i] = codec.encode(key + key + key + i + codec.decode(ch));
                i++;
            }
            fixedText = new String(codes, 0, i);
        }
        // One try covers both the third encryption and the enqueue, so a failure in either reaches
        // the catch at the end of the method.
        try {
        	fixedParam = ssgmgr.encrypt(encryptKey, fixedText.getBytes());

        // setCardRegClause gets the three encrypted arrays and both listeners, and add only queues
        // the request. The listeners run later, after this method has already returned.
        mRequestQueue.add(HttpHelper.setCardRegClause(prefValue, type, fixedParam, new Response.Listener<BaseVO>() {

            @Override
            public void onResponse(BaseVO response) {
            	// Dismissed first so that every result code below leaves the progress indicator
            	// closed.
            	mProgress.dismiss();
            	// Code 0 is success. Codes 17, 999 and 2999 carry extra response fields. Every
            	// other code passes only its result message on.
            	switch(response.getResultCode()){
            	case 0: {
            		String flagValue;
            		{
            			short key = (short) (SeedState.seed() ^ 0xffffdf61);
            			int[] codes = new int["".length()];
            			CharCursor cursor = new CharCursor("");
            			int i = 0;
            			while (cursor.hasNext()) {
            				int ch = cursor.next();
            				CharCodec codec = CharCodec.of(ch);
            				codes[i] = codec.encode(codec.decode(ch) - (key + key + i));
            				i++;
            			}
            			flagValue = new String(codes, 0, i);
            		}
            		// The checks run in order, and the first match wins. The temp-card match
            		// forwards mBundle, while the card-input and no-camera-permission cases open
            		// the same page without a bundle. If mTempCardYn or mCardInputYn is null,
            		// equals returns false and the next check runs.
            		if (flagValue.equals(mTempCardYn))
							replaceNextPage(50003, mBundle);
            		else if (flagValue.equals(mCardInputYn))
						replaceNextPage(50003, null);
            		else if(mNoPermissionCamera)
						replaceNextPage(50003, null);
            		else{
            			String storedKey;
            			{
            				short key = (short) (RandomSource.seed() ^ 0x46d0);
            				short shift = (short) (RandomSource.seed() ^ 0x1c47);
            				int[] codes = new int["".length()];
            				CharCursor cursor = new CharCursor("");
            				int i = 0;
            				while (cursor.hasNext()) {
            					int ch = cursor.next();
            					CharCodec codec = CharCodec.of(ch);
            					codes[i] = codec.encode(key + i + codec.decode(ch) + shift);
            					i++;
            				}
            				storedKey = new String(codes, 0, i);
            			}
            			String storedDefault;
            			{
            				short key = (short) (MersenneRandom.seed() ^ 0xffff82c2);
            				int[] codes = new int["".length()];
            				CharCursor cursor = new CharCursor("");
            				int i = 0;
            				while (cursor.hasNext()) {
            					int ch = cursor.next();
            					CharCodec codec = CharCodec.of(ch);
            					codes[i] = codec.encode(codec.decode(ch) - (key + key + key + i));
            					i++;
            				}
            				storedDefault = new String(codes, 0, i);
            			}
            			// storedDefault is returned when the preference key is missing, so the
            			// comparison always has a non-null string. If it matches flagValue, an
            			// activity is started; otherwise page 50009 is shown.
            			if (flagValue.equals(mPreferences.getString(storedKey, storedDefault))) {
            				String action;
            				{
            					short key = (short) (RandomSeed.seed() ^ 0x6448);
            					int[] codes = new int["".length()];
            					CharCursor cursor = new CharCursor("");
            					int i = 0;
            					while (cursor.hasNext()) {
            						int ch = cursor.next();
            						CharCodec codec = CharCodec.of(ch);
            						codes[i] = codec.encode(key + key + i + codec.decode(ch));
            						i++;
            					}
            					action = new String(codes, 0, i);
            				}
            				// The intent carries one int entry of 260 and four string entries,
            				// each under its own built key.
            				Intent intent = new Intent(action);
            				Bundle data = new Bundle();
            				String intKey;
            				{
            					short key = (short) (SeedSource.seed() ^ 0xffffeac3);
            					short shift = (short) (SeedSource.seed() ^ 0xffffbe9a);
            					int[] codes = new int["".length()];
            					CharCursor cursor = new CharCursor("");
            					int i = 0;
            					while (cursor.hasNext()) {
            						int ch = cursor.next();
            						CharCodec codec = CharCodec.of(ch);
            						codes[i] = codec.encode((i * shift ^ key) + codec.decode(ch));
            						i++;
            					}
            					intKey = new String(codes, 0, i);
            				}
            				data.putInt(intKey, 260);
            				String firstKey;
            				{
            					short key = (short) (SeedRegistry.seed() ^ 0xffffd669);
            					int[] codes = new int["".length()];
            					CharCursor cursor = new CharCursor("");
            					int i = 0;
            					while (cursor.hasNext()) {
            						int ch = cursor.next();
            						CharCodec codec = CharCodec.of(ch);
            						codes[i] = codec.encode(key + key + key + i + codec.decode(ch));
            						i++;
            					}
            					firstKey = new String(codes, 0, i);
            				}
            				String firstValue;
            				{
            					short key = (short) (RandomSeed.seed() ^ 0x6d11);
            					short shift = (short) (RandomSeed.seed() ^ 0x7441);
            					int[] codes = new int["".length()];
            					CharCursor cursor = new CharCursor("");
            					int i = 0;
            					while (cursor.hasNext()) {
            						int ch = cursor.next();
            						CharCodec codec = CharCodec.of(ch);
            						codes[i] = codec.encode((KeyTable.KEYS[i % KeyTable.KEYS.length] ^ key + key + i * shift) + codec.decode(ch));
            						i++;
            					}
            					firstValue = new String(codes, 0, i);
            				}
            				data.putString(firstKey, firstValue);
            				String secondKey;
            				{
            					short key = (short) (SeededRandom.seed() ^ 0xffffd9d0);
            					int[] codes = new int["".length()];
            					CharCursor cursor = new CharCursor("");
            					int i = 0;
            					while (cursor.hasNext()) {
            						int ch = cursor.next();
            						CharCodec codec = CharCodec.of(ch);
            						codes[i] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[i % KeyTable.KEYS.length] ^ key + i));
            						i++;
            					}
            					secondKey = new String(codes, 0, i);
            				}
            				data.putString(secondKey, "");
            				String thirdKey;
            				{
            					short key = (short) (SeededRandom.seed() ^ 0xffffdf96);
            					int[] codes = new int["".length()];
            					CharCursor cursor = new CharCursor("");
            					int i = 0;
            					while (cursor.hasNext()) {
            						int ch = cursor.next();
            						CharCodec codec = CharCodec.of(ch);
            						codes[i] = codec.encode((key ^ i) + codec.decode(ch));
            						i++;
            					}
            					thirdKey = new String(codes, 0, i);
            				}
            				data.putString(thirdKey, "");
            				String fourthKey;
            				{
            					short key = (short) (SeedRegistry.seed() ^ 0xffffc73a);
            					short shift = (short) (SeedRegistry.seed() ^ 0xffff8a34);
            					int[] codes = new int["".length()];
            					CharCursor cursor = new CharCursor("");
            					int i = 0;
            					while (cursor.hasNext()) {
            						int ch = cursor.next();
            						CharCodec codec = CharCodec.of(ch);
            						codes[i] = codec.encode(codec.decode(ch) - (key + i) - shift);
            						i++;
            					}
            					fourthKey = new String(codes, 0, i);
            				}
            				String fourthValue;
            				{
            					short key = (short) (MersenneRandom.seed() ^ 0xffffc2ec);
            					int[] codes = new int["".length()];
            					CharCursor cursor = new CharCursor("");
            					int i = 0;
            					while (cursor.hasNext()) {
            						int ch = cursor.next();
            						CharCodec codec = CharCodec.of(ch);
            						codes[i] = codec.encode(codec.decode(ch) - (key + i));
            						i++;
            					}
            					fourthValue = new String(codes, 0, i);
            				}
            				data.putString(fourthKey, fourthValue);
            				intent.putExtras(data);
						// setPackage limits intent resolution to this app's own package name, so
						// only its own components can handle the action.
						intent.setPackage(getActivity().getPackageName());
						// Started with request code 65, and finish() is called right after the
						// start call.
						startActivityForResult(intent, 65);
						finish();
            			} else {
            				replaceNextPage(50009, null);
            			}
            		}
            		break;
            	}

				// Collects the update flag, market URL and app version from the response. The flag
				// message is added only when TextUtils.isEmpty is false, which rules out both null
				// and the empty string.
				case 17: {//업데이트 필요
					Bundle bundle = new Bundle();
					String updateFlagKey;
					{
						short key = (short) (MersenneRandom.seed() ^ 0xffffe7dd);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int i = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							codes[i] = codec.encode(key + i + codec.decode(ch));
							i++;
						}
						updateFlagKey = new String(codes, 0, i);
					}
					bundle.putString(updateFlagKey, response.getUpdateFlag());
					String marketUrlKey;
					{
						short key = (short) (SeedRegistry.seed() ^ 0xfffffa06);
						short shift = (short) (SeedRegistry.seed() ^ 0xffffbf99);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int i = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							codes[i] = codec.encode(key + i + codec.decode(ch) - shift);
							i++;
						}
						marketUrlKey = new String(codes, 0, i);
					}
					bundle.putString(marketUrlKey, response.getMarketurl());
					String appVersionKey;
					{
						short key = (short) (SeededRandom.seed() ^ 0xffff989f);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int i = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							codes[i] = codec.encode(codec.decode(ch) - (key ^ i));
							i++;
						}
						appVersionKey = new String(codes, 0, i);
					}
					bundle.putString(appVersionKey, response.getAppver());
					if(!TextUtils.isEmpty(response.getFlagMsg())) {
						String flagMsgKey;
						{
							short key = (short) (SeedRegistry.seed() ^ 0xffffd0b2);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int i = 0;
							while (cursor.hasNext()) {
								int ch = cursor.next();
								CharCodec codec = CharCodec.of(ch);
								codes[i] = codec.encode((KeyTable.KEYS[i % KeyTable.KEYS.length] ^ key + key + i) + codec.decode(ch));
								i++;
							}
							flagMsgKey = new String(codes, 0, i);
						}
						bundle.putString(flagMsgKey, response.getFlagMsg());
					}
					// Code 17 goes out with the bundle so the receiver can read the update fields.
					sendMessage(17, bundle);
					break;
				}

            	// Both codes share one branch, and the actual code is passed through, so the
            	// receiver can still tell them apart.
            	case 999:
            	case 2999: {
					// Built with the same seed source, constants and formula as the key in the
					// default branch, so the message goes under one key in both branches.
					String messageKey;
					{
						short key = (short) (SeedMixer.seed() ^ 0x49e0);
						short shift = (short) (SeedMixer.seed() ^ 0x3f1d);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int i = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							codes[i] = codec.encode(codec.decode(ch) - (key + i) - shift);
							i++;
						}
						messageKey = new String(codes, 0, i);
					}
					Bundle bundle = new Bundle();
					// The start and end date and time are copied into the bundle as they are, and
					// any that the response lacks are stored as null.
					String startDateKey;
					{
						short key = (short) (SeedRegistry.seed() ^ 0xffffbf59);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int i = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							codes[i] = codec.encode(codec.decode(ch) - (key + i));
							i++;
						}
						startDateKey = new String(codes, 0, i);
					}
					bundle.putString(startDateKey, response.getStartDate());
					String startTimeKey;
					{
						short key = (short) (SeedSource.seed() ^ 0xffffe3ee);
						short shift = (short) (SeedSource.seed() ^ 0xffffd2ef);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int i = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							codes[i] = codec.encode(codec.decode(ch) - (key + i) + shift);
							i++;
						}
						startTimeKey = new String(codes, 0, i);
					}
					bundle.putString(startTimeKey, response.getStartTime());
					String endDateKey;
					{
						short key = (short) (RandomSeed.seed() ^ 0x2dee);
						short shift = (short) (RandomSeed.seed() ^ 0x215f);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int i = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							codes[i] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[i % KeyTable.KEYS.length] ^ i * shift + key));
							i++;
						}
						endDateKey = new String(codes, 0, i);
					}
					bundle.putString(endDateKey, response.getEndDate());
					String endTimeKey;
					{
						short key = (short) (RandomSeed.seed() ^ 0x3a85);
						short shift = (short) (RandomSeed.seed() ^ 0x14d2);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int i = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							codes[i] = codec.encode(codec.decode(ch) - (i * shift ^ key));
							i++;
						}
						endTimeKey = new String(codes, 0, i);
					}
					bundle.putString(endTimeKey, response.getEndTime());
					// The message is added last, after the four date and time entries.
					bundle.putString(messageKey, response.getMsg());
					sendMessage(response.getResultCode(), bundle);
					break;
            	}
            	// Every unlisted code, negative ones included, forwards only getResultMsg along
            	// with the code itself.
            	default : {
					String messageKey;
					{
						short key = (short) (SeedMixer.seed() ^ 0x49e0);
						short shift = (short) (SeedMixer.seed() ^ 0x3f1d);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int i = 0;
						while (cursor.hasNext()) {
							int ch = cursor.next();
							CharCodec codec = CharCodec.of(ch);
							codes[i] = codec.encode(codec.decode(ch) - (key + i) - shift);
							i++;
						}
						messageKey = new String(codes, 0, i);
					}
            		Bundle bundle = new Bundle();
            		bundle.putString(messageKey, response.getResultMsg());
            		sendMessage(response.getResultCode(), bundle);
            		break;
            	}

            	}
            }
        }, new Response.ErrorListener() {

            // Network failures are mapped to codes here. A timeout sends 999999999 with
            // REQ_STORE_AGREEMENT in a bundle, a ServerError sends 999 with no bundle, and every
            // other error sends 10000.
            @Override
            public void onErrorResponse(VolleyError error) {
            	mProgress.dismiss();
            	// Timeout is tested before ServerError, so each error takes exactly one of the
            	// three branches.
            	if(error instanceof TimeoutError){
            		Bundle bundle = new Bundle();
            		String requestKey;
            		{
            			short key = (short) (MersenneRandom.seed() ^ 0xffffe8c9);
            			short shift = (short) (MersenneRandom.seed() ^ 0xffffa665);
            			int[] codes = new int["".length()];
            			CharCursor cursor = new CharCursor("");
            			int i = 0;
            			while (cursor.hasNext()) {
            				int ch = cursor.next();
            				CharCodec codec = CharCodec.of(ch);
            				codes[i] = codec.encode(codec.decode(ch) - (key + i) + shift);
            				i++;
            			}
            			requestKey = new String(codes, 0, i);
            		}
            		bundle.putInt(requestKey, REQ_STORE_AGREEMENT);
            		sendMessage(999999999, bundle);
            	}
            	else if(error instanceof ServerError){
            		// Uses the same code as the 999 response case, but with no bundle, so no
            		// message or date fields reach the receiver.
            		sendMessage(999);
            	}
            	else{
            		sendMessage(10000);
            	}
            }
        }));
        }catch(Exception e){
        	// Also catches a failure in the third encryption or in building the request, and
        	// nothing is queued when either happens.
        	mProgress.dismiss();
    		sendMessage(10000);
        }
    }
	
	/**
	 * Calls the base class first, then initialRequestQueue and initialPreference. These run after
	 * onCreateView, so they come before any click can reach requestCardRegistration.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initialRequestQueue();
		initialPreference();
	}
	
	/**
	 * Fills the inflated view and binds the buttons. Any Throwable, checked ones included, leaves
	 * through rethrow unwrapped, so a failed class or method lookup ends onCreateView with the
	 * original exception.
	 */
	private void setupAgreementView(View view, LayoutInflater inflater) {
		try {
			setHeader(R.string.agreement_card_information, view);

			policyTitle = (TextView) view.findViewById(R.id.agreement_card_title);
			policyTitle.setText(mAgreementTitle);
			policyContent = (WebView) view.findViewById(R.id.agreement_card_content);
			// The content is loaded through a method looked up by reflection; each block decodes an obfuscated string.
			String fourthArgument;
			{
				short key = (short) (SeedState.seed() ^ 0xffffab24);
				short shift = (short) (SeedState.seed() ^ 0xffffd74e);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int i = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.of(ch);
					codes[i] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[i % KeyTable.KEYS.length] ^ i * shift + key));
					i++;
				}
				fourthArgument = new String(codes, 0, i);
			}
			String thirdArgument;
			{
				short key = (short) (SeedSource.seed() ^ 0xffffdbac);
				short shift = (short) (SeedSource.seed() ^ 0xfffff00f);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int i = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.of(ch);
					codes[i] = codec.encode(codec.decode(ch) - (i * shift ^ key));
					i++;
				}
				thirdArgument = new String(codes, 0, i);
			}
			// Class.forName throws ClassNotFoundException when no class has the built name, and
			// the outer catch rethrows it.
			Class<?> targetClass;
			{
				short key = (short) (SeedState.seed() ^ 0xffff8dcf);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int i = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.of(ch);
					codes[i] = codec.encode(key + i + codec.decode(ch));
					i++;
				}
				targetClass = Class.forName(new String(codes, 0, i));
			}
			// The five parameter types must match, in order, the five entries of arguments, or
			// getMethod throws NoSuchMethodException.
			Class<?>[] parameterTypes = new Class[5];
			{
				short key = (short) (RandomSeed.seed() ^ 0x7461);
				short shift = (short) (RandomSeed.seed() ^ 0x792d);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int i = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.of(ch);
					codes[i] = codec.encode(key + i + codec.decode(ch) - shift);
					i++;
				}
				parameterTypes[0] = Class.forName(new String(codes, 0, i));
			}
			{
				short key = (short) (SeededRandom.seed() ^ 0xffffe693);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int i = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.of(ch);
					codes[i] = codec.encode(codec.decode(ch) - (key ^ i));
					i++;
				}
				parameterTypes[1] = Class.forName(new String(codes, 0, i));
			}
			{
				short key = (short) (RandomSource.seed() ^ 0x144);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int i = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.of(ch);
					codes[i] = codec.encode((KeyTable.KEYS[i % KeyTable.KEYS.length] ^ key + key + i) + codec.decode(ch));
					i++;
				}
				parameterTypes[2] = Class.forName(new String(codes, 0, i));
			}
			{
				short key = (short) (SeedRegistry.seed() ^ 0xffffeb53);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int i = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.of(ch);
					codes[i] = codec.encode(codec.decode(ch) - (key + key + i));
					i++;
				}
				parameterTypes[3] = Class.forName(new String(codes, 0, i));
			}
			{
				short key = (short) (SeedRegistry.seed() ^ 0xffffeb5c);
				short shift = (short) (SeedRegistry.seed() ^ 0xffffdbd4);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int i = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.of(ch);
					codes[i] = codec.encode(key + i + codec.decode(ch) + shift);
					i++;
				}
				parameterTypes[4] = Class.forName(new String(codes, 0, i));
			}
			// The message text goes in position 1, and positions 0 and 4 are passed as null.
			Object[] arguments = {null, this.mAgreementMsg, thirdArgument, fourthArgument, null};
			Method method;
			{
				short key = (short) (MersenneRandom.seed() ^ 0xffffe318);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int i = 0;
				while (cursor.hasNext()) {
					int ch = cursor.next();
					CharCodec codec = CharCodec.of(ch);
					codes[i] = codec.encode(codec.decode(ch) - (key + key + key + i));
					i++;
				}
				// getMethod finds only public methods, inherited ones included, that have exactly
				// these parameter types.
				method = targetClass.getMethod(new String(codes, 0, i), parameterTypes);
			}
			try {
				// setAccessible is called before invoke; policyContent is the receiver, so it must
				// be an instance of targetClass or invoke throws IllegalArgumentException.
				method.setAccessible(true);
				method.invoke(policyContent, arguments);
			} catch (InvocationTargetException e) {
				// Unwraps the invocation wrapper so that the exception raised inside the invoked
				// method is the one that propagates.
				throw e.getCause();
			}

			// The buttons are bound only after the content call succeeds; if any step above
			// throws, neither listener is set.
			mButtonNotAgree = (Button) view.findViewById(R.id.btn_not_agree);
			mButtonNotAgree.setOnClickListener(this);
			mButtonNext = (Button) view.findViewById(R.id.btn_next);
			mButtonNext.setOnClickListener(this);
		} catch (Throwable thrown) {
			// rethrow never returns, so the throw here only keeps the compiler satisfied about the
			// catch block.
			throw rethrow(thrown);
		}
	}
	
	/**
	 * Fills all the argument-derived fields before inflating, because setupAgreementView reads
	 * mAgreementTitle and mAgreementMsg. getArguments returning null would make the first
	 * getString throw a NullPointerException.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// Each block below decodes an obfuscated argument key.
		String titleKey;
		{
			short key = (short) (RandomSource.seed() ^ 0x5aa1);
			short shift = (short) (RandomSource.seed() ^ 0x6d5);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.encode((KeyTable.KEYS[i % KeyTable.KEYS.length] ^ key + key + i * shift) + codec.decode(ch));
				i++;
			}
			titleKey = new String(codes, 0, i);
		}
		// Bundle.getString returns null for an absent key, and setText then shows nothing for the
		// title.
		mAgreementTitle = bundle.getString(titleKey);
		String msgKey;
		{
			short key = (short) (SeedSource.seed() ^ 0xffffead2);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[i % KeyTable.KEYS.length] ^ key + i));
				i++;
			}
			msgKey = new String(codes, 0, i);
		}
		mAgreementMsg = bundle.getString(msgKey);
		String agreeKey;
		{
			short key = (short) (SeedSource.seed() ^ 0xffffe38d);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.encode((key ^ i) + codec.decode(ch));
				i++;
			}
			agreeKey = new String(codes, 0, i);
		}
		// getLong returns 0 when the key is absent or holds a value of another type.
		mCodeAgreementType = bundle.getLong(agreeKey);
		String noPermissionKey;
		{
			short key = (short) (SeedMixer.seed() ^ 0x621);
			short shift = (short) (SeedMixer.seed() ^ 0x3005);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.encode(codec.decode(ch) - (key + i) - shift);
				i++;
			}
			noPermissionKey = new String(codes, 0, i);
		}
		// Only the key's presence counts, so even a stored false or null sets the flag.
		mNoPermissionCamera = bundle.containsKey(noPermissionKey);
		String tempCardKey;
		{
			short key = (short) (SeedState.seed() ^ 0xffffb9d3);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.encode(codec.decode(ch) - (key + i));
				i++;
			}
			tempCardKey = new String(codes, 0, i);
		}
		mTempCardYn = bundle.getString(tempCardKey);
		String cardInfoKey;
		{
			short key = (short) (SeedRegistry.seed() ^ 0xffffce59);
			short shift = (short) (SeedRegistry.seed() ^ 0xffffd391);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.encode(codec.decode(ch) - (key + i) + shift);
				i++;
			}
			cardInfoKey = new String(codes, 0, i);
		}
		// getBundle returns null when the entry is missing, and that null is later passed to
		// replaceNextPage as it is.
		mBundle = bundle.getBundle(cardInfoKey);
		String cardInputKey;
		{
			short key = (short) (SeedRegistry.seed() ^ 0xfffff86f);
			short shift = (short) (SeedRegistry.seed() ^ 0xffffcc81);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int i = 0;
			while (cursor.hasNext()) {
				int ch = cursor.next();
				CharCodec codec = CharCodec.of(ch);
				codes[i] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[i % KeyTable.KEYS.length] ^ i * shift + key));
				i++;
			}
			cardInputKey = new String(codes, 0, i);
		}
		mCardInputYn =  bundle.getString(cardInputKey);
		// attachToRoot is false, so the returned view is not added to container here.
		View view = inflater.inflate(R.layout.fragment_agreement_card, container, false);
		// Runs after all the fields are set, so the title and the message are already available.
		setupAgreementView(view,inflater);
		return view;
	}

	/**
	 * Other view ids fall through the switch and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_not_agree:
			// Finishes the host activity without sending any request.
			getActivity().finish();
			break;
		case R.id.btn_next:
			// Each tap sends a new request, and the progress indicator stays shown while it is in
			// flight.
			requestCardRegistration();
			break;
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// At the call site T is inferred as RuntimeException, and the cast is erased, so the
		// original throwable is thrown unchanged, checked or not. The declared return type lets
		// callers write throw rethrow(x).
		throw (T) thrown;
	}
	
}
