/*
 * Starts the debit account screens, picks the first fragment from the Intent action and records
 * the screen in Firebase Analytics. onCreate builds each comparison string and analytics key at
 * run time from a source text and seed-derived keys. It compares the action against them in a
 * fixed order, adds the first matching fragment and logs one event; when nothing matches, no
 * fragment is added. It also stores the invoker code from the extras, which getInvoker returns.
 * onResume repeats the action checks to pick an event category and logs another event on every
 * resume.
 */
package com.minolio.serviceapp.android.egiftcertificate.debit;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;

/**
 * 계좌 등록 및 관리를 위한 Activity
 * 호출된 Action에 따라 초기 화면을 아래 중 한 화면으로 한다.
 * 1. 결제사 선택
 * 2. 계좌 인증
 * 3. 계좌 관리
 * 4. 계좌정보 입력
 * 5. 약관 동의
 */
public class DebitManageActivity extends SSGActivity implements ResultCode, FragmentCallback 
{
	/**
	 * 초기화면(프레그먼트가 보여지는)을 결정하기 위해 맨처음에 호출되는 액션문자열
	 */
	private String mAction;
	
	/**
	 * 초기 화면이 결제사 선택 화면일 경우 Debit관리 Activity 자신을 호출한 객체가 무엇인지
	 * 알아두어야 이후 처리방식을 결정할 수 있으므로 아래 상수 중 하나를 넘겨받는다.
	 */
	public static final int INVOKER_DEBIT_MNG = 0;
	
	/**
	 * 결제를 위해 호출되었음을 의미한다.
	 */
	public static final int INVOKER_PAYMENT = 1;
	
	/**
	 * 스피드페이 결제를 시작하기 위해 호출되었음을 의미한다.
	 */
	public static final int INVOKER_SPEEDPAY = 2;
	
	/**
	 * Caller code for launches from the smart store flow, stored in mInvoker like the other
	 * INVOKER_* values.
	 */
	public static final int INVOKER_SMART_STORE = 3;

    public static final int INVOKER_WEB = 4;
	
	/**
	 * Set once in onCreate from an int extra. It falls back to INVOKER_DEBIT_MNG when the extra is
	 * absent, and getInvoker returns it.
	 */
	private int mInvoker;
	
	public static final String INVOKER = "";
	
	/**
	 * Fragment IDs passed to addFragment, which resolves them through getFragment. Each value must
	 * stay distinct, or two screens would share a switch case.
	 */
	static final int FRAGMENT_CHOICE_DEBIT = 50001;
	
	static final int FRAGMENT_INPUT_DEBIT_INFO = 50002;
	
	static final int FAGMENT_CERTIFICATION_ARS = 50003;
	
	static final int FRAGMENT_COMPLETE_REGISTER_DEBIT = 50004;
	
	static final int FRAGMENT_MANAGEMENT_DEBIT = 50005;
	
	static final int FRAGMENT_AGREEMENT_DEBIT = 50006;
	
	static final int FAGMENT_CERTIFICATION_ACCOUNT = 50007;
		
