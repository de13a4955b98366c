/*
 * Hosts the password-check flow in one container view. onCreate reads the back-flow, next-flow,
 * password-code, FIDO, auth-usage and notification extras from the launching intent, then adds the
 * password fragment as the first back-stack entry. Hosted fragments move forward by calling onNext
 * through FragmentCallback, which pushes another fragment into the same container. Back presses
 * pop fragments until one entry remains, and then mBackFlow decides whether to go home, finish the
 * task or cancel with a result. onStop, onStart and onDestroy keep a background-running flag in
 * step with SSGCheckRestart, and onCreate uses that flag to restart the app after it comes back
 * from the background.
 */
package com.minolio.serviceapp.android.egiftcertificate.certificate;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.signup.InputInfoFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.Random2;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class CertificationActivity extends FragmentActivity implements FragmentCallback {
    /**
     * Mirrors the restart state saved through SSGCheckRestart. It is set when the activity stops
     * while the app is not in the foreground. It is cleared in onStart, in onDestroy and in
     * onCreate when a restart is triggered.
     */
    private boolean bBackgroundRunning = false;

    interface OnSMSReceiveListener {
        void onSMSReceive(String recvSms);
    }

    public static final String PASSWORD_CODE          = "";
    public static final String BACK_FLOW              = "";
    public static final String NEXT_FLOW              = "";
    public static final String NEXT_ACTIVITY_ACTION_NAME = "";
    /**
     * Values of the back-flow extra, read into mBackFlow. onBackPressed acts on them only when one
     * fragment is left on the stack. GO_HOME is also the default when the extra is missing.
     */
    public static final int BACK_FLOW_GO_HOME         = 0;
    public static final int BACK_FLOW_DO_FINISH       = 1;
    public static final int BACK_FLOW_CANCEL          = 2;

    /**
     * Values of the next-flow extra, stored in mNextFlow with GO_MAIN as the default. This
     * activity does not act on them itself; it only exposes the value through getNextFlow.
     */
    public static final int NEXT_FLOW_GO_MAIN         = 0;
    public static final int NEXT_FLOW_DO_FINISH       = 1;
    public static final int NEXT_FLOW_GO_PAYMENT      = 2;
    public static final int NEXT_FLOW_UNKNOWN         = 3;
    public static final int NEXT_FLOW_GO_REG_MOBILECARD = 4;
    public static final int NEXT_FLOW_GO_USING_ONLY_PAYMENT = 5;
    public static final int NEXT_FLOW_GO_OFFLINE_PAYMENT = 6;


    public static final String   AUTH_USAGE = "";

    public static final String FIDO_FLAG                                = "";
    /**
     * Compared by callers against getFidoFlag. The extra reads as 0 when the caller did not supply
     * it.
     */
    public static final int FIDO_FLAG_TRUE                              = 1;

    /**
     * Indexes that getFragment accepts and that onNext passes through. Any other value makes
     * addFragment return without doing anything.
     */
    public static final int INPUT_PASSWORD_FRAGMENT = 50001;
    public static final int FORGET_PASSWORD_FRAGMENT = 50002;
    public static final int SELF_CERTIFICATION_FRAGMENT = 50003;

    private int mNextFlow;
    private int mBackFlow;
    private int mPasswordCode;
    private String mAuthUsage = "";
    private int mFidoFlag;
    /**
     * The launching intent, kept so that further extras can be read later through
     * getReceiveIntent.
     */
    private Intent mReceiveIntent;
    /**
     * Starts at 0 and is replaced in onCreate by the notification extra, which also reads as 0
     * when absent.
     */
    private int mNoticationType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // This check runs before super.onCreate. finish() does not return, so the rest of onCreate
        // still runs and adds the fragment before the activity is torn down.
        Intent intent = getIntent();
        // Builds the name of the boolean extra at run time. Each code from the cursor is shifted
        // down by twice the seed plus its position, and the collected codes become the lookup key.
        short finishSeed = (short) (SeedSource.seed() ^ 0xffffe139);
        int[] finishCodes = new int["".length()];
        CharCursor finishCursor = new CharCursor("");
        int finishLength = 0;
        while (finishCursor.hasNext()) {
            int ch = finishCursor.next();
            CharCodec codec = CharCodec.of(ch);
            finishCodes[finishLength] = codec.fromCode(codec.toCode(ch) - (finishSeed + finishSeed + finishLength));
            finishLength++;
        }
        // A true value for that extra closes the activity at once; a missing extra reads as false.
        if(intent.getBooleanExtra(new String(finishCodes, 0, finishLength), false))
            finish();

        // A restart is needed only when the saved state says the app went to the background and
        // SSGCheckRestart reports no start-up under way. The flag and the saved state are cleared
        // before restartApp so that the same state does not trigger it again.
        bBackgroundRunning = SSGCheckRestart.loadBackgroundRunning(this);
        if(bBackgroundRunning && !SSGCheckRestart.getBStartBegging())
        {
            bBackgroundRunning = false;
            SSGCheckRestart.saveRestartState(this, false);
            SSGCheckRestart.restartApp(this);
        }

        // setContentView must come after super.onCreate and before addFragment, because the
        // fragment is placed into R.id.layout_container from this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);

        // Each extra key below is assembled in the same loop shape, but with its own seed source
        // and its own mixing of seed, step and position. Only the matching key finds the value the
        // caller put into the intent.
        short backFlowSeed = (short) (SeedRegistry.seed() ^ 0xffffdd46);
        short backFlowStep = (short) (SeedRegistry.seed() ^ 0xffffd68d);
        int[] backFlowCodes = new int["".length()];
        CharCursor backFlowCursor = new CharCursor("");
        int backFlowLength = 0;
        while (backFlowCursor.hasNext()) {
            int ch = backFlowCursor.next();
            CharCodec codec = CharCodec.of(ch);
            backFlowCodes[backFlowLength] = codec.fromCode(backFlowSeed + backFlowLength + codec.toCode(ch) + backFlowStep);
            backFlowLength++;
        }
        // Falls back to BACK_FLOW_GO_HOME when the caller set no back flow.
        mBackFlow = getIntent().getIntExtra(new String(backFlowCodes, 0, backFlowLength), BACK_FLOW_GO_HOME);

        short nextFlowSeed = (short) (SeedSource.seed() ^ 0xffff98a8);
        int[] nextFlowCodes = new int["".length()];
        CharCursor nextFlowCursor = new CharCursor("");
        int nextFlowLength = 0;
        while (nextFlowCursor.hasNext()) {
            int ch = nextFlowCursor.next();
            CharCodec codec = CharCodec.of(ch);
            nextFlowCodes[nextFlowLength] = codec.fromCode(codec.toCode(ch) - (nextFlowSeed + nextFlowSeed + nextFlowSeed + nextFlowLength));
            nextFlowLength++;
        }
        // Falls back to NEXT_FLOW_GO_MAIN when the caller set no next flow.
        mNextFlow = getIntent().getIntExtra(new String(nextFlowCodes, 0, nextFlowLength), NEXT_FLOW_GO_MAIN);

        short passwordCodeSeed = (short) (SeededRandom.seed() ^ 0xffffe333);
        int[] passwordCodeCodes = new int["".length()];
        CharCursor passwordCodeCursor = new CharCursor("");
        int passwordCodeLength = 0;
        while (passwordCodeCursor.hasNext()) {
            int ch = passwordCodeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            passwordCodeCodes[passwordCodeLength] = codec.fromCode(passwordCodeSeed + passwordCodeSeed + passwordCodeLength + codec.toCode(ch));
            passwordCodeLength++;
        }
        mPasswordCode = getIntent().getIntExtra(new String(passwordCodeCodes, 0, passwordCodeLength),0);

        short fidoFlagSeed = (short) (SeedState.seed() ^ 0xffffc826);
        short fidoFlagStep = (short) (SeedState.seed() ^ 0xffffe3e4);
        int[] fidoFlagCodes = new int["".length()];
        CharCursor fidoFlagCursor = new CharCursor("");
        int fidoFlagLength = 0;
        while (fidoFlagCursor.hasNext()) {
            int ch = fidoFlagCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Here the per-character offset is the position times the step, XORed with the seed,
            // rather than a plain sum.
            fidoFlagCodes[fidoFlagLength] = codec.fromCode((fidoFlagLength * fidoFlagStep ^ fidoFlagSeed) + codec.toCode(ch));
            fidoFlagLength++;
        }
        mFidoFlag = getIntent().getIntExtra(new String(fidoFlagCodes, 0, fidoFlagLength),0);

        short authUsageSeed = (short) (SeededRandom2.seed() ^ 0x6d26);
        int[] authUsageCodes = new int["".length()];
        CharCursor authUsageCursor = new CharCursor("");
        int authUsageLength = 0;
        while (authUsageCursor.hasNext()) {
            int ch = authUsageCursor.next();
            CharCodec codec = CharCodec.of(ch);
            authUsageCodes[authUsageLength] = codec.fromCode(authUsageSeed + authUsageSeed + authUsageSeed + authUsageLength + codec.toCode(ch));
            authUsageLength++;
        }
        // getStringExtra returns null when the extra is absent. In that case mAuthUsage becomes
        // null despite its empty-string start, and getAuthUsage passes the null on.
        mAuthUsage = getIntent().getStringExtra(new String(authUsageCodes, 0, authUsageLength));
        mReceiveIntent = getIntent();

        short notificationSeed = (short) (MersenneRandom.seed() ^ 0xffff83c9);
        short notificationStep = (short) (MersenneRandom.seed() ^ 0xffffc391);
        int[] notificationCodes = new int["".length()];
        CharCursor notificationCursor = new CharCursor("");
        int notificationLength = 0;
        while (notificationCursor.hasNext()) {
            int ch = notificationCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            // This key also mixes in KeyTable.keys, indexed by position modulo the table length,
            // so the table is reused cyclically for longer keys.
            notificationCodes[notificationLength] = codec.fromCode((KeyTable.keys[notificationLength % KeyTable.keys.length] ^ notificationSeed + notificationSeed + notificationLength * notificationStep) + code);
            notificationLength++;
        }
        mNoticationType = getIntent().getIntExtra(new String(notificationCodes, 0, notificationLength), 0);

        // Applies the vertical enter and exit animations to this activity's arrival.
        overridePendingTransition(R.anim.enter_y, R.anim.exit_y);
        // The password fragment is always the first back-stack entry, which is why onBackPressed
        // treats a count of 1 as the root screen.
        addFragment(INPUT_PASSWORD_FRAGMENT);

        // Starts the V3 service only if it is not already running. The finish branch of
        // onBackPressed stops it again.
        if (!AppManager.isRunV3()) {
            AppManager.startV3MobilePlus();
        }
    }

    public String getAuthUsage() {
        return mAuthUsage;
    }

    /**
     * Handles only request code 59 and ignores every other code. On RESULT_OK it starts a new
     * activity by action inside this package, passes the same action string as an extra, and
     * finishes; any other result just finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        getSupportFragmentManager().findFragmentById(R.id.layout_container);

        switch (requestCode)
        {
            case 59:
                if(resultCode == RESULT_OK){
                    Bundle bundle = new Bundle();
                    short keySeed = (short) (SeedSource.seed() ^ 0xffffe2d6);
                    short keyStep = (short) (SeedSource.seed() ^ 0xffffb360);
                    int[] keyCodes = new int["".length()];
                    CharCursor keyCursor = new CharCursor("");
                    int keyLength = 0;
                    while (keyCursor.hasNext()) {
                        int ch = keyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[keyLength % KeyTable.keys.length] ^ keyLength * keyStep + keySeed));
                        keyLength++;
                    }
                    // The extra key and the action string are assembled like the keys in onCreate.
                    // The action uses position times step XORed with the seed.
                    String extraKey = new String(keyCodes, 0, keyLength);

                    short actionSeed = (short) (MersenneRandom.seed() ^ 0xffffe5b7);
                    short actionStep = (short) (MersenneRandom.seed() ^ 0xffffca89);
                    int[] actionCodes = new int["".length()];
                    CharCursor actionCursor = new CharCursor("");
                    int actionLength = 0;
                    while (actionCursor.hasNext()) {
                        int ch = actionCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionLength * actionStep ^ actionSeed));
                        actionLength++;
                    }
                    String CERT_ACTION_STR = new String(actionCodes, 0, actionLength);
                    bundle.putString(extraKey, CERT_ACTION_STR);

                    // setPackage limits resolution of this implicit intent to this app, so no
                    // other app that declares the same action can receive it.
                    Intent mIntent = new Intent(CERT_ACTION_STR);
                    mIntent.putExtras(bundle);
                    mIntent.setPackage(getPackageName());
                    startActivity(mIntent);

                    // Finishing right after startActivity means the new screen replaces this one
                    // and back does not return here.
                    finish();
                }
                else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the saved restart state so that a later onCreate does not restart the app for an
        // activity that has already been closed.
        super.onDestroy();
        bBackgroundRunning = false;
        SSGCheckRestart.saveRestartState(this, false);
    }

    @Override
    public void onBackPressed() {
        // The back-stack count decides the branch. With one entry left, the password fragment is
        // the root, and popping it would leave the container empty.
        int count = getSupportFragmentManager().getBackStackEntryCount();

        short prefixSeed = (short) (SeedRegistry.seed() ^ 0xffffcb1f);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.of(ch);
            prefixCodes[prefixLength] = codec.fromCode(prefixSeed + prefixLength + codec.toCode(ch));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);

        short middleSeed = (short) (Random2.seed() ^ 0x5277);
        short middleStep = (short) (Random2.seed() ^ 0x6433);
        int[] middleCodes = new int["".length()];
        CharCursor middleCursor = new CharCursor("");
        int middleLength = 0;
        while (middleCursor.hasNext()) {
            int ch = middleCursor.next();
            CharCodec codec = CharCodec.of(ch);
            middleCodes[middleLength] = codec.fromCode(middleSeed + middleLength + codec.toCode(ch) - middleStep);
            middleLength++;
        }

        // The debug line joins two assembled labels with the entry count and mBackFlow.
        Logger.logDebug(prefix + count + new String(middleCodes, 0, middleLength) + mBackFlow);

        // Example: after onNext has pushed one more fragment the count is 2, so back only pops
        // that fragment. At a count of 1 the mBackFlow switch runs instead.
        if(count == 1)
        {
            switch (mBackFlow)
            {
                case BACK_FLOW_GO_HOME:
                    short homeSeed = (short) (RandomSource.seed() ^ 0x9a0);
                    int[] homeCodes = new int["".length()];
                    CharCursor homeCursor = new CharCursor("");
                    int homeLength = 0;
                    while (homeCursor.hasNext()) {
                        int ch = homeCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        homeCodes[homeLength] = codec.fromCode(codec.toCode(ch) - (homeSeed ^ homeLength));
                        homeLength++;
                    }
                    // Builds an implicit intent from an assembled action and category and starts
                    // it in a new task limited to this package. This activity is not finished on
                    // this path.
                    Intent intent = new Intent(new String(homeCodes, 0, homeLength));

                    short categorySeed = (short) (RandomSource.seed() ^ 0x5b09);
                    int[] categoryCodes = new int["".length()];
                    CharCursor categoryCursor = new CharCursor("");
                    int categoryLength = 0;
                    while (categoryCursor.hasNext()) {
                        int ch = categoryCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.toCode(ch);
                        categoryCodes[categoryLength] = codec.fromCode((KeyTable.keys[categoryLength % KeyTable.keys.length] ^ categorySeed + categorySeed + categoryLength) + code);
                        categoryLength++;
                    }
                    intent.addCategory(new String(categoryCodes, 0, categoryLength));
                    // setFlags overwrites any flags already on the intent rather than adding to
                    // them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage(getPackageName());
                    startActivity(intent);
                    break;
                case BACK_FLOW_DO_FINISH:
                    // The whole task goes to the background before the V3 service is stopped and
                    // the activity finishes, so the user leaves the app instead of seeing an
                    // earlier screen.
                    moveTaskToBack(true);
                    if (AppManager.isRunV3()) {
                        AppManager.stopV3MobilePlus();
                    }
                    finish();
                    break;
                case BACK_FLOW_CANCEL:
                {
                    // Returns RESULT_CANCELED to a caller that started this activity for a result.
                    // finish only schedules the close, so the fragment lookup and the animation
                    // below still run.
                    setResult(RESULT_CANCELED);
                    finish();
                    Fragment currentFragment = null;
                    // The current fragment is looked up only when the back stack is not empty. If
                    // that fragment is the password fragment, its background is cleared.
                    if( getSupportFragmentManager().getBackStackEntryCount() != 0)
                        currentFragment = getSupportFragmentManager().findFragmentById(R.id.layout_container);
                    if (currentFragment instanceof CheckPasswordFragment) {
                        CheckPasswordFragment checkPasswordFragment = (CheckPasswordFragment) currentFragment;
                        checkPasswordFragment.clearBackground();
                    }
                    // Overrides the closing transition with the same vertical animations used on
                    // entry.
                    overridePendingTransition(R.anim.enter_y,R.anim.exit_y);
                    break;
                }

            }
        }
        else
        {
            // popBackStack is asynchronous, so the entry count changes only after the fragment
            // manager executes the pop.
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Pushes the fragment for the given index into the container and onto the back stack. An
     * unknown index makes getFragment return null, and the method returns before logging anything.
     */
    private void addFragment(int index) {

        Fragment currentFragment = getFragment(index);
        if (currentFragment == null) {
            return;
        }

        short logSeed = (short) (RandomSource.seed() ^ 0x7374);
        short logStep = (short) (RandomSource.seed() ^ 0x656b);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logSeed + logLength) + logStep);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();

        // Custom animations are set only when something is already on the stack. The first
        // fragment therefore relies on the activity transition set in onCreate.
        if (manager.getBackStackEntryCount() > 0) {
            fragmentTransaction.setCustomAnimations(
                    R.anim.enter,
                    R.anim.exit,
                    R.anim.pop_enter,
                    R.anim.pop_exit);
        }

        // Fragments are added rather than replaced, so earlier ones stay in the container beneath
        // the new one. The simple class name serves as the tag.
        fragmentTransaction.add(R.id.layout_container, currentFragment, currentFragment.getClass().getSimpleName());
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets the push go through even after the activity state has been
        // saved. The cost is that the transaction can be lost if that saved state is later
        // restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Creates a new fragment on every call. The password and forgotten-password fragments get this
     * activity as their callback, so their onNext reaches addFragment; the self-certification
     * fragment is created without one.
     */
    private Fragment getFragment(int index) {
        SSGFragment ssgFragment = null;
        switch (index)
        {
            case INPUT_PASSWORD_FRAGMENT:
                ssgFragment = new CheckPasswordFragment();
                CheckPasswordFragment checkPasswordFragment = (CheckPasswordFragment)ssgFragment;
                checkPasswordFragment.setFragmentCallback(this);
                ssgFragment = checkPasswordFragment;
                break;
            case FORGET_PASSWORD_FRAGMENT:
                ssgFragment = new InitializeInfoFragment();
                InitializeInfoFragment initializeInfoFragment = (InitializeInfoFragment)ssgFragment;
                initializeInfoFragment.setCallback(this);
                ssgFragment = initializeInfoFragment;
                break;
            case SELF_CERTIFICATION_FRAGMENT:
                ssgFragment = new InputInfoFragment();
                break;
        }
        return ssgFragment;
    }

    /**
     * This callback, onClearFragment and onFailFragment have empty bodies; among these callbacks
     * only onNext has an effect.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void onClearFragment() {
    }

    /**
     * The bundle and value arguments are ignored; the index alone chooses the next fragment.
     */
    @Override
    public void onNext(int index, Bundle bundle, int value) {
        addFragment(index);
    }

    @Override
    public void onFailFragment() {
    }

    /**
     * This and the getters below return the values captured from the intent in onCreate.
     */
    public int getPasswordCode() {
        return this.mPasswordCode;
    }

    public int getNextFlow() {
        return mNextFlow;
    }

    public int getBackFlow() {
        return mBackFlow;
    }

    public int getFidoFlag() {
        return mFidoFlag;
    }

    public Intent getReceiveIntent() {
        return mReceiveIntent;
    }

    public int getNoticationType() {
        return mNoticationType;
    }

    @Override
    protected void onStart() {
        // Becoming visible again without being recreated clears the flag and the saved state, so
        // the restart check in onCreate does not fire for a normal return.
        if(bBackgroundRunning)
        {
            bBackgroundRunning = false;
            SSGCheckRestart.saveRestartState(this, false);
        }

        super.onStart();
    }

    @Override
    protected void onStop() {
        // The background state is marked only when Utils.isAppInForeground reports false. A stop
        // while the app is still in the foreground leaves the flag unchanged.
        if( !Utils.isAppInForeground(this)){
            bBackgroundRunning = true;
            SSGCheckRestart.saveRestartState(this, true);
        }
        super.onStop();
    }
}
