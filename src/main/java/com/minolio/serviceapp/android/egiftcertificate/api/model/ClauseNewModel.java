/*
 * Camel-case counterpart of ClauseModel without the apply date. optionFlag is its only field with
 * a setter, so the Y/N choice can change after loading.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ClauseNewModel {

	long clauseAgreeBv; //1 : 필수, 2 : 선택
	String clauseTitle;	//약관제목
	String clauseAbbr;	//약관 도입부
	String clauseContent;		//약관 본문
	String optionFlag;	//선택여부 ( Y / N )

	public long getAgreeCode() {
		return clauseAgreeBv;
	}
	
	public String getContent() {
		return clauseContent;
	}
	
	
	public String getOptionFlag() {
		return optionFlag;
	}
	
	public String getThumbnail() {
		return clauseAbbr;
	}
	
	public String getTitle() {
		return clauseTitle;
	}
	
	public void setOptionFlag(String optionFlag){
		this.optionFlag = optionFlag;
	}

	/**
	 * Reflection lists every field, including the full clause text.
	 */
	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this,
				ToStringStyle.DEFAULT_STYLE);
	}


}
