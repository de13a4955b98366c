/*
 * Converts a paper voucher or a gift card into e-money with one button in two steps: the first
 * press inquires the number's balance and shows it, and the next press exchanges it. Button
 * presses become handler messages that reach request(), which encrypts the number (and, for gift
 * cards, the PIN) with the shared HandShakeManager, queues a Volley request and shows the progress
 * until a listener dismisses it. A scanner result or a new permission answer can change the number
 * between steps, and a new number resets the step. A successful exchange replaces this page with
 * the completed page; every failure is sent on as a result-code message.
 */
package com.minolio.serviceapp.android.egiftcertificate.emoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

/**
 * 상품권 / 기프트카드 전환 화면
 * EMoneyActivity opens it with the exchange type (60001 - 60006) and, from the OCR scanner, the scanned
 * number and PIN; the number's balance is inquired, then switched into e-money, and the result page follows.
 */
public class ExchangePaperFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    /**
     * Message codes for the two steps; request() also uses them to decide which endpoint to call
     * and how to read the response.
     */
    private static final int REQ_INQUIRY = 60101;
    private static final int REQ_EXCHANGE = 60102;

    private int mExchangeType;
    /**
     * Starts empty so encrypting the PIN never meets null when no PIN argument arrives, as for
     * paper vouchers.
     */
    private String mCardPin = "";
    /**
     * Null means the current number has not been inquired yet; onClick uses it to pick the step.
     */
    private String mBalance;

    private EditText mEditNumber;
    private TextView mTextBalance;
    private Button mButtonNext;

    /** 기프트카드(60003 - 60005)는 카드 잔액조회/전환, 나머지는 종이상품권 */
    private boolean isGiftCard() {
        // Only these types make request() send the encrypted PIN and use the gift-card endpoints;
        // any other type, including 0 when no int argument came, uses the paper endpoints with the
        // number alone.
        return mExchangeType == 60003 || mExchangeType == 60004 || mExchangeType == 60005;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exchange_paper, container, false);
        setHeader(R.string.ssg_meney_exchange_paper, view);
        mEditNumber = (EditText) view.findViewById(R.id.et_number);
        mTextBalance = (TextView) view.findViewById(R.id.tv_balance);
        mButtonNext = (Button) view.findViewById(R.id.btn_next);
        mButtonNext.setOnClickListener(this);

        // the arguments carry the type as their int and the scanned number and PIN as their strings
        Bundle arguments = getArguments();
        if (arguments != null) {
            String number = null;
            for (String key : arguments.keySet()) {
                Object value = arguments.get(key);
                // The int argument becomes the exchange type; when there are several, the last one
                // seen wins.
                if (value instanceof Integer) {
                    mExchangeType = (Integer) value;
                } else if (value instanceof String && number == null) {
                    number = (String) value;
                } else if (value instanceof String) {
                    mCardPin = (String) value;
                }
            }
            if (number != null) {
                mEditNumber.setText(number);
            }
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets up the inherited preferences and request queue that request() adds its requests to.
        initialPreference();
        initialRequestQueue();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_next) {
            // For example, with no balance shown yet a press sends REQ_INQUIRY; after a successful
            // inquiry the same press sends REQ_EXCHANGE.
            sendMessage(mBalance == null ? REQ_INQUIRY : REQ_EXCHANGE);
        }
    }

    /**
     * Takes the first String extra of the scanner's result as the new number.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && data.getExtras() != null) {
            for (String key : data.getExtras().keySet()) {
                Object value = data.getExtras().get(key);
                if (value instanceof String) {
                    mEditNumber.setText((String) value);
                    // Clearing the balance makes the next press inquire again, so an exchange is
                    // never sent on a balance from an earlier number.
                    mBalance = null;
                    break;
                }
            }
        }
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 0 is PackageManager.PERMISSION_GRANTED; only the first answer is checked, and a denial
        // does nothing.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            // the scanner reads its mode under a hidden key, whose run-time value is ""
            Bundle bundle = new Bundle();
            // Request code 7 gives mode 2, 8 gives mode 3, and any other code gives mode 1.
            bundle.putInt("", requestCode == 7 ? 2 : requestCode == 8 ? 3 : 1);
            addNextPage(EMoneyActivity.FRAGMENT_EXCHANGE_OCR, bundle);
        }
    }

    @Override
    protected void onHandleMessage(int what, Bundle data) {
        switch (what) {
            case REQ_INQUIRY:
            case REQ_EXCHANGE:
                // Both steps share request(), which branches on what.
                request(what);
                break;
            default:
                // Server result codes and 10000 sent by request() fall through to the base
                // handler.
                super.onHandleMessage(what, data);
                break;
        }
    }

    private void request(final int what) {
        String number = mEditNumber.getText().toString().trim();
        // An empty or blank number sends nothing and shows no progress.
        if (TextUtils.isEmpty(number)) {
            return;
        }
        final HandShakeManager manager = AppManager.getInstance().getHandShakeManager();
        try {
            // the secure channel's encoding name is a hidden string in the app's other requests: ""
            byte[] encNumber = manager.encrypt("", number.getBytes());
            // The PIN is encrypted for every type, but only the gift-card calls below send it.
            byte[] encPin = manager.encrypt("", mCardPin.getBytes());
            Response.Listener<BaseVO> listener = new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    mProgress.dismiss();
                    // A non-zero result code is sent on together with the server's message, and
                    // the payload is not read.
                    if (response.getResultCode() != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("", response.getMsg());
                        sendMessage(response.getResultCode(), bundle);
                        return;
                    }
                    try {
                        // The payload is decrypted first and only then parsed as JSON into
                        // EMoneyVO.
                        String result = new String(manager.decrypt("", response.getData().getBytes()));
                        EMoneyVO vo = new Gson().fromJson(result, EMoneyVO.class);
                        if (what == REQ_INQUIRY) {
                            // Storing the balance switches the next button press to the exchange
                            // step.
                            mBalance = vo.getCurPrice();
                            mTextBalance.setText(Utils.formatGroupedNumber(mBalance));
                        } else {
                            // the result page reads its values under hidden keys, whose run-time value is ""
                            Bundle bundle = new Bundle();
                            bundle.putString("", getString(R.string.ssg_meney_exchange_paper));
                            bundle.putString("", vo.getChargePrice());
                            bundle.putString("", vo.getAvailableBalance());
                            replaceNextPage(EMoneyActivity.FRAGMENT_EXCHANGE_COMPLETED, bundle);
                        }
                    } catch (Exception e) {
                        Logger.logThrowable(e);
                        // A decrypt or parse failure is reported as the generic code 10000.
                        sendMessage(10000);
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    // Every Volley error, whatever its kind, becomes 10000.
                    sendMessage(10000);
                }
            };
            String version = Utils.getVersionName(getActivity());
            if (what == REQ_INQUIRY) {
                // The step and the type together pick one of four endpoints.
                mRequestQueue.add(isGiftCard()
                        ? HttpHelper.getInquiryGiftCard(version, encNumber, encPin, listener, errorListener)
                        : HttpHelper.getInquiryPaper(version, encNumber, listener, errorListener));
            } else {
                mRequestQueue.add(isGiftCard()
                        ? HttpHelper.getExchangeGiftCard(version, encNumber, encPin, listener, errorListener)
                        : HttpHelper.getExchangePaper(version, encNumber, listener, errorListener));
            }
            // The progress is shown only once a request is queued; both listeners dismiss it.
            mProgress.show();
        } catch (Exception e) {
            // An encryption failure ends here before anything is queued, so the progress is never
            // shown.
            Logger.logThrowable(e);
            sendMessage(10000);
        }
    }
}
