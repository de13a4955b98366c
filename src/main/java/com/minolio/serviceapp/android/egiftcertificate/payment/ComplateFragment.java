/*
 * Shows the result screen of a payment inside PaymentActivity. onAttach reads the payment record
 * and the host's action from the fragment arguments, and onCreateView then calls setupViews, which
 * shows either a success panel with goods name, date, price breakdown and total, or one of two
 * failure panels. On success a two-minute countdown starts, and it is cancelled in onDestroy. The
 * host's action and QR app mode pick the texts and what the bottom button does, and the order's
 * processing flag can schedule the host activity to close one second later. onAttach must run
 * before onCreateView because setupViews reads paymentVo, orderModel, mAction and mTimer, all set
 * there.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.APIConst;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.PaymentVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCountDownTimer;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGButton;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import integrity.BiasSource;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.OffsetSource;
import integrity.PadSource;
import integrity.SaltSource;
import integrity.SeedSource;
import integrity.ShiftSource;
import integrity.TweakSource;

/**
 * The timer and click callbacks it implements are empty, so the bottom button is wired through its
 * own anonymous listeners in setupViews instead.
 */
public class ComplateFragment extends SSGFragment implements SSGCountDownTimer.OnTimerListener, View.OnClickListener, ResultCode, APIConst {

    /**
     * Title, message and icon of the success panel, looked up only in the success branch, so they
     * stay null after a failed payment.
     */
    private TextView mTvCompTitle;
    private TextView mTvCompMsg;
    private ImageView mIvCompImg;

    /**
     * Success-panel fields filled from orderModel and paymentVo; mTvPaymentPrice must be bound
     * before showPaymentPrice runs.
     */
    private TextView mTvGoodsName;
    private TextView mTvPaymentDate;
    private TextView mTvPaymentPrice;
    private TextView mTvTotalPrice;
    private SSGButton mBottom;
    /**
     * Three alternative panels; each branch of setupViews makes exactly one visible and hides the
     * others it touches.
     */
    private ScrollView mSvFailView;
    private ScrollView mSvSuccessView;
    private ScrollView mTvShopFailView;

    /**
     * Action reported by the host PaymentActivity, compared with strings built at run time to
     * choose texts and the button's close behaviour.
     */
    private String mAction;
    /**
     * Created in onAttach, started only on a successful payment, cancelled in onDestroy.
     */
    private SSGCountDownTimer mTimer;

    /**
     * 1000 * 60 * 2 = 120000 ms, a two-minute countdown.
     */
    private static final long TIMER_START_TIME = 1000 * 60 * 2;
    /**
     * One tick per second; onTimerTick and onTimerFinish are empty, so ticking changes nothing on
     * screen.
     */
    private static final long TIMER_INTERVAL = 1000;
    private static final String TIMER_FORMAT = "";

    /**
     * Parcelable payment record from the arguments; it stays null when there are no arguments or
     * nothing is stored under the built key, and setupViews then returns early.
     */
    PaymentVO paymentVo;
    /**
     * Order taken from paymentVo, assigned only when paymentVo is non-null; source of goods name,
     * timestamps and amounts.
     */
    OrderModel orderModel;

    /**
     * Delegates to paymentVo, where 0 is what setupViews treats as success; it needs paymentVo set
     * by onAttach, otherwise the call throws NullPointerException.
     */
    public int getResultCode() {
        return paymentVo.getResultCode();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        paymentVo.getResultCode();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a PaymentActivity, or the cast throws ClassCastException;
        // super.onAttach has already attached the activity, so getActivity() is non-null here.
        mAction = ((PaymentActivity) getActivity()).getAction();
        // Built here but not started; setupViews starts it only when the result code is 0.
        mTimer = new SSGCountDownTimer(TIMER_START_TIME, TIMER_INTERVAL);
        mTimer.setOnTimerListener(this);

        if (getArguments() != null) {
            // Two 16-bit values mixed from SaltSource serve as the key and per-position step that
            // shift each character of the literal into the argument key.
            short argKey = (short) (SaltSource.get() ^ 0x266e);
            short argStep = (short) (SaltSource.get() ^ 0x1ef7);
            // The array is sized by the literal's length, giving one slot for each character the
            // cursor yields, and argLength counts the slots filled.
            int[] argCodes = new int["".length()];
            CharCursor argCursor = new CharCursor("");
            int argLength = 0;
            while (argCursor.hasNext()) {
                int ch = argCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Multiplication binds before XOR, so the added offset is (index * step) ^ key;
                // with index 2, step 3 and key 5 that is 6 ^ 5 = 3.
                argCodes[argLength] = codec.fromCode((argLength * argStep ^ argKey) + codec.toCode(ch));
                argLength++;
            }
            // getParcelable returns null when the bundle has no entry under the built key, which
            // leaves paymentVo null.
            paymentVo = getArguments().getParcelable(new String(argCodes, 0, argLength));
            if(paymentVo != null)
                orderModel = paymentVo.getOrder();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_complate_payment, container, false);
        setupViews(view);

        return view;
    }

