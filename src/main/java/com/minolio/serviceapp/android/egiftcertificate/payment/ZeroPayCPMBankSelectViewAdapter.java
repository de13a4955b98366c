/*
 * Binds each DebitModel to a row that shows its firm name and masked number, highlights the row
 * whose card sequence equals the selected bank's, and forwards row taps to the listener.
 * ViewHolder finds the two text views once per inflated row, so binding only sets their text.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGTextView;

import java.util.List;

public class ZeroPayCPMBankSelectViewAdapter extends RecyclerView.Adapter<ZeroPayCPMBankSelectViewAdapter.ViewHolder> {

    /**
     * Stored as given, without a copy; getItemCount and binding read this same list.
     */
    private final List<DebitModel> mValues;
    private final ZeroPayCPMBankSelectFragment.OnListFragmentInteractionListener mListener;
    private final DebitModel selectBank;

    public ZeroPayCPMBankSelectViewAdapter(List<DebitModel> items, DebitModel selectBankModel, ZeroPayCPMBankSelectFragment.OnListFragmentInteractionListener listener) {
        mValues = items;
        selectBank = selectBankModel;
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_zero_pay_cpm_bank_select_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.mItem = mValues.get(position);
        holder.mBankName.setText(mValues.get(position).getDebitFirmNm());
        holder.mBankNumber.setText(mValues.get(position).getDebitMaskNum());

        // The card sequences are compared with equals. A recycled holder may still carry the
        // highlight from an earlier row, so the else branch resets its background to 0.
        if (holder.mItem.getDebitCardSeq().equals(selectBank.getDebitCardSeq())){
            holder.mView.setBackgroundResource(R.color.white_ten);
        } else {
            holder.mView.setBackgroundResource(0);
        }
        // The click reads holder.mItem when the tap happens, so a recycled holder reports the item
        // it is bound to now.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener may be null, so a tap with no listener does nothing.
                if (null != mListener) {
                    // Notify the active callbacks interface (the activity, if the
                    // fragment is attached to one) that an item has been selected.
                    mListener.onBankSelected(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final SSGTextView mBankName;
        public final SSGTextView mBankNumber;
        /**
         * Reassigned on every bind, so it always tracks the row's current item.
         */
        public DebitModel mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mBankName = view.findViewById(R.id.item_bank_name);
            mBankNumber = view.findViewById(R.id.item_bank_number);
        }

    }
}
