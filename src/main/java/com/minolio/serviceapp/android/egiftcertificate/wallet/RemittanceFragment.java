package com.minolio.serviceapp.android.egiftcertificate.wallet;

import androidx.fragment.app.Fragment;

import com.minolio.serviceapp.android.egiftcertificate.LockFragment;

/**
 * The remittance page that DebitRemittancePanel belongs to: a bank balance asked for on one of its
 * debit pages is requested through the wallet page, which holds the open-banking request.
 */
public class RemittanceFragment extends LockFragment {

    public void requestBankBalance(String debitCardSeq) {
        Fragment wallet = ((WalletActivity) getActivity()).getFragment(2);
        if (wallet instanceof WalletFragment) {
            ((WalletFragment) wallet).requestBankBalance(debitCardSeq);
        }
    }
}