	/**
	 * Obtained in onCreate and used again in onResume, which the lifecycle runs after onCreate, so
	 * the field is set before any event is logged there.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;
	
	@Override
	protected SSGFragment getFragment(int fragmentID) 
	{
		// Stays null for an ID that no case matches, so callers get null rather than an exception
		// for an unknown ID.
		SSGFragment fragment = null;
		switch (fragmentID) {
		case FRAGMENT_CHOICE_DEBIT:
			fragment = new ChoiceDebitCompanyFragment();
			// Every branch registers this activity as the fragment's listener, so fragment
			// callbacks arrive through the FragmentCallback methods this class implements.
			fragment.setFragmentListener(this);
			break;
		case FRAGMENT_INPUT_DEBIT_INFO:
			fragment = new InputDebitInfoFragment();
			fragment.setFragmentListener(this);
			break;
		case FAGMENT_CERTIFICATION_ARS:
			fragment = new CertificationArsFragment();
			fragment.setFragmentListener(this);
			break;
		case FRAGMENT_COMPLETE_REGISTER_DEBIT:
			fragment = new CompleteRegisterDebitFragment();
			fragment.setFragmentListener(this);
			break;
		case FRAGMENT_MANAGEMENT_DEBIT:
			fragment = new DebitListFragment();
			fragment.setFragmentListener(this);
			break;
		case FRAGMENT_AGREEMENT_DEBIT:
			fragment = new DebitTermsFragment();
			fragment.setFragmentListener(this);
			break;
		case FAGMENT_CERTIFICATION_ACCOUNT:
			fragment = new CertificationAccountFragment();
			fragment.setFragmentListener(this);
			break;
		}
		
		return fragment;
	}

	/**
	 * Chooses the initial screen and records the invoker. mAction and mFirebaseAnalytics must be
	 * set here because onResume reads both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_fragment);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		
		Intent intent = getIntent();
		// Kept in a field because onResume matches the same action again to pick the event
		// category.
		mAction = intent.getAction();

		// 암호화된 문자열을 한 글자씩 복호화한다.
		short registerKey = (short) (RandomSource.seed() ^ 0x4e8a);
		// The buffer is sized by the source's char count. Each pass writes one slot and advances
		// registerLength, so the new String takes only the filled prefix.
		int[] registerCodes = new int["".length()];
		CharCursor registerCursor = new CharCursor("");
		int registerLength = 0;
		while (registerCursor.hasNext()) {
			int codePoint = registerCursor.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// Each decoded value is shifted down by twice the key plus its position. For example,
			// with key 3 at index 2 the code drops by 3 + 3 + 2 = 8 before encoding.
			registerCodes[registerLength] = codec.encode(codec.decode(codePoint) - (registerKey + registerKey + registerLength));
			registerLength++;
		}
		// Flags the launch action that opens company selection. The later checks run only when
		// this one fails.
		boolean register = mAction.equals(new String(registerCodes, 0, registerLength));
		
		short eventKey1 = (short) (SeedState.seed() ^ 0xffffed3d);
		short eventKey2 = (short) (SeedState.seed() ^ 0xfffffb37);
		int[] eventCodes = new int["".length()];
		CharCursor eventCursor = new CharCursor("");
		int eventLength = 0;
		while (eventCursor.hasNext()) {
			int codePoint = eventCursor.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// Both keys and the position are added to the decoded value. With keys 1 and 2 at
			// index 4, the value rises by 7.
			eventCodes[eventLength] = codec.encode(eventKey1 + eventLength + codec.decode(codePoint) + eventKey2);
			eventLength++;
		}
		String eventName = new String(eventCodes, 0, eventLength);
		
		short paramKey3 = (short) (SeedState.seed() ^ 0xffffb6eb);
		int[] paramCodes3 = new int["".length()];
		CharCursor paramCursor3 = new CharCursor("");
		int paramLength3 = 0;
		while (paramCursor3.hasNext()) {
			int codePoint = paramCursor3.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// Three times the key plus the position is subtracted. Key 2 at index 1 subtracts 7.
			paramCodes3[paramLength3] = codec.encode(codec.decode(codePoint) - (paramKey3 + paramKey3 + paramKey3 + paramLength3));
			paramLength3++;
		}
		// These three names are used as keys for the same value in every event bundle below.
		String google_analytics3 = new String(paramCodes3, 0, paramLength3);

		short paramKey2 = (short) (SeededRandom.seed() ^ 0xffffb1d5);
		int[] paramCodes2 = new int["".length()];
		CharCursor paramCursor2 = new CharCursor("");
		int paramLength2 = 0;
		while (paramCursor2.hasNext()) {
			int codePoint = paramCursor2.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			paramCodes2[paramLength2] = codec.encode(paramKey2 + paramKey2 + paramLength2 + codec.decode(codePoint));
			paramLength2++;
		}
		String google_analytics2 = new String(paramCodes2, 0, paramLength2);
		
		short paramKey1 = (short) (RandomSource.seed() ^ 0x326c);
		short paramStep1 = (short) (RandomSource.seed() ^ 0x389);
		int[] paramCodes1 = new int["".length()];
		CharCursor paramCursor1 = new CharCursor("");
		int paramLength1 = 0;
		while (paramCursor1.hasNext()) {
			int codePoint = paramCursor1.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// Multiplication binds before XOR, so the shift is (index * step) XOR key. With step
			// 5, key 1 and index 2, that is 10 ^ 1 = 11, added to the decoded value.
			paramCodes1[paramLength1] = codec.encode((paramLength1 * paramStep1 ^ paramKey1) + codec.decode(codePoint));
			paramLength1++;
		}
		String google_analytics = new String(paramCodes1, 0, paramLength1);
		
		// The chain stops at the first match, so its order sets priority if two built strings were
		// equal. Every matching branch adds one fragment and logs eventName with the three keys.
		if (register) {
			// Company selection opens with no arguments, unlike the branches that forward the
			// Intent extras.
			addFragment(FRAGMENT_CHOICE_DEBIT, null);	
			
			Bundle params = new Bundle();
			params.putString(google_analytics, getResources().getString(R.string.google_analytics_register_debit));
			params.putString(google_analytics2, getResources().getString(R.string.google_analytics_register_debit));
			params.putString(google_analytics3, getResources().getString(R.string.google_analytics_register_debit));
			mFirebaseAnalytics.logEvent(eventName, params);
		} else {
			short accountKey = (short) (SeedRegistry.seed() ^ 0xffff99e0);
			int[] accountCodes = new int["".length()];
			CharCursor accountCursor = new CharCursor("");
			int accountLength = 0;
			while (accountCursor.hasNext()) {
				int codePoint = accountCursor.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// Three times the key plus the position is added to each decoded value.
				accountCodes[accountLength] = codec.encode(accountKey + accountKey + accountKey + accountLength + codec.decode(codePoint));
				accountLength++;
			}
			if (mAction.equals(new String(accountCodes, 0, accountLength))) {
				new Bundle();
				// The account certification screen receives the launching Intent's extras
				// unchanged as its arguments.
				addFragment(FAGMENT_CERTIFICATION_ACCOUNT, intent.getExtras());	
				Bundle params = new Bundle();
				params.putString(google_analytics, getResources().getString(R.string.google_analytics_register_debit));
				params.putString(google_analytics2, getResources().getString(R.string.google_analytics_register_debit));
				params.putString(google_analytics3, getResources().getString(R.string.google_analytics_register_debit));
				mFirebaseAnalytics.logEvent(eventName, params);
			} else {
				short managementKey = (short) (Random2.seed() ^ 0x5648);
				short managementStep = (short) (Random2.seed() ^ 0x320a);
				int[] managementCodes = new int["".length()];
				CharCursor managementCursor = new CharCursor("");
				int managementLength = 0;
				while (managementCursor.hasNext()) {
					int codePoint = managementCursor.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					int decoded = codec.decode(codePoint);
					// Addition binds tighter than XOR, so each table entry is XORed with (2 * key
					// + index * step). The index wraps with modulo, so a source longer than
					// KeyTable.KEYS reuses entries from the start.
					managementCodes[managementLength] = codec.encode((KeyTable.KEYS[managementLength % KeyTable.KEYS.length] ^ managementKey + managementKey + managementLength * managementStep) + decoded);
					managementLength++;
				}
				if (mAction.equals(new String(managementCodes, 0, managementLength))) {
					// The management screen is the only branch that logs the management label
					// instead of the register label.
					addFragment(FRAGMENT_MANAGEMENT_DEBIT, null);
					Bundle params = new Bundle();
					params.putString(google_analytics, getResources().getString(R.string.google_analytics_management_debit));
					params.putString(google_analytics2, getResources().getString(R.string.google_analytics_management_debit));
					params.putString(google_analytics3, getResources().getString(R.string.google_analytics_management_debit));
					mFirebaseAnalytics.logEvent(eventName, params);
				} else {
					short inputKey = (short) (SeedRegistry.seed() ^ 0xffffdf19);
					int[] inputCodes = new int["".length()];
					CharCursor inputCursor = new CharCursor("");
					int inputLength = 0;
					while (inputCursor.hasNext()) {
						int codePoint = inputCursor.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						// Each table entry is XORed with (key + index), and the result is
						// subtracted from the decoded value. The index wraps over KeyTable.KEYS as
						// above.
						inputCodes[inputLength] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[inputLength % KeyTable.KEYS.length] ^ inputKey + inputLength));
						inputLength++;
					}
					if (mAction.equals(new String(inputCodes, 0, inputLength))) {
						new Bundle();
						// The account-info input screen also gets the launching extras.
						addFragment(FRAGMENT_INPUT_DEBIT_INFO, intent.getExtras());
						Bundle params = new Bundle();
						params.putString(google_analytics, getResources().getString(R.string.google_analytics_register_debit));
						params.putString(google_analytics2, getResources().getString(R.string.google_analytics_register_debit));
						params.putString(google_analytics3, getResources().getString(R.string.google_analytics_register_debit));
						mFirebaseAnalytics.logEvent(eventName, params);
					} else {
						short termsKey = (short) (SeededRandom2.seed() ^ 0x11cd);
						int[] termsCodes = new int["".length()];
						CharCursor termsCursor = new CharCursor("");
						int termsLength = 0;
						while (termsCursor.hasNext()) {
							int codePoint = termsCursor.next();
							CharCodec codec = CharCodec.forCodePoint(codePoint);
							// The shift is key XOR index. For example, key 6 at index 3 gives 5,
							// which is added.
							termsCodes[termsLength] = codec.encode((termsKey ^ termsLength) + codec.decode(codePoint));
							termsLength++;
						}
						// When even this last comparison fails, no fragment is added and no event
						// is logged from onCreate.
						if (mAction.equals(new String(termsCodes, 0, termsLength))) {
							new Bundle();
							addFragment(FRAGMENT_AGREEMENT_DEBIT, intent.getExtras());

							Bundle params = new Bundle();
							params.putString(google_analytics, getResources().getString(R.string.google_analytics_register_debit));
							params.putString(google_analytics2, getResources().getString(R.string.google_analytics_register_debit));
							params.putString(google_analytics3, getResources().getString(R.string.google_analytics_register_debit));
							mFirebaseAnalytics.logEvent(eventName, params);
						}
					}
				}
			}
		}

		short invokerKey = (short) (RandomSource.seed() ^ 0x3a80);
		short invokerOffset = (short) (RandomSource.seed() ^ 0x5bc6);
		int[] invokerCodes = new int["".length()];
		CharCursor invokerCursor = new CharCursor("");
		int invokerLength = 0;
		while (invokerCursor.hasNext()) {
			int codePoint = invokerCursor.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// The key plus the position and then the offset are subtracted. Key 10 and offset 4 at
			// index 1 remove 15.
			invokerCodes[invokerLength] = codec.encode(codec.decode(codePoint) - (invokerKey + invokerLength) - invokerOffset);
			invokerLength++;
		}
		String edit_text_hint_invoker = new String(invokerCodes, 0, invokerLength);
		// The lookup runs after the screen is chosen for every action, including unmatched ones. A
		// missing extra yields INVOKER_DEBIT_MNG.
		mInvoker = intent.getIntExtra(edit_text_hint_invoker, INVOKER_DEBIT_MNG);
	}
	
	/**
	 * Logs an event on every resume, including returns from other screens, so a single visit can
	 * produce several of these events.
	 */
	@Override
	protected void onResume() {
		
		super.onResume();
				
		// Filled with at most one category entry by the chain below.
		Bundle params = new Bundle();

		short registerKey = (short) (MersenneRandom.seed() ^ 0xfffffd39);
		int[] registerCodes = new int["".length()];
		CharCursor registerCursor = new CharCursor("");
		int registerLength = 0;
		while (registerCursor.hasNext()) {
			int codePoint = registerCursor.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// This check uses its own key and formula, so it is independent of the one in
			// onCreate. The key plus the position is subtracted.
			registerCodes[registerLength] = codec.encode(codec.decode(codePoint) - (registerKey + registerLength));
			registerLength++;
		}
		boolean register = mAction.equals(new String(registerCodes, 0, registerLength));
		
		short categoryKey = (short) (Random2.seed() ^ 0x3736);
		short categoryOffset = (short) (Random2.seed() ^ 0x4399);
		int[] categoryCodes = new int["".length()];
		CharCursor categoryCursor = new CharCursor("");
		int categoryLength = 0;
		while (categoryCursor.hasNext()) {
			int codePoint = categoryCursor.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// The key plus the position is subtracted and the offset added back. Key 4 and offset
			// 9 at index 0 raise the value by 5.
			categoryCodes[categoryLength] = codec.encode(codec.decode(codePoint) - (categoryKey + categoryLength) + categoryOffset);
			categoryLength++;
		}
		String eventCategory = new String(categoryCodes, 0, categoryLength);
		
		// Four of the five outcomes put the register label under eventCategory, and only the
		// management match uses the management label.
		if (register) {
			params.putString(eventCategory, getResources().getString(R.string.google_analytics_register_debit));
		} else {
			short registerKey2 = (short) (SeededRandom2.seed() ^ 0x5a62);
			short registerStep2 = (short) (SeededRandom2.seed() ^ 0x3ef1);
			int[] registerCodes2 = new int["".length()];
			CharCursor registerCursor2 = new CharCursor("");
			int registerLength2 = 0;
			while (registerCursor2.hasNext()) {
				int codePoint = registerCursor2.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// Each table entry is XORed with (index * step + key) before the subtraction,
				// since addition and multiplication bind before XOR.
				registerCodes2[registerLength2] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[registerLength2 % KeyTable.KEYS.length] ^ registerLength2 * registerStep2 + registerKey2));
				registerLength2++;
			}
			if (mAction.equals(new String(registerCodes2, 0, registerLength2))) {
				params.putString(eventCategory, getResources().getString(R.string.google_analytics_register_debit));
			} else {
				short managementKey = (short) (RandomSource.seed() ^ 0x7d4d);
				short managementStep = (short) (RandomSource.seed() ^ 0x3c3c);
				int[] managementCodes = new int["".length()];
				CharCursor managementCursor = new CharCursor("");
				int managementLength = 0;
				while (managementCursor.hasNext()) {
					int codePoint = managementCursor.next();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					// (index * step) XOR key is subtracted. With step 2, key 1 and index 3, that
					// is 6 ^ 1 = 7.
					managementCodes[managementLength] = codec.encode(codec.decode(codePoint) - (managementLength * managementStep ^ managementKey));
					managementLength++;
				}
				if (mAction.equals(new String(managementCodes, 0, managementLength))) {
					params.putString(eventCategory, getResources().getString(R.string.google_analytics_management_debit));
				} else {
					short registerKey3 = (short) (SeededRandom.seed() ^ 0xffff8c9d);
					int[] registerCodes3 = new int["".length()];
					CharCursor registerCursor3 = new CharCursor("");
					int registerLength3 = 0;
					while (registerCursor3.hasNext()) {
						int codePoint = registerCursor3.next();
						CharCodec codec = CharCodec.forCodePoint(codePoint);
						// Only the key plus the position is added.
						registerCodes3[registerLength3] = codec.encode(registerKey3 + registerLength3 + codec.decode(codePoint));
						registerLength3++;
					}
					if (mAction.equals(new String(registerCodes3, 0, registerLength3))) {
						params.putString(eventCategory, getResources().getString(R.string.google_analytics_register_debit));
					} else {
						short registerKey4 = (short) (Random2.seed() ^ 0x3ce3);
						short registerOffset4 = (short) (Random2.seed() ^ 0x525a);
						int[] registerCodes4 = new int["".length()];
						CharCursor registerCursor4 = new CharCursor("");
						int registerLength4 = 0;
						while (registerCursor4.hasNext()) {
							int codePoint = registerCursor4.next();
							CharCodec codec = CharCodec.forCodePoint(codePoint);
							// The key plus the position is added and the offset taken away.
							registerCodes4[registerLength4] = codec.encode(registerKey4 + registerLength4 + codec.decode(codePoint) - registerOffset4);
							registerLength4++;
						}
						if (mAction.equals(new String(registerCodes4, 0, registerLength4))) {
							params.putString(eventCategory, getResources().getString(R.string.google_analytics_register_debit));
						}
					}
				}
			}
		}

		// The event name is built after the category so it is ready for the single log call below.
		short screenEventKey = (short) (SeededRandom2.seed() ^ 0x28b9);
		int[] screenEventCodes = new int["".length()];
		CharCursor screenEventCursor = new CharCursor("");
		int screenEventLength = 0;
		while (screenEventCursor.hasNext()) {
			int codePoint = screenEventCursor.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			screenEventCodes[screenEventLength] = codec.encode(codec.decode(codePoint) - (screenEventKey ^ screenEventLength));
			screenEventLength++;
		}
		// Logged even when no action matched, in which case the bundle carries no category.
		mFirebaseAnalytics.logEvent(new String(screenEventCodes, 0, screenEventLength), params);
	}
	
	/**
	 * 이 Activity를 호출한 주체(INVOKER_* 상수 중 하나)를 반환한다.
	 */
	public int getInvoker() {
		// Returns the value stored in onCreate. It is INVOKER_DEBIT_MNG unless the launching
		// Intent supplied another code.
		return this.mInvoker;
	}
}
