/*
 * Shows the user's debit entries by firm name and masked number so one can be picked for CPM
 * payment. newInstance stores the list and the current selection in arguments under keys built at
 * runtime. onCreate rebuilds the keys with its own loops and reads the values back. onCreateView
 * then gives both values, together with the host listener from onAttach, to
 * ZeroPayCPMBankSelectViewAdapter. A row tap goes through the adapter to the host's
 * onBankSelected, which calls dismissWithSelection here. The close button finishes, and the
 * registration row finishes and opens another screen inside this app's package.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;

import java.util.ArrayList;

import app.integrity.CharCodec;
import integrity.CodePointReader;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedGenerator;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeededRandom;

public class ZeroPayCPMBankSelectFragment extends SSGFragment implements View.OnClickListener {

    public static final String ARG_BANK_LIST = "";

    public static final String ARG_SELECT_BANK_MODEL = "";

    private static final String ARG_COLUMN_COUNT = "";
    /**
     * A value of 1 or less gives a single-column list in initViews; a larger value gives a grid
     * with that many columns.
     */
    private int mColumnCount = 1;
    /**
     * Set in onAttach, cleared in onDetach, and handed to the adapter in initViews so that row
     * taps reach the host.
     */
    private OnListFragmentInteractionListener mListener;
    private ConstraintLayout zeroPayCPMBackground;
    private ArrayList<DebitModel> bankList;
    private ImageButton closeBtn;
    private LinearLayout bankRegLayout;
    private RecyclerView bankRecyclerView;
    private ZeroPayCPMBankSelectViewAdapter bankAdapter;
    /**
     * The bank currently chosen; the adapter compares each row's card sequence with it to decide
     * the highlight.
     */
    private DebitModel selectBank;

    public static ZeroPayCPMBankSelectFragment newInstance(int columnCount, ArrayList<DebitModel> bankList, DebitModel selectBank) {
        ZeroPayCPMBankSelectFragment fragment = new ZeroPayCPMBankSelectFragment();
        Bundle args = new Bundle();
        // Argument keys are decoded at runtime
        short listKey = (short) (RandomSource.seed() ^ 0x5cd6);
        int[] listChars = new int["".length()];
        CodePointReader listReader = new CodePointReader("");
        int listLength = 0;
        // At position i each value is lowered by (listKey + i); at i = 3 that is listKey + 3. The
        // key text built here must equal the one built in onCreate, or the lookup there returns
        // null.
        while (listReader.hasNext()) {
            int codePoint = listReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            listChars[listLength] = codec.fromValue(codec.toValue(codePoint) - (listKey + listLength));
            listLength++;
        }
        // The list is stored as a Parcelable ArrayList, so onCreate must read it back with
        // getParcelableArrayList under the same key.
        args.putParcelableArrayList(new String(listChars, 0, listLength), bankList);
        short bankKey = (short) (SeedRegistry.seed() ^ 0xffffccba);
        short bankOffset = (short) (SeedRegistry.seed() ^ 0xffffbbdf);
        int[] bankChars = new int["".length()];
        CodePointReader bankReader = new CodePointReader("");
        int bankLength = 0;
        while (bankReader.hasNext()) {
            int codePoint = bankReader.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            // Here the value is lowered by (bankKey + i) and raised by bankOffset, and it must
            // yield the same key that onCreate builds with (bankKey ^ i).
            bankChars[bankLength] = codec.fromValue(codec.toValue(codePoint) - (bankKey + bankLength) + bankOffset);
            bankLength++;
        }
        // putSerializable requires DebitModel to be Serializable; the list above also requires it
        // to be Parcelable.
        args.putSerializable(new String(bankChars, 0, bankLength), selectBank);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs bankList, selectBank and mListener to be set already; Android calls onAttach and
     * onCreate before onCreateView, which calls this.
     */
    private void initViews(View rootView) {
        zeroPayCPMBackground = rootView.findViewById(R.id.zero_pay_cpm_background);
        closeBtn = rootView.findViewById(R.id.zero_pay_cpm_bank_select_close_btn);
        closeBtn.setOnClickListener(this);
        bankRegLayout = rootView.findViewById(R.id.zero_pay_cpm_bank_reg_layout);
        bankRegLayout.setOnClickListener(this);
        bankRecyclerView = rootView.findViewById(R.id.bank_list);
        Context context = getContext();
        if (mColumnCount <= 1) {
            bankRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            bankRecyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        // A vertical divider with a custom drawable separates the rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.zero_pay_cpm_bank_select_divider));
        bankRecyclerView.addItemDecoration(dividerItemDecoration);
        bankAdapter = new ZeroPayCPMBankSelectViewAdapter(bankList,selectBank,mListener);
        bankRecyclerView.setAdapter(bankAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments, bankList and selectBank both stay null.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            short listKey = (short) (SeedGenerator.seed() ^ 0x76ba);
            short listOffset = (short) (SeedGenerator.seed() ^ 0x4485);
            int[] listChars = new int["".length()];
            CodePointReader listReader = new CodePointReader("");
            int listLength = 0;
            while (listReader.hasNext()) {
                int codePoint = listReader.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                // Each value is raised by listKey + i and lowered by listOffset.
                listChars[listLength] = codec.fromValue(listKey + listLength + codec.toValue(codePoint) - listOffset);
                listLength++;
            }
            bankList = arguments.getParcelableArrayList(new String(listChars, 0, listLength));
            Bundle bankArguments = getArguments();
            short bankKey = (short) (SeedRegistry.seed() ^ 0xffffb8a9);
            int[] bankChars = new int["".length()];
            CodePointReader bankReader = new CodePointReader("");
            int bankLength = 0;
            while (bankReader.hasNext()) {
                int codePoint = bankReader.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                // Each value is lowered by (bankKey ^ i), with the XOR taken first.
                bankChars[bankLength] = codec.fromValue(codec.toValue(codePoint) - (bankKey ^ bankLength));
                bankLength++;
            }
            selectBank = (DebitModel) bankArguments.getSerializable(new String(bankChars, 0, bankLength));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zero_pay_cpm_bank_select, container, false);
        initViews(view);
        return view;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; otherwise attaching fails with a RuntimeException
        // whose message is the host's toString() followed by text built at runtime.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            StringBuilder builder = new StringBuilder().append(context.toString());
            short messageKey = (short) (SeededRandom.seed() ^ 0xffffe560);
            short messageStep = (short) (SeededRandom.seed() ^ 0xffffc449);
            int[] messageChars = new int["".length()];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                // Because * and + bind tighter than ^, the shift is KEYS[i % len] ^ (i *
                // messageStep + messageKey).
                messageChars[messageLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEYS[messageLength % KeyTable.KEYS.length] ^ messageLength * messageStep + messageKey));
                messageLength++;
            }
            throw new RuntimeException(builder.append(new String(messageChars, 0, messageLength)).toString());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the field on detach drops the reference to the host.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.zero_pay_cpm_bank_select_close_btn:
                // Both rows call finish() first; the registration row then opens a new screen.
                finish();
                break;
            case R.id.zero_pay_cpm_bank_reg_layout:
                finish();
                //BANK REG
                short actionKey = (short) (SeedProvider.seed() ^ 0xffffa5b7);
                short actionStep = (short) (SeedProvider.seed() ^ 0xffffe4b7);
                int[] actionChars = new int["".length()];
                CodePointReader actionReader = new CodePointReader("");
                int actionLength = 0;
                while (actionReader.hasNext()) {
                    int codePoint = actionReader.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Multiplication binds first, so each value is lowered by (i * actionStep) ^
                    // actionKey.
                    actionChars[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionLength * actionStep ^ actionKey));
                    actionLength++;
                }
                // The runtime-built text is the intent action; setPackage limits resolution to
                // activities in this app's own package.
                Intent intent = new Intent(new String(actionChars, 0, actionLength));
                short extraKey = (short) (SeedRegistry.seed() ^ 0xffffd04d);
                int[] extraChars = new int["".length()];
                CodePointReader extraReader = new CodePointReader("");
                int extraLength = 0;
                while (extraReader.hasNext()) {
                    int codePoint = extraReader.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    // Each value is raised by extraKey + i to form the extra's name.
                    extraChars[extraLength] = codec.fromValue(extraKey + extraLength + codec.toValue(codePoint));
                    extraLength++;
                }
                // The extra is sent with the integer value 1, and the request code below is 0.
                intent.putExtra(new String(extraChars, 0, extraLength), 1);
                intent.setPackage(getActivity().getPackageName());
                startActivityForResult(intent,0);
                break;
        }
    }

    /**
     * Called from the host's onBankSelected, which passes the bank to the scanner fragment itself,
     * so this method only closes the list.
     */
    public void dismissWithSelection(DebitModel selectBankModel) {
        finish();
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * Called by the adapter when a row is tapped; ZeroPayActivity implements it.
         */
        void onBankSelected(DebitModel selectBankModel);
    }
}
