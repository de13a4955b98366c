/*
 * Holds an order screen's data and passes it between Android components as a Parcel: a card list,
 * the order details in an OrderModel, a main card and two price strings. The price getters fill in
 * a computed default the first time they find their field null. The card list getter creates an
 * empty list on first read, so none of these getters returns null. The payment-method and
 * order-detail accessors read and write fields of the held OrderModel, so setOrderInfo or
 * unparceling must supply it before they are called. Parcel writes and reads keep the same field
 * order.
 */
package com.minolio.serviceapp.android.egiftcertificate.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.SeedSource;
import app.integrity.SeededRandom;

public class OrderVO extends BaseVO implements Parcelable {

    String availablePrice;
    String totalPrice;
    String mainCard;

    String emoneyInfoMsg;

    ArrayList<CardModel> cardList;
    /**
     * Backs every delegating accessor below and stays null until setOrderInfo or readFromParcel
     * assigns it.
     */
    OrderModel oderInfo;

    public String getEmoneyInfoMsg() {
        return emoneyInfoMsg;
    }

    public String getMainCard() {
        return mainCard;
    }

    public void setMainCard(String mainCard) {
        this.mainCard = mainCard;
    }

    public String getTotalPrice() {

        // A null price is replaced once with a computed default and cached in the field. Later
        // calls return that same string until setTotalPrice changes it.
        if (totalPrice == null) {
            // decode the default value
            short key = (short) (SeedSource.value() ^ 0xffffd118);
            int[] codes = new int["8".length()];
            CharCursor cursor = new CharCursor("8");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode(key + key + key + index + codec.toCode(ch));
                index++;
            }
            // Builds the string from only the index entries the loop filled, not from the whole
            // array.
            totalPrice = new String(codes, 0, index);
        }

        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getAvailablePrice() {

        if (availablePrice == null) {
            // decode the default value
            short key = (short) (SeededRandom.value() ^ 0xffffd5a4);
            short step = (short) (SeededRandom.value() ^ 0xffffcbc9);
            int[] codes = new int["q".length()];
            CharCursor cursor = new CharCursor("q");
            int index = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                codes[index] = codec.fromCode((index * step ^ key) + codec.toCode(ch));
                index++;
            }
            availablePrice = new String(codes, 0, index);
        }

        return availablePrice;
    }

    public void setAvailablePrice(String availablePrice) {
        this.availablePrice = availablePrice;
    }

    public ArrayList<CardModel> getCardList() {

        // Lazily creates and stores an empty list, so cards a caller adds to the returned list
        // stay on this object.
        if (cardList == null) {
            cardList = new ArrayList<CardModel>();
        }

        return cardList;
    }

    public void setCardList(ArrayList<CardModel> cardList) {
        this.cardList = cardList;
    }

    public OrderModel getOrderInfo() {
        return oderInfo;
    }

    public void setOrderInfo(OrderModel order) {
        this.oderInfo = order;
    }

    /**
     * Writes the payment method into the held OrderModel and returns the same value. It throws
     * NullPointerException if no order info has been set.
     */
    public int setPaymethodBv(int payment) {
        oderInfo.paymethodBv = payment;
        return payment;
    }

    public int getPaymethodBv() {
        return oderInfo.paymethodBv;
    }

    /**
     * This getter and the ones after it read straight from oderInfo and share its non-null
     * precondition.
     */
    public String getMchOrderId() {
        return oderInfo.mchOrderId;
    }

    public String getReqId() {
        return oderInfo.reqId;
    }

    public String getFirmCode() {
        return oderInfo.firmCode;
    }

    public String getOrderAmount() {
        return oderInfo.orderAmount;
    }

    public String getMchOrderDttm() {
        return oderInfo.mchOrderDttm;
    }

    public String getGoodsNm() {
        return oderInfo.goodsNm;
    }

    public String getMchNm() {
        return oderInfo.mchNm;
    }

    public String getFirmName() {
        return oderInfo.firmName;
    }


    public OrderVO(){}
    public OrderVO(Parcel parcel){
        readFromParcel(parcel);
    }


    /**
     * Reads must follow writeToParcel's order exactly: list, order value, then the three strings.
     * emoneyInfoMsg is not carried, so it is null on the rebuilt object.
     */
    private void readFromParcel(Parcel in){

        cardList = in.readArrayList(CardModel.class.getClassLoader());

        oderInfo = (OrderModel)in.readValue(OrderModel.class.getClassLoader());

        availablePrice = in.readString();
        totalPrice = in.readString();
        mainCard = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records each value's type with it, which lets readValue restore the
        // OrderModel using that class's loader.
        dest.writeList(cardList);
        dest.writeValue(oderInfo);

        // Fields are written directly, not through the getters. An unset price therefore travels
        // as null, and the receiver computes its default on first read.
        dest.writeString(availablePrice);
        dest.writeString(totalPrice);
        dest.writeString(mainCard);

    }

    /**
     * Android finds this static CREATOR by name to rebuild OrderVO objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public OrderVO createFromParcel(Parcel in) {
            return new OrderVO(in);
        }

        public OrderVO[] newArray(int size) {
            return new OrderVO[size];
        }

    };

}
