// Stand-in for the missing message class RAA1001 of the USIM chip SDK: AA 1000 reply: the member's settings, read into UserInfoData in its constructor order.
// The reply body is read by RecvPacket: code, message, then FIELDS in order.
package com.mideren.zalbenix.protocol;

import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.entity.UserInfoData;

public class RAA1001 extends RecvPacket {
	public static final String[] FIELDS = {"AuthTelecomFlag", "TrInternetFlag", "GiftReqFlag", "GiftFlag", "TaxFlag", "LtmsReqFlag", "RecoveryFlag", "AutoChargeFlag", "AutoChargeMethod", "AutoChargeCompanyCode", "AutoChargeLimitAmount", "AutoChargeRequestAmount", "AutoChargeCompanyName", "DmFlag1", "DmFlag2", "DmFlag3", "LossJoinYn", "LossYn", "LossManageCode", "RwdEventFlag", "RwdEventTitle", "RefundYn", "LossJoinDate", "PossibleJoinLoss", "OwnerShip", "CardTypeYn", "Cardtype", "PassLimitYn", "AutoLimitYn", "IsAutofillYn", "IsAutoCardYn", "OwnerShipName"};

	@Override
	protected String[] fields() {
		return FIELDS;
	}

	public String getAuthTelecomFlag() {
		return get("AuthTelecomFlag");
	}

	public String getTrInternetFlag() {
		return get("TrInternetFlag");
	}

	public String getGiftReqFlag() {
		return get("GiftReqFlag");
	}

	public String getGiftFlag() {
		return get("GiftFlag");
	}

	public String getTaxFlag() {
		return get("TaxFlag");
	}

	public String getLtmsReqFlag() {
		return get("LtmsReqFlag");
	}

	public String getRecoveryFlag() {
		return get("RecoveryFlag");
	}

	public String getAutoChargeFlag() {
		return get("AutoChargeFlag");
	}

	public String getAutoChargeMethod() {
		return get("AutoChargeMethod");
	}

	public String getAutoChargeCompanyCode() {
		return get("AutoChargeCompanyCode");
	}

	public String getAutoChargeLimitAmount() {
		return get("AutoChargeLimitAmount");
	}

	public String getAutoChargeRequestAmount() {
		return get("AutoChargeRequestAmount");
	}

	public String getAutoChargeCompanyName() {
		return get("AutoChargeCompanyName");
	}

	public String getDmFlag1() {
		return get("DmFlag1");
	}

	public String getDmFlag2() {
		return get("DmFlag2");
	}

	public String getDmFlag3() {
		return get("DmFlag3");
	}

	public String getLossJoinYn() {
		return get("LossJoinYn");
	}

	public String getLossYn() {
		return get("LossYn");
	}

	public String getLossManageCode() {
		return get("LossManageCode");
	}

	public String getRwdEventFlag() {
		return get("RwdEventFlag");
	}

	public String getRwdEventTitle() {
		return get("RwdEventTitle");
	}

	public String getRefundYn() {
		return get("RefundYn");
	}

	public String getLossJoinDate() {
		return get("LossJoinDate");
	}

	public String getPossibleJoinLoss() {
		return get("PossibleJoinLoss");
	}

	public String getOwnerShip() {
		return get("OwnerShip");
	}

	public String getCardTypeYn() {
		return get("CardTypeYn");
	}

	public String getCardtype() {
		return get("Cardtype");
	}

	public String getPassLimitYn() {
		return get("PassLimitYn");
	}

	public String getAutoLimitYn() {
		return get("AutoLimitYn");
	}

	public String getIsAutofillYn() {
		return get("IsAutofillYn");
	}

	public String getIsAutoCardYn() {
		return get("IsAutoCardYn");
	}

	public String getOwnerShipName() {
		return get("OwnerShipName");
	}

	public UserInfoData getInitUserInfo() {
		return new UserInfoData(getInt("AuthTelecomFlag"), getInt("TrInternetFlag"), getInt("GiftReqFlag"), getInt("GiftFlag"),
				getInt("TaxFlag"), getInt("LtmsReqFlag"), getInt("RecoveryFlag"), getInt("AutoChargeFlag"), get("AutoChargeMethod"),
				get("AutoChargeCompanyCode"), getInt("AutoChargeLimitAmount"), getInt("AutoChargeRequestAmount"),
				get("AutoChargeCompanyName"), get("DmFlag1"), get("DmFlag2"), get("DmFlag3"), getInt("LossJoinYn"), getInt("LossYn"),
				get("LossManageCode"), get("RwdEventFlag"), get("RwdEventTitle"), getInt("RefundYn"), get("LossJoinDate"),
				getInt("PossibleJoinLoss"), getInt("OwnerShip"), get("CardTypeYn"), get("Cardtype"), getInt("PassLimitYn"),
				getInt("AutoLimitYn"), get("IsAutofillYn"), get("IsAutoCardYn"), get("OwnerShipName"));
	}
}
