/*
 * Hosts the settings screens, showing one fragment at a time in R.id.layout_container. onCreate
 * stores the launching intent's action in mAction and compares it with a chain of rebuilt action
 * strings; the first match picks the opening fragment, and no match opens the main settings
 * screen. getFragment turns an integer screen ID into a new fragment and registers this activity
 * as its listener. Activity results, permission results and list clicks are forwarded by type
 * check to whichever fragment sits in the container. onBackPressed reads mAction again to choose
 * between finishing with RESULT_OK, finishing plainly, or the default back handling.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.model.AutoPayModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.WebViewFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.wallet.NotificationListFragment;
import com.minolio.serviceapp.android.egiftcertificate.certificate.InitializeInfoFragment;

import codec.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeySeed;
import codec.KeyTable;
import codec.MaskSeed;
import codec.OffsetSeed;
import codec.PadSeed;
import codec.SaltSeed;
import codec.ShiftSeed;
import codec.StepSeed;

/**
 * Implements the two list-listener interfaces so the face-pay card list and the auto-pay list
 * report clicks through the activity, which then passes them to the fragment in the container.
 */
public class ConfigActivity extends SSGActivity
    implements FacePaySelectFragment.OnListFragmentInteractionListener, AutoPayFragment.OnListInteractionListener
{
    /**
     * Action string of the launching intent, set once in onCreate. It picks the first screen there
     * and is read again in onBackPressed to decide how the activity closes.
     */
    private String                 mAction;

    /**
     * Screen IDs resolved by getFragment. The values are not contiguous, but each must be
     * distinct, because duplicate case labels in the switch would not compile.
     */
    static final int FRAGMENT_CONFIG_MAIN                  = 0;
    static final int FRAGMENT_CONFIG_PASSWORD               = 2;
    static final int FRAGMENT_CONFIG_PUSH                   = 3;
    static final int FRAGMENT_CONFIG_AUTO_PAY               = 33;
    static final int FRAGMENT_CONFIG_CLAUSES                = 4;
    static final int FRAGMENT_CONFIG_INITIALIZE             = 6;
    static final int FRAGMENT_CONFIG_WITHDRAW_2ND           = 7;
    static final int FRAGMENT_CONFIG_CASHBILL_SETTING       = 8;
    static final int FRAGMENT_CONFIG_PASSWORD_SETTING       = 9;
    static final int FRAGMENT_CONFIG_COUPON                 = 17;
    static final int FRAGMENT_CONFIG_NFC                    = 18;
    static final int FRAGMENT_CONFIG_AGREEMENT_FIDO         = 19;
    static final int FRAGMENT_CONFIG_NOTI_SETTING           = 20; // 알림 설정
    static final int FRAGMENT_CONFIG_NOTIFICATION_LIST      = 21; // 알림 리스트
    static final int FRAGMENT_CONFIG_FACE_PAY               = 22;

    static final int FRAGMENT_CONFIG_FACE_PAY_SELECT        = 23; // 얼굴결제 카드선택
    static final int FRAGMENT_CONFIG_FACE_PAY_REG_COMPLETE  = 24; // 얼굴결제 카드선택 등록완료
    static final int FRAGMENT_CONFIG_FACE_PAY_SCANNER       = 25; // 얼굴결제 사용자확인
    static final int FRAGMENT_CONFIG_FACE_PAY_AGREEMENT     = 32; // 얼굴결제 약관 동의

    static final int FRAGMENT_CONFIG_PASSWORD_TIME          = 16; // 비밀번호 설정 입력시간
    static final int FRAGMENT_CONFIG_DEVELOPER              = 153; // 개발자 설정

    @Override
    public void onCardSelected(CardModel card) {
        // Assumes the container currently holds a FacePaySelectFragment. An empty container gives
        // null, and the selection is then dropped.
        FacePaySelectFragment fragment = (FacePaySelectFragment)getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (fragment != null)
            fragment.selectCard(card);
    }

    /**
     * Walks every fragment the support manager currently lists and starts registration on each
     * FacePayFragment. If none is found, nothing happens.
     */
    public void clearFacePayFragments() {
        java.util.List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for(Fragment fragment: fragments) {
            if(fragment instanceof FacePayFragment) {
                ((FacePayFragment)fragment).proceedFacePayRegistration();
            }
        }
    }

    /**
     * Broadcast helper like clearFacePayFragments: each AutoPayFragment in the manager's list
     * shows the registration-success state for the given card.
     */
    public void updateAutoPayCard(CardModel card) {
        java.util.List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for(Fragment fragment: fragments) {
            if(fragment instanceof AutoPayFragment) {
                ((AutoPayFragment)fragment).showRegisterSuccess(card);
            }
        }
    }

    /**
     * Asks every listed FacePayFragment to fetch its face-pay info again. With none present the
     * loop does nothing.
     */
    public void reloadFacePayFragments() {
        java.util.List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for(Fragment fragment: fragments) {
            if(fragment instanceof FacePayFragment) {
                ((FacePayFragment)fragment).retryFacePayInfo();
            }
        }
    }

    /**
     * Same traversal as updateAutoPayCard, but calls the change-success path instead of the
     * registration-success path.
     */
    public void applyAutoPayCard(CardModel card) {
        java.util.List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for(Fragment fragment: fragments) {
            if(fragment instanceof AutoPayFragment) {
                ((AutoPayFragment)fragment).showChangeSuccess(card);
            }
        }
    }

    /**
     * Maps a screen ID to a fresh fragment and wires this activity in as its listener. Every call
     * builds a new instance. An ID with no case, such as 1 or 5, leaves fragment null, so callers
     * get null back.
     */
    @Override
    protected SSGFragment getFragment(int fragmentId)
    {
        SSGFragment fragment = null;

        switch(fragmentId) {
            case FRAGMENT_CONFIG_MAIN:
                fragment = new ConfigMainFragment();
                fragment.setFragmentListener(this);
                break;

            // ID 153 opens the developer settings screen.
            case FRAGMENT_CONFIG_DEVELOPER:
                fragment = new DeveloperFragment();
                fragment.setFragmentListener(this);
                break;
            case FRAGMENT_CONFIG_PUSH:
                fragment = new NotificationFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_CONFIG_AUTO_PAY:
                fragment = new AutoPayFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_CONFIG_PASSWORD:
                fragment = new SettingPasswordFragment();
                fragment.setFragmentListener(this);
                break;

            // The clauses screen is a generic WebViewFragment, so what it shows depends on the
            // arguments passed in when it is added.
            case FRAGMENT_CONFIG_CLAUSES:
                fragment = new WebViewFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_CONFIG_INITIALIZE:
                fragment = new InitializeInfoFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_CONFIG_WITHDRAW_2ND:
                fragment = new WithdrawalFragment2nd();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_CONFIG_CASHBILL_SETTING:
                fragment = new CashBillSettingFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_CONFIG_PASSWORD_SETTING:
                fragment = new SettingPasswordMainFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_CONFIG_PASSWORD_TIME:
                fragment = new SettingPasswordTimeFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_CONFIG_COUPON:
                fragment = new CouponFragment();
                fragment.setFragmentListener(this);
                break;
            case FRAGMENT_CONFIG_NFC:
                fragment = new NFCFragment();
                fragment.setFragmentListener(this);
                break;
            case FRAGMENT_CONFIG_AGREEMENT_FIDO:
                fragment = new FidoTermsFragment();
                fragment.setFragmentListener(this);
                break;
            case FRAGMENT_CONFIG_NOTI_SETTING:
                fragment = new NotificationSettingFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_CONFIG_NOTIFICATION_LIST:
                fragment = new NotificationListFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_CONFIG_FACE_PAY:
                fragment = new FacePayFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_CONFIG_FACE_PAY_SELECT:
                fragment = new FacePaySelectFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_CONFIG_FACE_PAY_REG_COMPLETE:
                fragment = new FacePayRegCompleteFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_CONFIG_FACE_PAY_SCANNER:
                fragment = new FacePayScannerFragment();
                fragment.setFragmentListener(this);
                break;

            case FRAGMENT_CONFIG_FACE_PAY_AGREEMENT:
                fragment = new FacePayTermsFragment();
                fragment.setFragmentListener(this);
                break;
        }

        // Null when no case matched.
        return fragment;
    }

    public void applyFacePayCard(CardModel card){

        java.util.List<Fragment> fragments = getSupportFragmentManager().getFragments();

        for(Fragment fragment: fragments) {
            if(fragment instanceof FacePayFragment) {
                ((FacePayFragment)fragment).onCardChanged(card);
            }
        }

    }



    public void applyFacePayRegComplete(CardModel card){

        java.util.List<Fragment> fragments = getSupportFragmentManager().getFragments();

        for(Fragment fragment: fragments) {
            if(fragment instanceof FacePayRegCompleteFragment) {
                ((FacePayRegCompleteFragment)fragment).showPayRegComplete(card);
            }
        }

    }

    /**
     * 현재 실행중인 프래그먼트를 찾아 결과를 전달
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data)
    {
        // The container fragment is looked up once, and each case below checks its type before
        // forwarding. A result that arrives while a different screen is on top is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);

        switch(requestCode) {
            // Codes 20 and 21 are forwarded only on RESULT_OK, so ConfigMainFragment never sees a
            // cancelled result for them.
            case 20:
            case 21:
                if(resultCode != android.app.Activity.RESULT_OK)
                    return;
                if(fragment instanceof ConfigMainFragment)
                    ((ConfigMainFragment)fragment).handleActivityResult(requestCode, resultCode, data);
                break;

            // A successful result opens the FIDO terms screen. The state-loss-tolerant add is used
            // because this callback can arrive before the activity resumes, when a normal commit
            // could throw.
            case 59:
                if(resultCode == android.app.Activity.RESULT_OK)
                {
                    // FIDO 약관 화면으로 이동
                    addFragmentCommitAllowingStateLoss(ConfigActivity.FRAGMENT_CONFIG_AGREEMENT_FIDO, null);
                }
                break;

            // Unlike 20 and 21, code 61 is forwarded whatever the result code, so the withdrawal
            // fragment handles cancellation itself.
            case 61:

                if(fragment instanceof WithdrawalFragment2nd)
                    ((WithdrawalFragment2nd)fragment).handleActivityResult(requestCode, resultCode, data);
                break;

            // Codes 28, 58 and 49 are likewise passed on without a result-code check.
            case 28:
                if(fragment instanceof SettingPasswordTimeFragment)
                    ((SettingPasswordTimeFragment)fragment).handleActivityResult(requestCode, resultCode, data);
                break;

            case 58:
                if(fragment instanceof SettingPasswordMainFragment)
                    ((SettingPasswordMainFragment)fragment).handleActivityResult(requestCode, resultCode, data);
                break;

            case 49:
                if(fragment instanceof FacePaySelectFragment)
                    ((FacePaySelectFragment)fragment).handleCardActivityResult(requestCode, resultCode, data);
                break;
        }

    }


    /**
     * Back handling runs in three steps: fragment-specific cleanup for the top fragment, then a
     * choice based on mAction, and only then, if no action matched, the default behaviour.
     */
    @Override
    public void onBackPressed()
    {
        // 난독화된 문자열 복원
        short logKey = (short) (BaseSeed.value() ^ 0xffffcd07);
        // The array is sized to the source text. Each pass reads one character, CharCodec.of picks
        // a codec for it, and fromCode turns toCode(ch) plus an offset made from twice the key
        // plus the index into an output code point. logLength counts the filled slots that the
        // String is built from.
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.fromCode(logKey + logKey + logLength + codec.toCode(ch));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));

        // The container is only inspected when the back stack has entries. Otherwise
        // changeFragment stays null and both instanceof checks fail.
        Fragment changeFragment = null;
        if(getSupportFragmentManager().getBackStackEntryCount() != 0) {
            changeFragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        }

        // Hides the password screen's titles before the stack is popped.
        if(changeFragment instanceof SettingPasswordFragment){
            SettingPasswordFragment settingPasswordFragment = (SettingPasswordFragment) changeFragment;
            settingPasswordFragment.hideTitles();
        }

        // After finishToConfig runs, execution still continues to the mAction checks below, so
        // this back press also finishes the activity or pops the stack.
        if(changeFragment instanceof FacePayRegCompleteFragment) {
            short completeKey = (short) (MaskSeed.value() ^ 0x687);
            short completeStep = (short) (MaskSeed.value() ^ 0x5d02);
            int[] completeCodes = new int["".length()];
            CharCursor completeCursor = new CharCursor("");
            int completeLength = 0;
            while (completeCursor.hasNext()) {
                int ch = completeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Multiplication binds tighter than XOR, so each offset is (index * step) XOR key,
                // added to the character's code.
                completeCodes[completeLength] = codec.fromCode((completeLength * completeStep ^ completeKey) + codec.toCode(ch));
                completeLength++;
            }
            Logger.logDebug(new String(completeCodes, 0, completeLength));
            FacePayRegCompleteFragment fragment = (FacePayRegCompleteFragment) changeFragment;
            fragment.finishToConfig();
        }


        // Rebuilds the action that means finish with success. The offset is three times the key
        // plus the index.
        short finishActionKey = (short) (MaskSeed.value() ^ 0x7624);
        int[] finishActionCodes = new int["".length()];
        CharCursor finishActionCursor = new CharCursor("");
        int finishActionLength = 0;
        while (finishActionCursor.hasNext()) {
            int ch = finishActionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            finishActionCodes[finishActionLength] = codec.fromCode(finishActionKey + finishActionKey + finishActionKey + finishActionLength + codec.toCode(ch));
            finishActionLength++;
        }
        // String.equals returns false for a null argument, so an intent without an action does not
        // take this branch.
        if(new String(finishActionCodes, 0, finishActionLength).equals(mAction)) {
            // The calling activity receives RESULT_OK before this one closes.
            setResult(RESULT_OK);
            finish();
        } else {
            short rootActionKey = (short) (ShiftSeed.value() ^ 0x2064);
            short rootActionStep = (short) (ShiftSeed.value() ^ 0xf9b);
            int[] rootActionCodes = new int["".length()];
            CharCursor rootActionCursor = new CharCursor("");
            int rootActionLength = 0;
            while (rootActionCursor.hasNext()) {
                int ch = rootActionCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.toCode(ch);
                // Because + binds tighter than ^, this is KEYS[i mod length] XOR (2*key + i*step),
                // plus the code. The table index wraps, so with n keys, index n uses key 0 again.
                rootActionCodes[rootActionLength] = codec.fromCode((KeyTable.KEYS[rootActionLength % KeyTable.KEYS.length] ^ rootActionKey + rootActionKey + rootActionLength * rootActionStep) + code);
                rootActionLength++;
            }
            // Only when the action matches and exactly one back stack entry remains does the
            // activity close directly. Every other case goes to the default back handling.
            if((mAction.equals(new String(rootActionCodes, 0, rootActionLength))) && (getSupportFragmentManager().getBackStackEntryCount() == 1)) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // LAYOUT_STABLE keeps the content layout the same size as system bars appear and
        // disappear.
        getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_fragment);
        android.content.Intent intent = getIntent();
        // The first screen depends only on this action. The nested checks below try each candidate
        // in a fixed order and stop at the first match.
        mAction = intent.getAction();

        // 난독화된 액션 문자열을 복원해 비교
        short pushKey = (short) (OffsetSeed.value() ^ 0xfffff58b);
        int[] pushCodes = new int["".length()];
        CharCursor pushCursor = new CharCursor("");
        int pushLength = 0;
        while (pushCursor.hasNext()) {
            int ch = pushCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Subtracts KEYS[i mod length] XOR (pushKey + i) from each code. Addition happens
            // before XOR here.
            pushCodes[pushLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[pushLength % KeyTable.KEYS.length] ^ pushKey + pushLength));
            pushLength++;
        }
        // A match opens the push settings screen. Otherwise the next candidate, NFC, is tried.
        if(mAction.equals(new String(pushCodes, 0, pushLength)))
            addFragment(FRAGMENT_CONFIG_PUSH, null);
        else
        {
            short nfcKey = (short) (SaltSeed.value() ^ 0xffff99d1);
            int[] nfcCodes = new int["".length()];
            CharCursor nfcCursor = new CharCursor("");
            int nfcLength = 0;
            while (nfcCursor.hasNext()) {
                int ch = nfcCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // The per-character offset is nfcKey XOR index, added to the code.
                nfcCodes[nfcLength] = codec.fromCode((nfcKey ^ nfcLength) + codec.toCode(ch));
                nfcLength++;
            }
            if(new String(nfcCodes, 0, nfcLength).equals(mAction))
                addFragment(FRAGMENT_CONFIG_NFC, null);
            else
            {
                short couponKey = (short) (BaseSeed.value() ^ 0xfffff42f);
                short couponOffset = (short) (BaseSeed.value() ^ 0xffff80cd);
                int[] couponCodes = new int["".length()];
                CharCursor couponCursor = new CharCursor("");
                int couponLength = 0;
                while (couponCursor.hasNext()) {
                    int ch = couponCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Subtracts both the key plus index and a separate offset.
                    couponCodes[couponLength] = codec.fromCode(codec.toCode(ch) - (couponKey + couponLength) - couponOffset);
                    couponLength++;
                }
                if(new String(couponCodes, 0, couponLength).equals(mAction))
                    addFragment(FRAGMENT_CONFIG_COUPON, null);
                else
                {
                    short fidoKey = (short) (StepSeed.value() ^ 0x4cc1);
                    int[] fidoCodes = new int["".length()];
                    CharCursor fidoCursor = new CharCursor("");
                    int fidoLength = 0;
                    while (fidoCursor.hasNext()) {
                        int ch = fidoCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Subtracts key plus index.
                        fidoCodes[fidoLength] = codec.fromCode(codec.toCode(ch) - (fidoKey + fidoLength));
                        fidoLength++;
                    }
                    // Only this match and the notification-list match pass the intent's extras on
                    // as fragment arguments. getExtras returns null when the intent has none.
                    if(new String(fidoCodes, 0, fidoLength).equals(mAction))
                    {
                        Bundle mArguments = new Bundle();
                        Bundle extra = intent.getExtras();
                        addFragment(ConfigActivity.FRAGMENT_CONFIG_AGREEMENT_FIDO, extra);
                    }
                    else
                    {
                        short passwordKey = (short) (SaltSeed.value() ^ 0xffffc8d7);
                        short passwordOffset = (short) (SaltSeed.value() ^ 0xffffda5e);
                        int[] passwordCodes = new int["".length()];
                        CharCursor passwordCursor = new CharCursor("");
                        int passwordLength = 0;
                        while (passwordCursor.hasNext()) {
                            int ch = passwordCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            // Subtracts key plus index, then adds the offset back.
                            passwordCodes[passwordLength] = codec.fromCode(codec.toCode(ch) - (passwordKey + passwordLength) + passwordOffset);
                            passwordLength++;
                        }
                        if(new String(passwordCodes, 0, passwordLength).equals(mAction))
                            addFragment(FRAGMENT_CONFIG_PASSWORD_SETTING, null);
                        else
                        {
                            short notificationKey = (short) (MaskSeed.value() ^ 0x4cb0);
                            short notificationStep = (short) (MaskSeed.value() ^ 0x13a9);
                            int[] notificationCodes = new int["".length()];
                            CharCursor notificationCursor = new CharCursor("");
                            int notificationLength = 0;
                            while (notificationCursor.hasNext()) {
                                int ch = notificationCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                // Precedence makes this KEYS[i mod length] XOR (i*step + key).
                                notificationCodes[notificationLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[notificationLength % KeyTable.KEYS.length] ^ notificationLength * notificationStep + notificationKey));
                                notificationLength++;
                            }
                            if(new String(notificationCodes, 0, notificationLength).equals(mAction))
                            {
                                // The notification list receives the intent's extras, so any data
                                // sent with the launch reaches that fragment.
                                Bundle extra = intent.getExtras();
                                addFragment(FRAGMENT_CONFIG_NOTIFICATION_LIST, extra);
                            }
                            else
                            {
                                short facePayKey = (short) (PadSeed.value() ^ 0xffff9aad);
                                short facePayStep = (short) (PadSeed.value() ^ 0xffff8942);
                                int[] facePayCodes = new int["".length()];
                                CharCursor facePayCursor = new CharCursor("");
                                int facePayLength = 0;
                                while (facePayCursor.hasNext()) {
                                    int ch = facePayCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    // Subtracts (index * step) XOR key from each code.
                                    facePayCodes[facePayLength] = codec.fromCode(codec.toCode(ch) - (facePayLength * facePayStep ^ facePayKey));
                                    facePayLength++;
                                }
                                if(new String(facePayCodes, 0, facePayLength).equals(mAction))
                                    addFragment(FRAGMENT_CONFIG_FACE_PAY, null);
                                else
                                {
                                    short autoPayKey = (short) (OffsetSeed.value() ^ 0xffffb9c4);
                                    int[] autoPayCodes = new int["".length()];
                                    CharCursor autoPayCursor = new CharCursor("");
                                    int autoPayLength = 0;
                                    while (autoPayCursor.hasNext()) {
                                        int ch = autoPayCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        // Adds key plus index to each code.
                                        autoPayCodes[autoPayLength] = codec.fromCode(autoPayKey + autoPayLength + codec.toCode(ch));
                                        autoPayLength++;
                                    }
                                    // Auto-pay is the last candidate. When nothing in the chain
                                    // matches, the main settings screen opens.
                                    if(new String(autoPayCodes, 0, autoPayLength).equals(mAction))
                                        addFragment(FRAGMENT_CONFIG_AUTO_PAY, null);
                                    else
                                        addFragment(FRAGMENT_CONFIG_MAIN, null);
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * onStart and onStop only call the superclass and add no behaviour of their own.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
    }


    @Override
    protected void onStop()
    {
        super.onStop();
    }


    /**
     * 현재 프래그먼트로 권한 요청 결과를 전달
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
    {
        // Routes by request code to the container fragment after a type check. Codes 25, 4 and 22
        // are handled, and any other code is ignored.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
        switch(requestCode) {
            case 25:
                if (fragment instanceof NotificationSettingFragment)
                    ((NotificationSettingFragment)fragment).onNotificationPermissionResult(requestCode, permissions, grantResults);
                break;
            case 4:
                if (fragment instanceof NotificationListFragment)
                    ((NotificationListFragment)fragment).handlePermissionResult(requestCode, permissions, grantResults);
                break;

            case 22:
                if(fragment instanceof FacePayFragment)
                    ((FacePayFragment)fragment).onPermissionResult(requestCode, permissions, grantResults);

                break;
        }
    }



    @Override
    public void onItemInteraction(AutoPayModel model, int triggerSource) {

        // As in onCardSelected, assumes the container holds an AutoPayFragment. A null container
        // drops the event.
        AutoPayFragment fragment = (AutoPayFragment)getSupportFragmentManager().findFragmentById(R.id.layout_container);
        if (fragment != null)
            fragment.handleAutoPayItemAction(model, triggerSource);

    }

    // 이전 화면의 간편비밀번호 설정 프래그먼트에 지문 사용 여부를 전달
    public void notifyPasswordSettingChanged(boolean fingerprintEnabled) {
        // Builds a debug label by adding key plus index minus the offset to each code, then logs
        // it with the flag value.
        short enabledKey = (short) (KeySeed.value() ^ 0xfffff6d1);
        short enabledOffset = (short) (KeySeed.value() ^ 0xffffefa1);
        int[] enabledCodes = new int["".length()];
        CharCursor enabledCursor = new CharCursor("");
        int enabledLength = 0;
        while (enabledCursor.hasNext()) {
            int ch = enabledCursor.next();
            CharCodec codec = CharCodec.of(ch);
            enabledCodes[enabledLength] = codec.fromCode(enabledKey + enabledLength + codec.toCode(ch) - enabledOffset);
            enabledLength++;
        }
        Logger.logDebug(new String(enabledCodes, 0, enabledLength) + fingerprintEnabled);

        // 백스택에서 한 단계 아래 프래그먼트를 찾음

        String fragmentName = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName();
        // The name comes from the back stack entry at count - 2, the one beneath the top. With
        // three entries that is index 1. At least two entries must exist or the lookup is out of
        // range. The name is then used as a tag, and if no fragment carries it, the result is null
        // and the update below is skipped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
        short nameKey = (short) (StepSeed.value() ^ 0x29aa);
        int[] nameCodes = new int["".length()];
        CharCursor nameCursor = new CharCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int ch = nameCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The offset is nameKey XOR index, subtracted from each code.
            nameCodes[nameLength] = codec.fromCode(codec.toCode(ch) - (nameKey ^ nameLength));
            nameLength++;
        }
        Logger.logDebug(new String(nameCodes, 0, nameLength) + fragmentName);


        // Only a SettingPasswordMainFragment beneath the top receives the fingerprint flag. Any
        // other type just gets logged.
        if (fragment instanceof SettingPasswordMainFragment) {
            short mainKey = (short) (KeySeed.value() ^ 0xffffc8dd);
            int[] mainCodes = new int["".length()];
            CharCursor mainCursor = new CharCursor("");
            int mainLength = 0;
            while (mainCursor.hasNext()) {
                int ch = mainCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.toCode(ch);
                // Parsed as KEYS[i mod length] XOR (2*mainKey + i), added to the code.
                mainCodes[mainLength] = codec.fromCode((KeyTable.KEYS[mainLength % KeyTable.KEYS.length] ^ mainKey + mainKey + mainLength) + code);
                mainLength++;
            }
            Logger.logDebug(new String(mainCodes, 0, mainLength) + fragmentName);
            ((SettingPasswordMainFragment) fragment).setFingerprintEnabled(fingerprintEnabled);
        }

    }
}
