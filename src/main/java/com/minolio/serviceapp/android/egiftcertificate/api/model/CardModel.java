/*
 * Holds one registered payment card as a set of package-visible fields, mostly strings, with plain
 * getters and setters, and lets it travel between Android components as a Parcelable. Of the 48
 * fields, 24 strings pass through writeToParcel and the Parcel constructor in one shared sequence
 * that starts with cardSeq and lastUseCard. The other 24, including every long, int and boolean
 * field, come back as null, 0 or false in a copy rebuilt by CREATOR. Any field moved into the
 * parcel must be added at the same position in both methods.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CardModel implements Parcelable {

    /**
     * Fields carry no access modifier, so classes in this package can read and write them directly
     * without going through the setters. Card number fragments, flags and sort keys are all kept
     * as strings.
     */
    String cardSeq; 			    	//카드 Seq 번호
    String cardNickNm; 		    		//카드 별명
    String memCardNm;                   //회원 카드명
    String memCardImgUrl;               //회원 카드 이미지
    String cardFirmCd; 			    	//카드사코드
    String anylinkCardCd; 		    	//Anylink SDK용 카드 코드
    String cardAid;                     //카드 AID 값
    String cardSignKey;                 //카드 서명값
    String cardFlag; 		   	    	//1원, 0원 카드등록 결과 위한 플래그
    String cardFlagNm; 		    		//1원, 0원 카드등록 결과 위한 메세지
    String cardPrefixNo4;           	//카드번호 앞4자리
    String cardSuffixNo4;           	//카드번호 뒤4자리
    String cardBinNo;                   //카드 BIN 번호
    String regYn;                   	//카드 등록 유무
    String sortkey;                     //이미지 순서
    String mchDiscountUseYn;            //중복할인허용여부
    /**
     * nointfIndex is an int that is not parcelled, so a rebuilt copy reads 0 here, and
     * getNointfIndex cannot tell that apart from an explicit 0.
     */
    int nointfIndex;            		//무이자 정보
    String mchCardCode;                 //카드코드
    String installmentFlag;
    String dispFirmCd;  		//레파를 통해 내려온 카드사코드
    /**
     * None of the three long amounts is parcelled. A copy made through CREATOR therefore reports 0
     * for each, even when the source held, for example, cardAmount = 50000.
     */
    long cardAmount;                //카드 설정금액
    long disAmount;                    //카드 사용금액
    long cardInstlMinAmt;           //할부결제 최소 금액
    String cardInsMon;                //카드 유이자 개월수
    String crdBnnrSortkey;              //카드 광고 노출순서
    String crdBnnrLinkUrl;              //카드 광고 링크 주소
    String crdBnnrLinkUrlUse;           //카드 광고 링크 사용 유무
    String crdBnnrImage;                //카드 광고 이미지
    String crdBnnrType;                //카드 광고 타입
    String reqType;                			//E:오류 W:공지 N:정상
    /**
     * delMsg is the last value in the parcel sequence. Any new parcelled field must be appended at
     * the end of both writeToParcel and readFromParcel.
     */
    String delMsg;
    String cardImgUrlYn;            //즉시 결제 카드 이미지 사용여부
    String cardImgUrl;              //즉시 결제 카드 이미지 URL
    String transUseYn;             		 	 //간편송금 동의여부
    String transChargeAmount;       //간편송금 수수료
    /**
     * hyundaiMpointYn (a string) and hyundaiMpointUseFlag (a boolean) are stored separately.
     * Setting one never updates the other, and neither survives a parcel round trip.
     */
    String hyundaiMpointYn;                    // 하이포인트 카드 여부
    boolean hyundaiMpointUseFlag;     // 하이포인트 카드여부 세팅값
    String cardPointUseYn;                    // 통합포인트 사용여부
    String affiFirmNo;                                    //전자계산서 발행 위한 카드사정보
    /**
     * Although declared near the end, lastUseCard is parcelled second, directly after cardSeq.
     */
    String lastUseCard;
    /**
     * Read through hasDemand() and written through setDemand(boolean), rather than through a
     * get/set or is/set pair named after the field. It is not parcelled, so it is false after a
     * rebuild.
     */
    boolean hasDemand;
    /**
     * The seven ssgpay coupon fields hold their rate and amount values as strings, unlike the long
     * amounts above. None of them is written to the parcel.
     */
    String ssgpayCouponYn;
    String ssgpayCouponDcTyp;
    String ssgpayCouponDcRt;
    String ssgpayCouponDcAmt;
    String ssgpayCouponDcMaxAmt;
    String ssgpayCouponOnMsg;
    String ssgpayCouponOffMsg;


    /**
     * Creates an empty card with every reference field null, numbers 0 and booleans false. Callers
     * fill it through the setters or by direct field access.
     */
    public CardModel() {
    }

    /**
     * Rebuilds a card from a parcel written by writeToParcel. Only the 24 parcelled fields are
     * filled, and the rest keep their default values.
     */
    public CardModel(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Parcel values are positional, so each readString consumes the next string written, and this
     * sequence must match writeToParcel line for line. If sortkey and cardSuffixNo4 were swapped
     * here, each would receive the other's value with no error raised.
     */
    private void readFromParcel(Parcel parcel) {
        cardSeq = parcel.readString();
        lastUseCard = parcel.readString();
        cardPrefixNo4 = parcel.readString();
        cardSuffixNo4 = parcel.readString();
        sortkey = parcel.readString();
        cardNickNm = parcel.readString();
        memCardNm = parcel.readString();
        memCardImgUrl = parcel.readString();
        cardFirmCd = parcel.readString();
        anylinkCardCd = parcel.readString();
        cardAid = parcel.readString();
        cardSignKey = parcel.readString();
        cardFlag = parcel.readString();
        cardFlagNm = parcel.readString();
        mchDiscountUseYn = parcel.readString();
        mchCardCode = parcel.readString();
        installmentFlag = parcel.readString();
        crdBnnrSortkey= parcel.readString();
        crdBnnrLinkUrl = parcel.readString();
        crdBnnrLinkUrlUse = parcel.readString();
        crdBnnrImage = parcel.readString();
        crdBnnrType = parcel.readString();
        reqType = parcel.readString();
        delMsg = parcel.readString();
    }

    public String getAffiFirmNo() {
        return affiFirmNo;
    }

    public String getAnylinkCardCd() {
        return anylinkCardCd;
    }

    public String getCardAid() {
        return cardAid;
    }

    public long getCardAmount() {
        return cardAmount;
    }

    public String getCardBinNo() {
        return cardBinNo;
    }

    public String getCardFirmCd() {
		return cardFirmCd;
	}

    public String getCardFlag() {
        return cardFlag;
    }

    /**
     * cardFlagNm has a getter but no setter, so it changes only through a parcel or direct field
     * access within the package.
     */
    public String getCardFlagNm() {
        return cardFlagNm;
    }

    /**
     * cardImgUrl and cardImgUrlYn are separate fields, and this getter returns the URL whatever
     * cardImgUrlYn holds. Neither field is parcelled.
     */
    public String getCardImgUrl() {
        return cardImgUrl;
    }

    public String getCardImgUrlYn() {
        return cardImgUrlYn;
    }

    public String getCardInsMon() {
        return cardInsMon;
    }

    public long getCardInstlMinAmt() {
        return cardInstlMinAmt;
    }

    public String getCardNickNm() {
		return cardNickNm;
	}

    public String getCardPointUseYn() {
        return cardPointUseYn;
    }

    public String getCardPrefixNo4() {
        return cardPrefixNo4;
    }

    public String getCardSeq() {
		return cardSeq;
	}

    public String getCardSignKey() {
        return cardSignKey;
    }

    public String getCardSuffixNo4() {
        return cardSuffixNo4;
    }

    public String getCrdBnnrImage() {
        return crdBnnrImage;
    }

    public String getCrdBnnrLinkUrl() {
        return crdBnnrLinkUrl;
    }

    public String getCrdBnnrLinkUrlUse() {
        return crdBnnrLinkUrlUse;
    }

    public String getCrdBnnrSortkey() {
        return crdBnnrSortkey;
    }

    public String getCrdBnnrType() {
        return crdBnnrType;
    }

    public String getDelMsg() {
        return delMsg;
    }

    public long getDisAmount() {
        return disAmount;
    }

    public String getDispFirmCd() {
        return dispFirmCd;
    }

    public String getHyundaiMpointYn() {
        return hyundaiMpointYn;
    }

    public String getInstallmentFlag() {
        return installmentFlag;
    }

    public String getLastUseCard() {
        return lastUseCard;
    }

    public String getMchCardCode() {
        return mchCardCode;
    }

    public String getMchDiscountUseYn() {
        return mchDiscountUseYn;
    }

    public String getMemCardImgUrl() {
        return memCardImgUrl;
    }

    public String getMemCardNm() {
        return memCardNm;
    }

    public int getNointfIndex() {
        return nointfIndex;
    }

    public String getRegYn() {
        return regYn;
    }

    public String getReqType() {
		return reqType;
	}

    public String getSortkey() {
        return sortkey;
    }

    public String getSsgpayCouponDcAmt() {
        return ssgpayCouponDcAmt;
    }

    public String getSsgpayCouponDcMaxAmt() {
        return ssgpayCouponDcMaxAmt;
    }

    public String getSsgpayCouponDcRt() {
        return ssgpayCouponDcRt;
    }

    public String getSsgpayCouponDcTyp() {
        return ssgpayCouponDcTyp;
    }

    public String getSsgpayCouponOffMsg() {
        return ssgpayCouponOffMsg;
    }

    public String getSsgpayCouponOnMsg() {
        return ssgpayCouponOnMsg;
    }

    public String getSsgpayCouponYn() {
        return ssgpayCouponYn;
    }

    public String getTransChargeAmount() {
        return transChargeAmount;
    }

    public String getTransUseYn() {
        return transUseYn;
    }

    public boolean hasDemand() {
        return hasDemand;
    }

    public boolean isHyundaiMpointUseFlag() {
        return hyundaiMpointUseFlag;
    }

    /**
     * The setters only assign. None of them validates, trims or converts its argument, and a null
     * argument is stored as given.
     */
    public void setAffiFirmNo(String affiFirmNo) {
        this.affiFirmNo = affiFirmNo;
    }

    public void setAnylinkCardCd(String anylinkCardCd) {
        this.anylinkCardCd = anylinkCardCd;
    }

    public void setCardAid(String cardAid) {
        this.cardAid = cardAid;
    }

    public void setCardAmount(long cardAmount) {
        this.cardAmount = cardAmount;
    }

    public void setCardBinNo(String cardBinNo) {
        this.cardBinNo = cardBinNo;
    }

    public void setCardFirmCd(String cardFirmCd) {
        this.cardFirmCd = cardFirmCd;
    }

    public void setCardFlag(String cardFlag) {
        this.cardFlag = cardFlag;
    }

    public void setCardImgUrl(String cardImgUrl) {
        this.cardImgUrl = cardImgUrl;
    }

    public void setCardImgUrlYn(String cardImgUrlYn) {
        this.cardImgUrlYn = cardImgUrlYn;
    }

    public void setCardInsMon(String cardInsMon) {
        this.cardInsMon = cardInsMon;
    }

    public void setCardInstlMinAmt(long cardInstlMinAmt) {
        this.cardInstlMinAmt = cardInstlMinAmt;
    }

    public void setCardNickNm(String cardNickNm) {
        this.cardNickNm = cardNickNm;
	}

    public void setCardPointUseYn(String cardPointUseYn) {
        this.cardPointUseYn = cardPointUseYn;
    }

    public void setCardPrefixNo4(String cardPrefixNo4) {
        this.cardPrefixNo4 = cardPrefixNo4;
    }

    public void setCardSeq(String cardSeq) {
        this.cardSeq = cardSeq;
	}

    public void setCardSignKey(String cardSignKey) {
        this.cardSignKey = cardSignKey;
    }

    public void setCardSuffixNo4(String cardSuffixNo4) {
        this.cardSuffixNo4 = cardSuffixNo4;
    }

    public void setCrdBnnrImage(String crdBnnrImage) {
        this.crdBnnrImage = crdBnnrImage;
    }

    public void setCrdBnnrLinkUrl(String crdBnnrLinkUrl) {
        this.crdBnnrLinkUrl = crdBnnrLinkUrl;
    }

    public void setCrdBnnrLinkUrlUse(String crdBnnrLinkUrlUse) {
        this.crdBnnrLinkUrlUse = crdBnnrLinkUrlUse;
    }

    public void setCrdBnnrSortkey(String crdBnnrSortkey) {
        this.crdBnnrSortkey = crdBnnrSortkey;
    }

    public void setCrdBnnrType(String crdBnnrType) {
        this.crdBnnrType = crdBnnrType;
    }

    public void setDelMsg(String delMsg) {
        this.delMsg = delMsg;
    }

    public void setDemand(boolean demand) {
        this.hasDemand = demand;
    }

    public void setDisAmount(long disAmount) {
        this.disAmount = disAmount;
    }

    public void setDispFirmCd(String dispFirmCd) {
        this.dispFirmCd = dispFirmCd;
    }

    public void setHyundaiMpointUseFlag(boolean hyundaiMpointUseFlag) {
        this.hyundaiMpointUseFlag = hyundaiMpointUseFlag;
    }

    public void setHyundaiMpointYn(String hyundaiMpointYn) {
        this.hyundaiMpointYn = hyundaiMpointYn;
    }

    public void setInstallmentFlag(String installmentFlag) {
        this.installmentFlag = installmentFlag;
    }

    public void setLastUseCard(String lastUseCard) {
        this.lastUseCard = lastUseCard;
    }

    public void setMchCardCode(String mchCardCode) {
        this.mchCardCode = mchCardCode;
    }

    public void setMchDiscountUseYn(String mchDiscountUseYn) {
        this.mchDiscountUseYn = mchDiscountUseYn;
    }

    public void setMemCardImgUrl(String memCardImgUrl) {
        this.memCardImgUrl = memCardImgUrl;
    }

    public void setMemCardNm(String memCardNm) {
        this.memCardNm = memCardNm;
    }

    public void setNointfIndex(int nointfIndex) {
        this.nointfIndex = nointfIndex;
    }

    public void setRegYn(String regYn) {
        this.regYn = regYn;
	}

    public void setReqType(String reqType) {
		this.reqType = reqType;
	}

    public void setSortkey(String sortkey) {
        this.sortkey = sortkey;
    }

    public void setSsgpayCouponDcAmt(String ssgpayCouponDcAmt) {
        this.ssgpayCouponDcAmt = ssgpayCouponDcAmt;
    }

    public void setSsgpayCouponDcMaxAmt(String ssgpayCouponDcMaxAmt) {
        this.ssgpayCouponDcMaxAmt = ssgpayCouponDcMaxAmt;
    }

    public void setSsgpayCouponDcRt(String ssgpayCouponDcRt) {
        this.ssgpayCouponDcRt = ssgpayCouponDcRt;
    }

    public void setSsgpayCouponDcTyp(String ssgpayCouponDcTyp) {
        this.ssgpayCouponDcTyp = ssgpayCouponDcTyp;
    }

    public void setSsgpayCouponOffMsg(String ssgpayCouponOffMsg) {
        this.ssgpayCouponOffMsg = ssgpayCouponOffMsg;
    }

    public void setSsgpayCouponOnMsg(String ssgpayCouponOnMsg) {
        this.ssgpayCouponOnMsg = ssgpayCouponOnMsg;
    }

    public void setSsgpayCouponYn(String ssgpayCouponYn) {
        this.ssgpayCouponYn = ssgpayCouponYn;
    }

    public void setTransChargeAmount(String transChargeAmount) {
        this.transChargeAmount = transChargeAmount;
    }

    public void setTransUseYn(String transUseYn) {
        this.transUseYn = transUseYn;
    }

    /**
     * The flags argument i is ignored. This writes exactly 24 strings in a fixed order;
     * writeString accepts null and readString returns it as null, so unset fields stay null on the
     * other side.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(cardSeq);
        parcel.writeString(lastUseCard);
        parcel.writeString(cardPrefixNo4);
        parcel.writeString(cardSuffixNo4);
        parcel.writeString(sortkey);
        parcel.writeString(cardNickNm);
        parcel.writeString(memCardNm);
        parcel.writeString(memCardImgUrl);
        parcel.writeString(cardFirmCd);
        parcel.writeString(anylinkCardCd);
        parcel.writeString(cardAid);
        parcel.writeString(cardSignKey);
        parcel.writeString(cardFlag);
        parcel.writeString(cardFlagNm);
        parcel.writeString(mchDiscountUseYn);
        parcel.writeString(mchCardCode);
        parcel.writeString(installmentFlag);
        parcel.writeString(crdBnnrSortkey);
        parcel.writeString(crdBnnrLinkUrl);
        parcel.writeString(crdBnnrLinkUrlUse);
        parcel.writeString(crdBnnrImage);
        parcel.writeString(crdBnnrType);
        parcel.writeString(reqType);
        parcel.writeString(delMsg);
    }
    /**
     * Creator resolves to Parcelable.Creator because CardModel implements Parcelable and inherits
     * its nested types, and Android finds this static field by name. createFromParcel delegates to
     * the Parcel constructor, and newArray returns an array of nulls.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public CardModel createFromParcel(Parcel in) {
            return new CardModel(in);
        }

        @Override
        public CardModel[] newArray(int size) {
            return new CardModel[size];
        }
    };

	/**
	 * Returns 0 because only strings are written, with no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
}
