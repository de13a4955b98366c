package com.minolio.serviceapp.android.egiftcertificate.api.model;

import java.util.ArrayList;

public class ClauseNewVO extends BaseVO {

	/**
	 * 동의 구분(대표자약관or일반약관)
	 */
	private String clauseGroupContent;

	/**
	 * 고객마스터 약관 동의 서명값 존재 여부 (Y / N)
	 */
	private String	exChangeSignupYn;

	ArrayList<ClauseNewModel> agreeList;

	/**
	 * Returns exChangeSignupYn; the getter name follows ClauseVO, not the field.
	 */
	public String getAgreeSignupYn() {
		return exChangeSignupYn;
	}

	/**
	 * @return clauseGroupContent
	 */
	public String getClauseGroupContent() {
		return clauseGroupContent;
	}

	/**
	 * Returns agreeList, which may be null.
	 */
	public ArrayList<ClauseNewModel> getClauseList() {
		return agreeList;
	}
}