    /**
     * The header's right button does nothing on this screen.
     */
    @Override
    protected void onClickRightButton() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the fragment is gone.
        mTimer.cancel();
    }

    @Override
    public void onTimerFinish() {
    }

    @Override
    public void onTimerTick(long arg0) {
    }

    private void setupViews(View view) {

        // Views are looked up before the null check, so the panels and button are bound even when
        // there is no payment record.
        mSvFailView = (ScrollView) view.findViewById(R.id.sv_payment_fail);
        mSvSuccessView = (ScrollView) view.findViewById(R.id.sv_payment_success);
        mTvShopFailView = (ScrollView) view.findViewById(R.id.tv_payment_fail);

        mBottom = (SSGButton) view.findViewById(R.id.btn_bottom);

        // With no payment record every panel keeps its layout visibility and the button gets no
        // listener.
        if(null == paymentVo) return ;
        // Result code 0 takes the success branch; any other value shows a failure panel.
        if(paymentVo.getResultCode() == 0){

            setHeader(R.string.payment_title_complete, view);

            mSvSuccessView.setVisibility(View.VISIBLE);
            mSvFailView.setVisibility(View.GONE);

            // The only place the countdown is started.
            mTimer.start();

            mTvCompMsg = (TextView) view.findViewById(R.id.tv_comp_msg);
            mTvCompTitle = (TextView) view.findViewById(R.id.tv_comp_title);
            mIvCompImg = (ImageView) view.findViewById(R.id.iv_comp_img);

            mTvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            mTvGoodsName.setText(orderModel.getGoodsNm());  // 상품명

            mTvPaymentDate = (TextView) view.findViewById(R.id.tv_payment_date);

            // Key from OffsetSource, used to shift each character of the literal into the
            // separator placed between year, month and day.
            short separatorKey = (short) (OffsetSource.get() ^ 0x3d17);
            int[] separatorCodes = new int["".length()];
            CharCursor separatorCursor = new CharCursor("");
            int separatorLength = 0;
            while (separatorCursor.hasNext()) {
                int ch = separatorCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Offset is key + key + index added to the character code, so position 0 gets 2 *
                // key and position 1 gets 2 * key + 1.
                separatorCodes[separatorLength] = codec.fromCode(separatorKey + separatorKey + separatorLength + codec.toCode(ch));
                separatorLength++;
            }
            String dateSeparator = new String(separatorCodes, 0, separatorLength);

            // Key and step from MaskSource for the separator placed between the date part and the
            // time part.
            short timeKey = (short) (MaskSource.get() ^ 0xffff8823);
            short timeStep = (short) (MaskSource.get() ^ 0xffffffa7);
            int[] timeCodes = new int["".length()];
            CharCursor timeCursor = new CharCursor("");
            int timeLength = 0;
            while (timeCursor.hasNext()) {
                int ch = timeCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                timeCodes[timeLength] = codec.fromCode((timeLength * timeStep ^ timeKey) + codec.toCode(ch));
                timeLength++;
            }
            String timeSeparator = new String(timeCodes, 0, timeLength);

            // Key from BiasSource for the separator between hours and minutes; the offset is three
            // times the key plus the index.
            short clockKey = (short) (BiasSource.get() ^ 0xffffa246);
            int[] clockCodes = new int["".length()];
            CharCursor clockCursor = new CharCursor("");
            int clockLength = 0;
            while (clockCursor.hasNext()) {
                int ch = clockCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                clockCodes[clockLength] = codec.fromCode(clockKey + clockKey + clockKey + clockLength + codec.toCode(ch));
                clockLength++;
            }
            String clockSeparator = new String(clockCodes, 0, clockLength);

            // Takes the first eight characters of instDt in groups of 4, 2 and 2 and the first
            // four of instTm in groups of 2 and 2; for instDt 12345678 and instTm 9012 the text is
            // 1234, 56, 78, 90, 12 joined by the three separators. Shorter values throw
            // StringIndexOutOfBoundsException.
            String date = orderModel.getInstDt().substring(0, 4) + dateSeparator + orderModel.getInstDt().substring(4, 6) + dateSeparator + orderModel.getInstDt().substring(6, 8) + timeSeparator + orderModel.getInstTm().substring(0, 2) + clockSeparator + orderModel.getInstTm().substring(2, 4);
            mTvPaymentDate.setText(date); // 결제일시
            mTvPaymentPrice = (TextView) view.findViewById(R.id.tv_payment_price);   // 결제금액


            // The breakdown uses the e-money and card amounts from the order and the card nickname
            // from the payment record.
            showPaymentPrice(orderModel.getEmoneyAmount(), paymentVo.getCardNickNm(), orderModel.getCardAmount());

            mTvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
            // Total is shown with digit grouping followed by the currency unit string.
            mTvTotalPrice.setText(Utils.formatGroupedNumber(orderModel.getOrderAmount()) + getString(R.string.payment_won_unformated));


            // Builds three action strings to match mAction against; each uses its own key source
            // and formula.
            short firstActionKey = (short) (TweakSource.get() ^ 0x607c);
            short firstActionStep = (short) (TweakSource.get() ^ 0x4896);
            int[] firstActionCodes = new int["".length()];
            CharCursor firstActionCursor = new CharCursor("");
            int firstActionLength = 0;
            while (firstActionCursor.hasNext()) {
                int ch = firstActionCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                // + binds before ^, so the offset is KEYS[index % KEYS.length] ^ (key + key +
                // index * step), cycling through KeyTable for long strings.
                firstActionCodes[firstActionLength] = codec.fromCode((KeyTable.KEYS[firstActionLength % KeyTable.KEYS.length] ^ firstActionKey + firstActionKey + firstActionLength * firstActionStep) + code);
                firstActionLength++;
            }
            String firstAction = new String(firstActionCodes, 0, firstActionLength);

            short secondActionKey = (short) (ShiftSource.get() ^ 0xffffc435);
            int[] secondActionCodes = new int["".length()];
            CharCursor secondActionCursor = new CharCursor("");
            int secondActionLength = 0;
            while (secondActionCursor.hasNext()) {
                int ch = secondActionCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Here the offset is subtracted: KEYS[index % KEYS.length] ^ (key + index).
                secondActionCodes[secondActionLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[secondActionLength % KeyTable.KEYS.length] ^ secondActionKey + secondActionLength));
                secondActionLength++;
            }
            String secondAction = new String(secondActionCodes, 0, secondActionLength);

            short thirdActionKey = (short) (PadSource.get() ^ 0xffffb94f);
            int[] thirdActionCodes = new int["".length()];
            CharCursor thirdActionCursor = new CharCursor("");
            int thirdActionLength = 0;
            while (thirdActionCursor.hasNext()) {
                int ch = thirdActionCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Offset is key ^ index, so it changes with each position without a step.
                thirdActionCodes[thirdActionLength] = codec.fromCode((thirdActionKey ^ thirdActionLength) + codec.toCode(ch));
                thirdActionLength++;
            }
            String thirdAction = new String(thirdActionCodes, 0, thirdActionLength);

            // A match with any of the three actions, or either QR app mode, selects the PC-style
            // title, message, icon and confirm text; otherwise the mobile-style texts and exit
            // text are used.
            if (mAction.equals(firstAction)
                    || mAction.equals(secondAction)
                    || mAction.equals(thirdAction)
                    || ((PaymentActivity) getActivity()).isOtherQrApp() ||  ((PaymentActivity) getActivity()).isSsgpayQrApp()) {
                mTvCompTitle.setText(getString(R.string.payment_info_05_d));
                mTvCompMsg.setText(getString(R.string.payment_info_05_b));
                mIvCompImg.setImageResource(R.drawable.ico_info_pc);
                mBottom.setText(R.string.ssg_pay_ok);
            } else {
                mTvCompTitle.setText(getString(R.string.payment_info_05_e));
                mTvCompMsg.setText(getString(R.string.payment_info_05_c));
                mIvCompImg.setImageResource(R.drawable.ico_info_mobile);
                mBottom.setText(R.string.ssg_pay_exit);
            }

            // The close strings are rebuilt on every click rather than stored.
            mBottom.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    short firstCloseKey = (short) (MaskSource.get() ^ 0xffffbb9e);
                    short firstCloseStep = (short) (MaskSource.get() ^ 0xffffda4b);
                    int[] firstCloseCodes = new int["".length()];
                    CharCursor firstCloseCursor = new CharCursor("");
                    int firstCloseLength = 0;
                    while (firstCloseCursor.hasNext()) {
                        int ch = firstCloseCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int code = codec.toCode(ch);
                        firstCloseCodes[firstCloseLength] = codec.fromCode((KeyTable.KEYS[firstCloseLength % KeyTable.KEYS.length] ^ firstCloseKey + firstCloseKey + firstCloseLength * firstCloseStep) + code);
                        firstCloseLength++;
                    }
                    String firstCloseAction = new String(firstCloseCodes, 0, firstCloseLength);

                    short secondCloseKey = (short) (ShiftSource.get() ^ 0xffff8698);
                    int[] secondCloseCodes = new int["".length()];
                    CharCursor secondCloseCursor = new CharCursor("");
                    int secondCloseLength = 0;
                    while (secondCloseCursor.hasNext()) {
                        int ch = secondCloseCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        secondCloseCodes[secondCloseLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[secondCloseLength % KeyTable.KEYS.length] ^ secondCloseKey + secondCloseLength));
                        secondCloseLength++;
                    }
                    String secondCloseAction = new String(secondCloseCodes, 0, secondCloseLength);

                    short thirdCloseKey = (short) (SeedSource.get() ^ 0xffffbebd);
                    int[] thirdCloseCodes = new int["".length()];
                    CharCursor thirdCloseCursor = new CharCursor("");
                    int thirdCloseLength = 0;
                    while (thirdCloseCursor.hasNext()) {
                        int ch = thirdCloseCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        thirdCloseCodes[thirdCloseLength] = codec.fromCode((thirdCloseKey ^ thirdCloseLength) + codec.toCode(ch));
                        thirdCloseLength++;
                    }
                    String thirdCloseAction = new String(thirdCloseCodes, 0, thirdCloseLength);

                    // A matching action shows a dialog whose button finishes the host activity;
                    // with no matching action and no QR app mode a click does nothing.
                    if (mAction.equals(firstCloseAction)
                            || mAction.equals(secondCloseAction)
                            || mAction.equals(thirdCloseAction)) {

                        new SSGAlertDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.payment_info_05_alert)).setPositiveButton(R.string.to_home, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        }).create().show();

                    } else if (((PaymentActivity) getActivity()).isOtherQrApp() ||  ((PaymentActivity) getActivity()).isSsgpayQrApp()) {
                        // In QR app mode the dialog's button opens WalletActivity instead of only
                        // closing the current activity.
                        new SSGAlertDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.payment_info_05_alert)).setPositiveButton(R.string.to_home, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), WalletActivity.class);
                                // Key from PadSource for the name of the boolean extra passed to
                                // WalletActivity; the offset is 3 * key + index.
                                short extraKey = (short) (PadSource.get() ^ 0xffff8d2a);
                                int[] extraCodes = new int["".length()];
                                CharCursor extraCursor = new CharCursor("");
                                int extraLength = 0;
                                while (extraCursor.hasNext()) {
                                    int ch = extraCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    extraCodes[extraLength] = codec.fromCode(extraKey + extraKey + extraKey + extraLength + codec.toCode(ch));
                                    extraLength++;
                                }
                                intent.putExtra(new String(extraCodes, 0, extraLength), true);
                                // CLEAR_TOP brings an existing WalletActivity in the task forward
                                // and removes the activities above it; setPackage keeps the intent
                                // inside this app.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.setPackage(getActivity().getPackageName());

                                startActivity(intent);
                                // Closes through the base class after the wallet has been started.
                                finish();
                            }
                        }).create().show();
                    }
                }
            });

            // Builds two processing-flag values; an order whose flag equals either one closes the
            // screen on its own.
            short firstFlagKey = (short) (BiasSource.get() ^ 0xffff8848);
            short firstFlagStep = (short) (BiasSource.get() ^ 0xffff949f);
            int[] firstFlagCodes = new int["".length()];
            CharCursor firstFlagCursor = new CharCursor("");
            int firstFlagLength = 0;
            while (firstFlagCursor.hasNext()) {
                int ch = firstFlagCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Subtracts both key + index and the step, so index 0 is lowered by key + step.
                firstFlagCodes[firstFlagLength] = codec.fromCode(codec.toCode(ch) - (firstFlagKey + firstFlagLength) - firstFlagStep);
                firstFlagLength++;
            }
            String firstFlag = new String(firstFlagCodes, 0, firstFlagLength);

            short secondFlagKey = (short) (MaskSource.get() ^ 0xffffae26);
            int[] secondFlagCodes = new int["".length()];
            CharCursor secondFlagCursor = new CharCursor("");
            int secondFlagLength = 0;
            while (secondFlagCursor.hasNext()) {
                int ch = secondFlagCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Subtracts key + index from each character code.
                secondFlagCodes[secondFlagLength] = codec.fromCode(codec.toCode(ch) - (secondFlagKey + secondFlagLength));
                secondFlagLength++;
            }
            String secondFlag = new String(secondFlagCodes, 0, secondFlagLength);

            // getMchProcessFlag is compared directly, so it must be non-null here.
            if(orderModel.getMchProcessFlag().equals(firstFlag)
                        || orderModel.getMchProcessFlag().equals(secondFlag) ){
                // The no-argument Handler binds to the current thread's Looper, the main thread
                // here since setupViews runs from onCreateView.
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Stops the V3 component first if it is running, then closes the host
                        // activity.
                        if (AppManager.isRunV3())
                            AppManager.stopV3MobilePlus();
                        getActivity().finish();
                    }
                };

                // Class name, parameter type and method name are all built at run time and
                // resolved by reflection; any lookup or call failure is rethrown unchecked through
                // sneakyThrow.
                try {
                    short classKey = (short) (TweakSource.get() ^ 0x2f84);
                    short classStep = (short) (TweakSource.get() ^ 0x465);
                    int[] classCodes = new int["".length()];
                    CharCursor classCursor = new CharCursor("");
                    int classLength = 0;
                    while (classCursor.hasNext()) {
                        int ch = classCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // Offset is -(key + index) + step, applied to each character code.
                        classCodes[classLength] = codec.fromCode(codec.toCode(ch) - (classKey + classLength) + classStep);
                        classLength++;
                    }
                    // Class.forName throws ClassNotFoundException if the built name does not
                    // resolve, which the outer catch rethrows.
                    Class<?> classType = Class.forName(new String(classCodes, 0, classLength));

                    short paramKey = (short) (OffsetSource.get() ^ 0x76cf);
                    short paramStep = (short) (OffsetSource.get() ^ 0x149);
                    int[] paramCodes = new int["".length()];
                    CharCursor paramCursor = new CharCursor("");
                    int paramLength = 0;
                    while (paramCursor.hasNext()) {
                        int ch = paramCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // Subtracts KEYS[index % KEYS.length] ^ (index * step + key) from each
                        // code.
                        paramCodes[paramLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[paramLength % KeyTable.KEYS.length] ^ paramLength * paramStep + paramKey));
                        paramLength++;
                    }
                    Class<?> paramType = Class.forName(new String(paramCodes, 0, paramLength));

                    short methodKey = (short) (MaskSource.get() ^ 0xffff92a1);
                    short methodStep = (short) (MaskSource.get() ^ 0xffffb5fa);
                    int[] methodCodes = new int["".length()];
                    CharCursor methodCursor = new CharCursor("");
                    int methodLength = 0;
                    while (methodCursor.hasNext()) {
                        int ch = methodCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // Subtracts (index * step) ^ key from each code.
                        methodCodes[methodLength] = codec.fromCode(codec.toCode(ch) - (methodLength * methodStep ^ methodKey));
                        methodLength++;
                    }

                    // Invokes the looked-up method on the handler with the close task and a 1000 ms argument
                    Method postMethod = classType.getMethod(new String(methodCodes, 0, methodLength), new Class[]{paramType, long.class});
                    try {
                        postMethod.setAccessible(true);
                        postMethod.invoke(handler, new Object[]{
                                runnable,
                                1000L
                        });
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflective wrapper so the target method's own exception is
                        // the one that propagates.
                        throw e.getCause();
                    }

                } catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }
            // The success screen has no back button in its header.
            setLeftBtnVisibility(View.GONE);
        }else{
            setHeader(R.string.payment_failed_payment,view );
            // paymentVo is only assigned when arguments exist, so bundle is non-null in this
            // branch.
            Bundle bundle = getArguments();

            // Key from BiasSource; the offset key + index names the bundle entry that separates
            // the two failure panels.
            short tvShopKey = (short) (BiasSource.get() ^ 0xffff99c1);
            int[] tvShopCodes = new int["".length()];
            CharCursor tvShopCursor = new CharCursor("");
            int tvShopLength = 0;
            while (tvShopCursor.hasNext()) {
                int ch = tvShopCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                tvShopCodes[tvShopLength] = codec.fromCode(tvShopKey + tvShopLength + codec.toCode(ch));
                tvShopLength++;
            }

            // No string under the built key shows the generic failure panel with the back button
            // hidden; a value shows the third panel with its own button text and the back button
            // visible. In both cases the button only finishes.
            if(bundle.getString(new String(tvShopCodes, 0, tvShopLength)) == null){
                mSvSuccessView.setVisibility(View.GONE);
                mSvFailView.setVisibility(View.VISIBLE);
                mTvShopFailView.setVisibility(View.GONE);
                mBottom.setText(R.string.payment_failed_payment_02);
                mBottom.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                setLeftBtnVisibility(View.GONE);
            } else {
                mSvSuccessView.setVisibility(View.GONE);
                mSvFailView.setVisibility(View.GONE);
                mTvShopFailView.setVisibility(View.VISIBLE);
                mBottom.setText(R.string.tvshop_payment_error_btn_text);
                mBottom.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                setLeftBtnVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Joins up to three parts: the e-money amount when above 0, a separator when both amounts are
     * above 0, and the card part when a nickname exists and the card amount is above 0. For
     * e-money 5000 and card 0 only the first part appears. Long.parseLong throws
     * NumberFormatException on a non-numeric amount.
     */
    private void showPaymentPrice(String emoneyPrice, String cardNm, String cardPrice) {
        StringBuffer priceBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(emoneyPrice) && Long.parseLong(emoneyPrice) > 0) {
            short key = (short) (SaltSource.get() ^ 0x55be);
            short step = (short) (SaltSource.get() ^ 0xf54);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Offset is key + index - step for each character code of the label before the
                // e-money amount.
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) - step);
                length++;
            }
            priceBuffer.append(new String(codes, 0, length)).append(Utils.formatGroupedNumber(emoneyPrice) + getString(R.string.payment_won_unformated));
        }
        if (!TextUtils.isEmpty(emoneyPrice) && Long.parseLong(emoneyPrice) > 0 && !TextUtils.isEmpty(cardPrice) && Long.parseLong(cardPrice) > 0) {
            short key = (short) (MaskSource.get() ^ 0xffffe6c0);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Subtracts key ^ index for the separator placed between the two amounts.
                codes[length] = codec.fromCode(codec.toCode(ch) - (key ^ length));
                length++;
            }
            priceBuffer.append(new String(codes, 0, length));
        }
        if (!TextUtils.isEmpty(cardNm) && !TextUtils.isEmpty(cardPrice) && Long.parseLong(cardPrice) > 0) {
            short prefixKey = (short) (SaltSource.get() ^ 0x64d1);
            int[] prefixCodes = new int["".length()];
            CharCursor prefixCursor = new CharCursor("");
            int prefixLength = 0;
            while (prefixCursor.hasNext()) {
                int ch = prefixCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                // Offset KEYS[index % KEYS.length] ^ (2 * key + index) for the text placed before
                // the card nickname.
                prefixCodes[prefixLength] = codec.fromCode((KeyTable.KEYS[prefixLength % KeyTable.KEYS.length] ^ prefixKey + prefixKey + prefixLength) + code);
                prefixLength++;
            }
            String cardPrefix = new String(prefixCodes, 0, prefixLength);

            short suffixKey = (short) (ShiftSource.get() ^ 0xfffff857);
            int[] suffixCodes = new int["".length()];
            CharCursor suffixCursor = new CharCursor("");
            int suffixLength = 0;
            while (suffixCursor.hasNext()) {
                int ch = suffixCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Subtracts 2 * key + index for the text placed after the card nickname.
                suffixCodes[suffixLength] = codec.fromCode(codec.toCode(ch) - (suffixKey + suffixKey + suffixLength));
                suffixLength++;
            }
            String cardSuffix = new String(suffixCodes, 0, suffixLength);

            priceBuffer.append(cardPrefix).append(cardNm).append(cardSuffix).append(Utils.formatGroupedNumber(cardPrice) + getString(R.string.payment_won_unformated));
        }
        // The text is parsed with Html.fromHtml and stored as spannable; when no part qualifies it
        // is empty.
        mTvPaymentPrice.setText(Html.fromHtml(priceBuffer.toString()), TextView.BufferType.SPANNABLE);
    }

    /**
     * Click events are handled by the anonymous listeners set in setupViews, so this callback does
     * nothing.
     */
    @Override
    public void onClick(View v) {
    }


    /**
     * Shows the bottom button unless the action matches one of the known actions or a QR app mode is active.
     */
    private void updateBottomVisibility() {
        short firstKey = (short) (OffsetSource.get() ^ 0x189);
        short firstStep = (short) (OffsetSource.get() ^ 0x5a5f);
        int[] firstCodes = new int["".length()];
        CharCursor firstCursor = new CharCursor("");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int ch = firstCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Adds key + index + step to each character code.
            firstCodes[firstLength] = codec.fromCode(firstKey + firstLength + codec.toCode(ch) + firstStep);
            firstLength++;
        }
        String firstAction = new String(firstCodes, 0, firstLength);

        short secondKey = (short) (ShiftSource.get() ^ 0xffffeb98);
        int[] secondCodes = new int["".length()];
        CharCursor secondCursor = new CharCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts 3 * key + index from each character code.
            secondCodes[secondLength] = codec.fromCode(codec.toCode(ch) - (secondKey + secondKey + secondKey + secondLength));
            secondLength++;
        }
        String secondAction = new String(secondCodes, 0, secondLength);

        short thirdKey = (short) (BiasSource.get() ^ 0xffffdcd9);
        int[] thirdCodes = new int["".length()];
        CharCursor thirdCursor = new CharCursor("");
        int thirdLength = 0;
        while (thirdCursor.hasNext()) {
            int ch = thirdCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Adds 2 * key + index to each character code.
            thirdCodes[thirdLength] = codec.fromCode(thirdKey + thirdKey + thirdLength + codec.toCode(ch));
            thirdLength++;
        }
        String thirdAction = new String(thirdCodes, 0, thirdLength);

        if (mAction.equals(firstAction)
                || mAction.equals(secondAction)
                || mAction.equals(thirdAction)
                || ((PaymentActivity) getActivity()).isOtherQrApp() ||  ((PaymentActivity) getActivity()).isSsgpayQrApp()) {
            return;
        }

        // Only makes the button visible and never hides it, so a button already visible stays
        // visible when the early return is taken.
        mBottom.setVisibility(View.VISIBLE);
    }

    /**
     * T is inferred as RuntimeException at the call site, so a checked Throwable passes without a
     * throws clause; the cast is erased at run time, so the original object propagates. It never
     * returns, and its return type lets callers write throw sneakyThrow(t) to satisfy flow
     * analysis.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
