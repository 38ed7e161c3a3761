/*
 * Result of submitting an order, holding the order id, a title and two money amounts, and able to
 * travel through an Android Parcel. writeToParcel writes the four fields in a fixed order and the
 * Parcel constructor reads them back in that same order; CREATOR is the entry point Android uses
 * to rebuild the object.
 */
package com.mitaza.runpay.ui.servercard.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SubmitOrderResultData implements Parcelable {
    private String orderId;
    private String title;
    private double payMoney;
    private double challengeMoney;

    /**
     * The only constructor, so instances built in code outside this package or a subclass come
     * from CREATOR; the reads must match writeToParcel exactly, as challengeMoney is read before
     * payMoney and swapping either side would swap the two amounts.
     */
    protected SubmitOrderResultData(Parcel in) {
        orderId = in.readString();
        title = in.readString();
        challengeMoney = in.readDouble();
        payMoney = in.readDouble();
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling, so it must keep that
     * name and stay public static final.
     */
    public static final Creator<SubmitOrderResultData> CREATOR = new Creator<SubmitOrderResultData>() {
        @Override
        public SubmitOrderResultData createFromParcel(Parcel in) {
            return new SubmitOrderResultData(in);
        }

        @Override
        public SubmitOrderResultData[] newArray(int size) {
            return new SubmitOrderResultData[size];
        }
    };

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setChallengeMoney(double challengeMoney) {
        this.challengeMoney = challengeMoney;
    }

    public double getChallengeMoney() {
        return challengeMoney;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and doubles are written and no file descriptors are
        // flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is orderId, title, challengeMoney, payMoney; any new field must be added at
        // the same position here and in the Parcel constructor.
        dest.writeString(orderId);
        dest.writeString(title);
        dest.writeDouble(challengeMoney);
        dest.writeDouble(payMoney);
    }
}
