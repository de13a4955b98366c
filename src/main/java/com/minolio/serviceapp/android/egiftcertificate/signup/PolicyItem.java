/*
 * Holds one policy clause row, filled by AgreementPolicyFragment and shown by PolicyListAdapter.
 */
package com.minolio.serviceapp.android.egiftcertificate.signup;

public class PolicyItem {
	public long amount;
	public String title;
	public String content;
	public boolean checked;
	public boolean isOpened;
	public boolean isRequired;
	public String thumbnail;
	public String date;
}
