/*
 * Shows the result of a finished exchange. onAttach reads the pay method, exchanged amount and
 * available balance from the fragment arguments under keys rebuilt at runtime. onCreateView then
 * inflates the layout and binds the views, and onActivityCreated fills them in. The buttons, and a
 * FRAGMENT_EXCHANGE message from the activity, close the hosting activity with the pop animations;
 * the add button first restarts the activity with its own intent.
 */
package com.minolio.serviceapp.android.egiftcertificate.emoney;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.RandomSource;
import integrity.SeedSource;

public class ExchangeComplateFragment extends SSGFragment implements View.OnClickListener {
    private TextView mExchangeType;
    private TextView mTextExchangeMoney;
    private TextView mTextAvailableMoney;
    private Button mButtonComplate;
    private LinearLayout mButtonCompleteLayout;
    private Button mButtonAdd;
    private Button mButtonHome;
    /**
     * Filled in onAttach. Each of these three strings stays null when the arguments are missing or
     * empty, or when its key is absent, because Bundle.getString then returns null.
     */
    private String mPayMethod;
    private String mExchangeMoney;
    private String mAvailableMoney;

    /**
     * Must run before updateViews, which dereferences these views. onCreateView calls this method,
     * and onActivityCreated, which comes later, calls updateViews.
     */
    private void initViews(View view) {
        mExchangeType = (TextView) view.findViewById(R.id.tv_exchangeType);
        mTextExchangeMoney = (TextView) view.findViewById(R.id.tv_chargeAmt);
        mTextAvailableMoney = (TextView) view.findViewById(R.id.tv_totalAmt);

        mButtonComplate = (Button) view.findViewById(R.id.btn_complate);
        mButtonComplate.setOnClickListener(this);
        mButtonCompleteLayout = (LinearLayout) view.findViewById(R.id.layout_btn_complete);
        mButtonAdd = (Button) view.findViewById(R.id.btn_add_left);
        mButtonAdd.setOnClickListener(this);
        mButtonHome = (Button) view.findViewById(R.id.btn_complete_right);
        mButtonHome.setOnClickListener(this);
    }

    private void updateViews() {
        mExchangeType.setText(mPayMethod);
        // Amounts arrive as strings from the arguments and are only given digit grouping for
        // display.
        mTextExchangeMoney.setText(Utils.formatGroupedNumber(mExchangeMoney));
        mTextAvailableMoney.setText(Utils.formatGroupedNumber(mAvailableMoney));

        // The constant is the receiver, so a null mPayMethod takes the else branch. The point type
        // shows a single completion button, and every other type shows the pair of add and home
        // buttons.
        if (getString(R.string.ssg_meney_exchange_type_point).equals(mPayMethod)) {
            mButtonComplate.setVisibility(View.VISIBLE);
            mButtonCompleteLayout.setVisibility(View.GONE);
        } else {
            mButtonComplate.setVisibility(View.GONE);
            mButtonCompleteLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        updateViews();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // onAttach runs before onCreateView, so the fields are set by the time updateViews reads
        // them.
        Bundle bundle = getArguments();
        if (bundle != null && !bundle.isEmpty()) {
            short seed1 = (short) (SeedSource.seed() ^ 0xfffffa98);
            int[] codes1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int length1 = 0;
            while (cursor1.hasNext()) {
                int ch = cursor1.next();
                CharCodec codec = CharCodec.of(ch);
                // Same rebuild as in EMoneyActivity: each code point gets (seed1 ^ index) added,
                // so seed1 = 6 at index 2 adds 4.
                codes1[length1] = codec.fromValue((seed1 ^ length1) + codec.toValue(ch));
                length1++;
            }
            mPayMethod = bundle.getString(new String(codes1, 0, length1));
            short seed2 = (short) (RandomSource.seed() ^ 0x54bc);
            short step2 = (short) (RandomSource.seed() ^ 0x100e);
            int[] codes2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int length2 = 0;
            while (cursor2.hasNext()) {
                int ch = cursor2.next();
                CharCodec codec = CharCodec.of(ch);
                // Subtracts seed2 + index and then step2. With seed2 = 1 and step2 = 2, index 3
                // lowers the value by 6.
                codes2[length2] = codec.fromValue(codec.toValue(ch) - (seed2 + length2) - step2);
                length2++;
            }
            mExchangeMoney = bundle.getString(new String(codes2, 0, length2));
            short seed3 = (short) (RandomSource.seed() ^ 0x2914);
            int[] codes3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int length3 = 0;
            while (cursor3.hasNext()) {
                int ch = cursor3.next();
                CharCodec codec = CharCodec.of(ch);
                codes3[length3] = codec.fromValue(codec.toValue(ch) - (seed3 + length3));
                length3++;
            }
            mAvailableMoney = bundle.getString(new String(codes3, 0, length3));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_left:
                // the exchange screen opens again, as this screen's action started it, and this one closes
                startActivity(getActivity().getIntent());
            // Reached both directly and by falling through from btn_add_left, so finish and the
            // pop animations apply to all three buttons.
            case R.id.btn_complate:
            case R.id.btn_complete_right:
            {
                getActivity().finish();
                // Called right after finish, so the closing uses pop_enter and pop_exit instead of
                // the default transition.
                getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
            }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_complete_exchange, container, false);

        setHeader(R.string.ssg_meney_exchange_complate, mainView, false);
        initViews(mainView);

        return mainView;
    }

    @Override
    protected void onHandleMessage(int msgWhat, Bundle bundle) {
        super.onHandleMessage(msgWhat, bundle);
    }

    @Override
    public void onMessageFromActivity(int msgWhat, Bundle bundle) {
        // Only a FRAGMENT_EXCHANGE message closes the activity, the same way the buttons do. Any
        // other message id is ignored.
        if (msgWhat == EMoneyActivity.FRAGMENT_EXCHANGE) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
        }
    }
}
