/*
 * Carries one user review of a shop: the reviewer's avatar and nick, a score, the text, an image
 * list and the creation time. It can pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the seven fields in the same fixed order, and
 * CREATOR is the entry point Android uses to rebuild instances from a Parcel.
 */
package com.mitaza.runpay.ui.shop.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/*
 AppraiseId	String	评价ID
 UserAvatar	String	用户头像
 UserNick	String	用户昵称
 AppraiseLevel	double	评分等级
 AppraiseDetail	String	评价内容
 ImageList	json数组	评价图片
**/
public class ShopCommentData implements Parcelable {
    private String appraiseId;
    private String userAvatar;
    private String userNick;
    private double appraiseLevel;
    private String appraiseDetail;
    private List<String> imageList;
    private String createTime;

    /**
     * Reads must mirror writeToParcel field for field and type for type. Adding, removing or
     * reordering a field on one side only makes every later field read wrongly.
     */
    protected ShopCommentData(Parcel in) {
        appraiseId = in.readString();
        userAvatar = in.readString();
        userNick = in.readString();
        appraiseLevel = in.readDouble();
        appraiseDetail = in.readString();
        // createStringArrayList is the read counterpart of the writeStringList call used on the
        // write side.
        imageList = in.createStringArrayList();
        createTime = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class. newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<ShopCommentData> CREATOR = new Creator<ShopCommentData>() {
        @Override
        public ShopCommentData createFromParcel(Parcel in) {
            return new ShopCommentData(in);
        }

        @Override
        public ShopCommentData[] newArray(int size) {
            return new ShopCommentData[size];
        }
    };

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getAppraiseLevel() {
        return appraiseLevel;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getAppraiseDetail() {
        return appraiseDetail;
    }

    public String getAppraiseId() {
        return appraiseId;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setAppraiseDetail(String appraiseDetail) {
        this.appraiseDetail = appraiseDetail;
    }

    public void setAppraiseId(String appraiseId) {
        this.appraiseId = appraiseId;
    }

    public void setAppraiseLevel(double appraiseLevel) {
        this.appraiseLevel = appraiseLevel;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(appraiseId);
        parcel.writeString(userAvatar);
        parcel.writeString(userNick);
        parcel.writeDouble(appraiseLevel);
        parcel.writeString(appraiseDetail);
        parcel.writeStringList(imageList);
        parcel.writeString(createTime);
    }
}
