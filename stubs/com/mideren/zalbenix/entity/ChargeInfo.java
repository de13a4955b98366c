// Stand-in for the missing fee table entry of the USIM chip SDK, filled by
// ZalbenixManager.getCardFeeCalculator and read by Utility.getFeeAmount.
package com.mideren.zalbenix.entity;

public class ChargeInfo {
	/** "1": the fee is feeRate percent of the amount; anything else: the fixed feeAmount. */
	public String feeType;
	public String feeAmount;
	public String feeRate;
	/** Above refOverFeeAmount the fee is refFeeAmount plus refOverFeeRate percent of the excess. */
	public String refFeeAmount;
	public String refOverFeeAmount;
	public String refOverFeeRate;
}
