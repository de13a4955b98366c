/*
 * Shows the confirmation screen after a debit account is registered. onAttach copies the account
 * details from the fragment arguments into fields. onCreateView inflates the layout and wires the
 * two bottom buttons, and onActivityCreated fills the views from those fields. The host must be a
 * DebitManageActivity, because the button labels and the right-button action both cast
 * getActivity() to it and branch on its invoker code.
 */
package com.minolio.serviceapp.android.egiftcertificate.debit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.DebitImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

/**
 * This fragment is the click listener for its own bottom buttons, registered in initViews.
 */
public class CompleteRegisterDebitFragment extends SSGFragment implements View.OnClickListener {

	/**
	 * Set in onAttach from the arguments; left null when the arguments are missing or empty.
	 */
	private String mDebitNickNm;
	private String mDisplayAccountNum;
	private String mBankCd;

	/**
	 * mDistFirmCode picks the bank logo, mDebitSeqNo is forwarded to the wallet screen, and
	 * mDistBankAttr and mDistWithdrawAmt drive the withdrawal-limit rows.
	 */
	private String mDistFirmCode;
	private String mDebitSeqNo;
	private String mDistBankAttr;
	private String mDistWithdrawAmt;

	/**
	 * Looked up in initViews, so null until onCreateView has run.
	 */
	ImageView mIvDebitLogo;
	TextView mTvDebitNum;
	TextView mTvDebitName;
	TextView mTvDebitInfo;

	/**
	 * bindDebitInfo shows or hides both rows together; mBankAttr_01 holds the formatted withdrawal
	 * amount.
	 */
	LinearLayout mLlBankAttr;
	LinearLayout mLlBankAttr_02;
	TextView mBankAttr_01;
	Button mBtBottomLeft;
	Button mBtBottomRight;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching (false), since the fragment manager adds the returned view
		// itself.
		View v = inflater.inflate(R.layout.fragment_complete_register_debit,
				container, false);

		initViews(v);

