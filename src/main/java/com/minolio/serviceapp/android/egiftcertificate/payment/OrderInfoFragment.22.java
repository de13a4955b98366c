package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;

import java.util.ArrayList;

public class OrderInfoFragment extends SSGFragment
        implements EditEmoneyView.EmoneyViewListener, View.OnClickListener
        , EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener
        , PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener
        , EditDebitView.OnChangedDebitIndexListener, ResultCode {

    private ArrayList<CardModel> mCards;
    private ArrayList<DebitModel> mDebits;

    @Override
    protected void onClickLeftButton() {
        // The left header button acts like the system back key, so the activity decides how to go
        // back.
        getActivity().onBackPressed();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Set before createPaymentView runs, and replaced on every view creation, so a recreated
        // view starts with empty card and debit lists.
        mCards = new ArrayList<>();
        mDebits = new ArrayList<>();

        return createPaymentView(inflater, container, savedInstanceState);
    }
}
