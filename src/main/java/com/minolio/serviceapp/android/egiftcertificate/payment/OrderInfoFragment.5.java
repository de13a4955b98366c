package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderVO;

public class OrderInfoFragment extends SSGFragment implements EditEmoneyView.EmoneyViewListener, View.OnClickListener,
        EditAmountView.OnInputAmountListener, PaymentCardAdapter.OnCardListListener,
        PaymentDebitAdapter.OnDebitListListener, EditCardView.OnChangedCardIndexListener,
        EditDebitView.OnChangedDebitIndexListener, ResultCode {

    String mButtonName;

    private Button mButtonPayments;

    private EditCardView mEditCardView;

    private EditDebitView mEditDebitView;

    private EditEmoneyView mEditEmoneyView;

    private LinearLayout mLlCouponLayout;

    private OrderModel mOrderInfo;

    OrderVO mOrderVO;

    private TextView mTitle;

    String mTitleName;

    int mWebType;

    private long availablePrice;

    private boolean mFirstPage;

    private int mFirstPagePaymethodBv;


    // Sets the title and the visible payment views for the order's payment method.
    private void updatePaymentMethodView() {

        // Every branch reads resources through getActivity(), so this must run while the fragment
        // is attached. mOrderInfo, mOrderVO and all views must already be set.
        int paymethodBv = mOrderInfo.getPaymethodBv();
        // Parsed before any branch, so a null, empty or non-numeric order amount throws
        // NumberFormatException even for codes 4 to 9, which never use it.
        long orderAmount = Long.parseLong(mOrderInfo.getOrderAmount());


        // SSG money has no web-type title override. Only the coupon and debit views get an
        // explicit visibility here.
        if (paymethodBv == 1) { // SSGMoney-only payment
            mTitle.setText(getActivity().getResources().getString(R.string.payment_ssgmoney));
            mEditEmoneyView.updateView(PayMethod.SSG_MONEY, availablePrice, 0, orderAmount);
            mEditEmoneyView.onLimitMessage(mOrderVO.getEmoneyInfoMsg());
            mEditCardView.setPayMethod(PayMethod.SSG_MONEY);
            mLlCouponLayout.setVisibility(View.GONE);
            mEditDebitView.setVisibility(View.GONE);
            updatePaymentLayout(false, paymethodBv);
        } else if (paymethodBv == 2) { // Card-only payment
            // Web types 3, 131 and 136 replace the default card title. Types 131 and 136 also
            // relabel the payment button, and 136 takes both texts from mTitleName and mButtonName
            // as they stand.
            if (mWebType == 3) {
                mTitle.setText(getActivity().getResources().getString(R.string.payment_ssgmoney_charge));
            } else if(mWebType == 131){
                mTitle.setText(getActivity().getResources().getString(R.string.payment_dutchpay_charge));
                mButtonPayments.setText(getActivity().getResources().getString(R.string.payment_dutchpay_charge));
            }else if (mWebType == 136) {
                mTitle.setText(mTitleName);
                mButtonPayments.setText(mButtonName);
            }else {
                mTitle.setText(getActivity().getResources().getString(R.string.payment_card));
            }
            mEditEmoneyView.updateView(PayMethod.CARD, availablePrice, 0, orderAmount);
            mEditEmoneyView.onLimitMessage(mOrderVO.getEmoneyInfoMsg());
            mEditCardView.setPayMethod(PayMethod.CARD);
            mLlCouponLayout.setVisibility(View.VISIBLE);
            mEditDebitView.setVisibility(View.GONE);
            updatePaymentLayout(false, paymethodBv);
        } else if (paymethodBv == 3) {
            // Codes 3 and 5 take two steps. On the first page only the selection layout shows and
            // the code is kept in mFirstPagePaymethodBv. Later calls show the entry views instead.
            if (mFirstPage) {
                mTitle.setText(getActivity().getResources().getString(R.string.online_payment));
                mFirstPagePaymethodBv = 3;
                updatePaymentLayout(true, paymethodBv);
                mEditEmoneyView.setVisibility(View.GONE);
                mEditCardView.setVisibility(View.GONE);
                mLlCouponLayout.setVisibility(View.GONE);
                mEditDebitView.setVisibility(View.GONE);
            } else {
                mTitle.setText(getActivity().getResources().getString(R.string.payment_card));

                // The card view is set to BOTH here, while the emoney view is still updated as
                // CARD.
                mEditCardView.setPayMethod(PayMethod.BOTH);
                mLlCouponLayout.setVisibility(View.VISIBLE);
                mEditEmoneyView.updateView(PayMethod.CARD, availablePrice, 0, orderAmount);
                mEditEmoneyView.onLimitMessage(mOrderVO.getEmoneyInfoMsg());
                mEditDebitView.setVisibility(View.GONE);
                updatePaymentLayout(false, paymethodBv);
            }
        } else if (paymethodBv == 4) { // Bank account debit payment
            // Same web-type rules as the card branch, with the debit title as the default.
            if (mWebType == 3) {
                mTitle.setText(getActivity().getResources().getString(R.string.payment_ssgmoney_charge));
            } else if(mWebType == 131){
                mTitle.setText(getActivity().getResources().getString(R.string.payment_dutchpay_charge));
                mButtonPayments.setText(getActivity().getResources().getString(R.string.payment_dutchpay_charge));
            }else if (mWebType == 136) {
                mTitle.setText(mTitleName);
                mButtonPayments.setText(mButtonName);
            }else {
                mTitle.setText(getActivity().getResources().getString(R.string.payment_debit));
            }
            updatePaymentLayout(false, paymethodBv);
            mEditEmoneyView.setVisibility(View.GONE);
            mEditCardView.setVisibility(View.GONE);
            mLlCouponLayout.setVisibility(View.GONE);
            mEditDebitView.setVisibility(View.VISIBLE);
        } else if (paymethodBv == 5) {
            if (mFirstPage) {
                mTitle.setText(getActivity().getResources().getString(R.string.online_payment));
                mFirstPagePaymethodBv = 5;
                updatePaymentLayout(true, paymethodBv);
                mEditEmoneyView.setVisibility(View.GONE);
                mEditCardView.setVisibility(View.GONE);
                mLlCouponLayout.setVisibility(View.GONE);
                mEditDebitView.setVisibility(View.GONE);
            } else {
                // Second-page debit view for code 5; it matches the code 4 branch.
                if (mWebType == 3) {
                    mTitle.setText(getActivity().getResources().getString(R.string.payment_ssgmoney_charge));
                } else if(mWebType == 131){
                    mTitle.setText(getActivity().getResources().getString(R.string.payment_dutchpay_charge));
                    mButtonPayments.setText(getActivity().getResources().getString(R.string.payment_dutchpay_charge));
                }else if (mWebType == 136) {
                    mTitle.setText(mTitleName);
                    mButtonPayments.setText(mButtonName);
                }else {
                    mTitle.setText(getActivity().getResources().getString(R.string.payment_debit));
                }
                updatePaymentLayout(false, paymethodBv);
                mEditEmoneyView.setVisibility(View.GONE);
                mEditCardView.setVisibility(View.GONE);
                mLlCouponLayout.setVisibility(View.GONE);
                mEditDebitView.setVisibility(View.VISIBLE);
            }
        } else if (paymethodBv == 6) {
            // Codes 6 to 9 and any unknown code always get the first-page layout, whatever
            // mFirstPage holds.
            mTitle.setText(getActivity().getResources().getString(R.string.online_payment));
            mFirstPagePaymethodBv = 6;
            updatePaymentLayout(true, paymethodBv);
            mEditEmoneyView.setVisibility(View.GONE);
            mEditCardView.setVisibility(View.GONE);
            mLlCouponLayout.setVisibility(View.GONE);
            mEditDebitView.setVisibility(View.GONE);
        } else if (paymethodBv == 7) {
            mTitle.setText(getActivity().getResources().getString(R.string.online_payment));
            mFirstPagePaymethodBv = 7;
            updatePaymentLayout(true, paymethodBv);
            mEditEmoneyView.setVisibility(View.GONE);
            mEditCardView.setVisibility(View.GONE);
            mLlCouponLayout.setVisibility(View.GONE);
            mEditDebitView.setVisibility(View.GONE);
        } else if (paymethodBv == 8) {
            mTitle.setText(getActivity().getResources().getString(R.string.online_payment));
            mFirstPagePaymethodBv = 8;
            updatePaymentLayout(true, paymethodBv);
            mEditEmoneyView.setVisibility(View.GONE);
            mEditCardView.setVisibility(View.GONE);
            mLlCouponLayout.setVisibility(View.GONE);
            mEditDebitView.setVisibility(View.GONE);
        } else if (paymethodBv == 9) {
            mTitle.setText(getActivity().getResources().getString(R.string.online_payment));
            mFirstPagePaymethodBv = 9;
            updatePaymentLayout(true, paymethodBv);
            mEditEmoneyView.setVisibility(View.GONE);
            mEditCardView.setVisibility(View.GONE);
            mLlCouponLayout.setVisibility(View.GONE);
            mEditDebitView.setVisibility(View.GONE);
        } else {
            mTitle.setText(getActivity().getResources().getString(R.string.online_payment));
            // Unknown codes reset the remembered first-page code to 0. Branches 1, 2 and 4 and the
            // second-page branches leave it as it was.
            mFirstPagePaymethodBv = 0;
            updatePaymentLayout(true, paymethodBv);
            mEditEmoneyView.setVisibility(View.GONE);
            mEditCardView.setVisibility(View.GONE);
            mLlCouponLayout.setVisibility(View.GONE);
            mEditDebitView.setVisibility(View.GONE);
        }
    }
}