		return v;
	}

	/**
	 * 하단 버튼 업데이트
	 */
    private void updateBottomButtons() {
        // The invoker code from the host sets the labels. Code 0 keeps the left button and makes
        // the right one go home. Codes 1 to 4 hide the left button, and code 3 also replaces the
        // info text.
        DebitManageActivity activity = (DebitManageActivity) getActivity();
        int invoker = activity.getInvoker();
        switch(invoker) {
		case 0:
			mBtBottomLeft.setVisibility(View.VISIBLE);
			mBtBottomRight.setText(R.string.to_home);
			break;
        case 1:
            mBtBottomLeft.setVisibility(View.GONE);
            mBtBottomRight.setText(R.string.now_payment);
            break;
        case 2:
            mBtBottomLeft.setVisibility(View.GONE);
            mBtBottomRight.setText(R.string.speedpay_creditcard_reg);
            break;
        case 3:
            mTvDebitInfo.setText(R.string.complete_register_debit_comment_01);
            mBtBottomLeft.setVisibility(View.GONE);
            mBtBottomRight.setText(R.string.smart_store_card_reg_complete);
            break;
        case 4:
            mBtBottomLeft.setVisibility(View.GONE);
            mBtBottomRight.setText(R.string.smart_store_card_reg_complete);
            break;
        // Any other code keeps the labels and visibility defined in the layout.
        default:
            break;
        }
    }

	/**
	 * View 초기화
	 * 
	 * @param v
	 */
	private void initViews(View v) {
		setHeader(R.string.complete_register_debit_title, v);
		// Hides the left button managed by SSGFragment, so this screen is left only through the
		// bottom buttons.
		setLeftBtnVisibility(View.GONE);

		mIvDebitLogo = (ImageView) v.findViewById(R.id.iv_debit_logo_img);
		mTvDebitNum = (TextView) v.findViewById(R.id.tv_debit_num);
		mTvDebitName = (TextView) v.findViewById(R.id.tv_debit_name);
		mTvDebitInfo = (TextView) v.findViewById(R.id.tv_debit_info);

		mLlBankAttr = (LinearLayout) v.findViewById(R.id.ll_bank_attr);
		mLlBankAttr_02 = (LinearLayout) v.findViewById(R.id.ll_bank_attr_02);
		mBankAttr_01 = (TextView) v.findViewById(R.id.tv_bank_attr_01);

		// Both buttons share one listener; onClick tells them apart by view id.
		mBtBottomLeft = (Button) v.findViewById(R.id.btn_bottom_left);
		mBtBottomLeft.setOnClickListener(this);
		mBtBottomRight = (Button) v.findViewById(R.id.btn_bottom_right);
		mBtBottomRight.setOnClickListener(this);
        // Runs last because it writes to mBtBottomLeft, mBtBottomRight and mTvDebitInfo, which are
        // all looked up above.
        updateBottomButtons();
	}

	/**
	 * The withdrawal-limit rows appear only when mDistBankAttr is non-null and exactly equal to a
	 * string built below; in every other case both rows are hidden.
	 */
	private void bindDebitInfo() {
		mIvDebitLogo.setImageResource(DebitImageHelper.getBankLogoResId(mDistFirmCode));
		mTvDebitName.setText(mDebitNickNm + getResources().getString(R.string.debit_common_title));
		mTvDebitNum.setText(mDisplayAccountNum);
		boolean showWithdrawLimit = false;
		// A null attribute skips the comparison, so the rows stay hidden.
		if (mDistBankAttr != null) {
			short attrKey = (short) (SeededRandom.seed() ^ 0xffff9bba);
			int[] attrCodes = new int["".length()];
			CharCursor attrCursor = new CharCursor("");
			int attrLength = 0;
			// Builds the comparison string one character at a time. Each code from the cursor is
			// shifted by twice the seed-derived key plus its index, then converted back by
			// CharCodec.
			while (attrCursor.hasNext()) {
				int ch = attrCursor.next();
				CharCodec codec = CharCodec.of(ch);
				attrCodes[attrLength] = codec.intToChar(attrKey + attrKey + attrLength + codec.charToInt(ch));
				attrLength++;
			}
			showWithdrawLimit = new String(attrCodes, 0, attrLength).equals(mDistBankAttr);
		}
		if (showWithdrawLimit) {
			mLlBankAttr.setVisibility(View.VISIBLE);
			mLlBankAttr_02.setVisibility(View.VISIBLE);
			// The amount is digit-grouped first, and then the withdrawal suffix string is
			// appended.
			String text = Utils.formatGroupedNumber(mDistWithdrawAmt) + getString(R.string.config_text_withdrawal_10_02);
			mBankAttr_01.setText(text);
		} else {
			mLlBankAttr.setVisibility(View.GONE);
			mLlBankAttr_02.setVisibility(View.GONE);
		}
	}

	/**
	 * Binding waits until here because it needs the views from onCreateView and the fields from
	 * onAttach, and both have run by now.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 직불카드 정보 표시
		bindDebitInfo();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		Bundle args = getArguments();
		// Missing or empty arguments leave every field null. Each block below builds one argument
		// key from its own seed source and constants, then reads it with getString, which returns
		// null for an absent key.
		if (args != null && !args.isEmpty()) {
			// argument keys are kept encoded and decoded on use
			short nickKey = (short) (SeedState.seed() ^ 0xffffb669);
			// Each character is offset by its index times the step, XOR the key, with both values
			// taken from SeedState.seed().
			short nickStep = (short) (SeedState.seed() ^ 0xffffb167);
			int[] nickCodes = new int["".length()];
			CharCursor nickCursor = new CharCursor("");
			int nickLength = 0;
			while (nickCursor.hasNext()) {
				int ch = nickCursor.next();
				CharCodec codec = CharCodec.of(ch);
				nickCodes[nickLength] = codec.intToChar((nickLength * nickStep ^ nickKey) + codec.charToInt(ch));
				nickLength++;
			}
			mDebitNickNm = args.getString(new String(nickCodes, 0, nickLength));

			short accountKey = (short) (SeededRandom.seed() ^ 0xffffeab2);
			int[] accountCodes = new int["".length()];
			CharCursor accountCursor = new CharCursor("");
			int accountLength = 0;
			while (accountCursor.hasNext()) {
				int ch = accountCursor.next();
				CharCodec codec = CharCodec.of(ch);
				// Offset is three times the key plus the index.
				accountCodes[accountLength] = codec.intToChar(accountKey + accountKey + accountKey + accountLength + codec.charToInt(ch));
				accountLength++;
			}
			// The raw account text; it is masked below before being stored.
			String displayAccountNum = args.getString(new String(accountCodes, 0, accountLength));

			// Builds a regular expression. The offset is the KeyTable.KEYS entry (cycling by index
			// modulo the table length) XOR twice the key plus index times step, because + binds
			// tighter than ^.
			short patternKey = (short) (SeedRegistry.seed() ^ 0x3d8e);
			short patternStep = (short) (SeedRegistry.seed() ^ 0x4c92);
			int[] patternCodes = new int["".length()];
			CharCursor patternCursor = new CharCursor("");
			int patternLength = 0;
			while (patternCursor.hasNext()) {
				int ch = patternCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int value = codec.charToInt(ch);
				patternCodes[patternLength] = codec.intToChar((KeyTable.KEYS[patternLength % KeyTable.KEYS.length] ^ patternKey + patternKey + patternLength * patternStep) + value);
				patternLength++;
			}
			String pattern = new String(patternCodes, 0, patternLength);

			// Builds the replacement text, subtracting KEYS[index mod length] XOR (key + index)
			// from each code.
			short replacementKey = (short) (RandomSource.seed() ^ 0xfffff5e9);
			int[] replacementCodes = new int["".length()];
			CharCursor replacementCursor = new CharCursor("");
			int replacementLength = 0;
			while (replacementCursor.hasNext()) {
				int ch = replacementCursor.next();
				CharCodec codec = CharCodec.of(ch);
				replacementCodes[replacementLength] = codec.intToChar(codec.charToInt(ch) - (KeyTable.KEYS[replacementLength % KeyTable.KEYS.length] ^ replacementKey + replacementLength));
				replacementLength++;
			}
			// replaceAll treats the first string as a regex and replaces every match. In the
			// replacement, '$' and '\' are read as group references and escapes.
			mDisplayAccountNum = displayAccountNum.replaceAll(pattern, new String(replacementCodes, 0, replacementLength));

			short bankKey = (short) (Random2.seed() ^ 0x3683);
			int[] bankCodes = new int["".length()];
			CharCursor bankCursor = new CharCursor("");
			int bankLength = 0;
			while (bankCursor.hasNext()) {
				int ch = bankCursor.next();
				CharCodec codec = CharCodec.of(ch);
				// Offset is the key XOR the index.
				bankCodes[bankLength] = codec.intToChar((bankKey ^ bankLength) + codec.charToInt(ch));
				bankLength++;
			}
			mBankCd = args.getString(new String(bankCodes, 0, bankLength));

			short firmKey = (short) (Random2.seed() ^ 0x116a);
			short firmOffset = (short) (Random2.seed() ^ 0x4ea6);
			int[] firmCodes = new int["".length()];
			CharCursor firmCursor = new CharCursor("");
			int firmLength = 0;
			while (firmCursor.hasNext()) {
				int ch = firmCursor.next();
				CharCodec codec = CharCodec.of(ch);
				// Subtracts the key plus index, then the second seed-derived offset.
				firmCodes[firmLength] = codec.intToChar(codec.charToInt(ch) - (firmKey + firmLength) - firmOffset);
				firmLength++;
			}
			// Used later to choose the logo in bindDebitInfo.
			mDistFirmCode = args.getString(new String(firmCodes, 0, firmLength));

			short seqKey = (short) (SeedState.seed() ^ 0xffffeaf4);
			int[] seqCodes = new int["".length()];
			CharCursor seqCursor = new CharCursor("");
			int seqLength = 0;
			while (seqCursor.hasNext()) {
				int ch = seqCursor.next();
				CharCodec codec = CharCodec.of(ch);
				// Subtracts the key plus index from each code.
				seqCodes[seqLength] = codec.intToChar(codec.charToInt(ch) - (seqKey + seqLength));
				seqLength++;
			}
			// Forwarded to WalletActivity when the right button is pressed under invoker 0.
			mDebitSeqNo = args.getString(new String(seqCodes, 0, seqLength));

			short attrKey = (short) (SeededRandom2.seed() ^ 0xe69);
			short attrOffset = (short) (SeededRandom2.seed() ^ 0x3929);
			int[] attrCodes = new int["".length()];
			CharCursor attrCursor = new CharCursor("");
			int attrLength = 0;
			while (attrCursor.hasNext()) {
				int ch = attrCursor.next();
				CharCodec codec = CharCodec.of(ch);
				// Subtracts the key plus index, then adds the offset.
				attrCodes[attrLength] = codec.intToChar(codec.charToInt(ch) - (attrKey + attrLength) + attrOffset);
				attrLength++;
			}
			mDistBankAttr = args.getString(new String(attrCodes, 0, attrLength));

			short withdrawKey = (short) (SeededRandom.seed() ^ 0xffff8620);
			short withdrawStep = (short) (SeededRandom.seed() ^ 0xffffc08b);
			int[] withdrawCodes = new int["".length()];
			CharCursor withdrawCursor = new CharCursor("");
			int withdrawLength = 0;
			while (withdrawCursor.hasNext()) {
				int ch = withdrawCursor.next();
				CharCodec codec = CharCodec.of(ch);
				// Subtracts KEYS[index mod length] XOR (index times step plus key).
				withdrawCodes[withdrawLength] = codec.intToChar(codec.charToInt(ch) - (KeyTable.KEYS[withdrawLength % KeyTable.KEYS.length] ^ withdrawLength * withdrawStep + withdrawKey));
				withdrawLength++;
			}
			mDistWithdrawAmt = args.getString(new String(withdrawCodes, 0, withdrawLength));
		}
	}

	/**
	 * Messages from the activity are ignored here.
	 */
	@Override
	public void onMessageFromActivity(int what, Bundle data) {
	}

	@Override
	protected void onHandleMessage(int what, Bundle data) {
		super.onHandleMessage(what, data);
	}

	/**
	 * The header's right button does nothing on this screen.
	 */
	@Override
	protected void onClickRightButton() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
		// The left button closes the host and starts another screen in this app. The two loops
		// build the intent action and an extra name, and the extra carries the value 0.
		case R.id.btn_bottom_left: {
			// finish() only schedules closing, so getActivity() still returns the host for the
			// package lookup and startActivity below.
			getActivity().finish();
			short actionKey = (short) (RandomSource.seed() ^ 0xffffd6be);
			int[] actionCodes = new int["".length()];
			CharCursor actionCursor = new CharCursor("");
			int actionLength = 0;
			while (actionCursor.hasNext()) {
				int ch = actionCursor.next();
				CharCodec codec = CharCodec.of(ch);
				// Subtracts the key XOR the index from each code.
				actionCodes[actionLength] = codec.intToChar(codec.charToInt(ch) - (actionKey ^ actionLength));
				actionLength++;
			}
			Intent intent = new Intent(new String(actionCodes, 0, actionLength));
			short extraKey = (short) (SeededRandom2.seed() ^ 0x665e);
			int[] extraCodes = new int["".length()];
			CharCursor extraCursor = new CharCursor("");
			int extraLength = 0;
			while (extraCursor.hasNext()) {
				int ch = extraCursor.next();
				CharCodec codec = CharCodec.of(ch);
				int value = codec.charToInt(ch);
				// Adds KEYS[index mod length] XOR (twice the key plus index).
				extraCodes[extraLength] = codec.intToChar((KeyTable.KEYS[extraLength % KeyTable.KEYS.length] ^ extraKey + extraKey + extraLength) + value);
				extraLength++;
			}
			intent.putExtra(new String(extraCodes, 0, extraLength), 0);
			// Limits the implicit action so it resolves only within this app's package.
			intent.setPackage(getActivity().getPackageName());
			startActivity(intent);
			break;
		}
		// Behaviour follows the same invoker code that chose the labels in updateBottomButtons.
		case R.id.btn_bottom_right: {
			DebitManageActivity activity = (DebitManageActivity) getActivity();
			int invoker = activity.getInvoker();
			switch(invoker) {
			case 0: {
				Intent intent = new Intent(getActivity(), WalletActivity.class);
				// NEW_TASK together with CLEAR_TASK clears the existing task, so WalletActivity
				// becomes its only activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				short nameKey = (short) (SeedState.seed() ^ 0xfffffcb5);
				short nameStep = (short) (SeedState.seed() ^ 0xffffd753);
				int[] nameCodes = new int["".length()];
				CharCursor nameCursor = new CharCursor("");
				int nameLength = 0;
				while (nameCursor.hasNext()) {
					int ch = nameCursor.next();
					CharCodec codec = CharCodec.of(ch);
					// Subtracts the index times the step, XOR the key.
					nameCodes[nameLength] = codec.intToChar(codec.charToInt(ch) - (nameLength * nameStep ^ nameKey));
					nameLength++;
				}
				String extraName = new String(nameCodes, 0, nameLength);
				short valueKey = (short) (SeededRandom2.seed() ^ 0x4421);
				int[] valueCodes = new int["".length()];
				CharCursor valueCursor = new CharCursor("");
				int valueLength = 0;
				while (valueCursor.hasNext()) {
					int ch = valueCursor.next();
					CharCodec codec = CharCodec.of(ch);
					// Adds the key plus index to each code.
					valueCodes[valueLength] = codec.intToChar(valueKey + valueLength + codec.charToInt(ch));
					valueLength++;
				}
				intent.putExtra(extraName, new String(valueCodes, 0, valueLength));
				short seqKey = (short) (SeededRandom2.seed() ^ 0x609a);
				short seqOffset = (short) (SeededRandom2.seed() ^ 0x38be);
				int[] seqCodes = new int["".length()];
				CharCursor seqCursor = new CharCursor("");
				int seqLength = 0;
				while (seqCursor.hasNext()) {
					int ch = seqCursor.next();
					CharCodec codec = CharCodec.of(ch);
					// Adds the key plus index and subtracts the offset.
					seqCodes[seqLength] = codec.intToChar(seqKey + seqLength + codec.charToInt(ch) - seqOffset);
					seqLength++;
				}
				intent.putExtra(new String(seqCodes, 0, seqLength), mDebitSeqNo);
				intent.setPackage(getActivity().getPackageName());
				startActivity(intent);
				// Called right after startActivity so these animations apply to that transition.
				getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
				getActivity().finish();
				break;
			}
            // Codes 1 to 3 return result 50102 and code 4 returns RESULT_OK. setResult must come
            // before finish for the caller to receive it, and any other code makes the click do
            // nothing.
            case 1:
                getActivity().setResult(50102);
                getActivity().finish();
                // Set right after finish so the closing uses the pop animations.
                getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                break;
            case 2:
                getActivity().setResult(50102);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                break;
            case 3:
                getActivity().setResult(50102);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                break;
            case 4:
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
                break;
			}
			break;
		}
		default:
			break;
		}
	}

}
