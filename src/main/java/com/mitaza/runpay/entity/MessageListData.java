/*
 * Holds one message record with its text, ids, image, money fields, type codes and timestamps, and
 * lets Android pass it between components as a Parcelable. writeToParcel flattens the parcelled
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two lists must always change together. Each nullable Integer field
 * travels as a presence byte, followed by its int only when a value is present.
 */
package com.mitaza.runpay.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageListData implements Parcelable {
    private String content,createUserId,detailId,id,img,messageName;
    /**
     * Boxed so that an absent value stays null instead of becoming 0; each of these four is
     * parcelled behind a presence byte.
     */
    private Integer isRead,messageType,messageTypeBranch,moneyType;
    private String method,money,receiveUserId,remarks,skipId,tips,title,createTime,updateTime,endTime;
    /**
     * goodsName, taskStatus, clientNick and loseType are not written by writeToParcel and not read
     * by the Parcel constructor, so a copy rebuilt from a parcel has all four set to null.
     */
    private String goodsName;//商品名
    private Integer taskStatus;
    private String clientNick;
    private String loseType;

    public void setLoseType(String loseType) {
        this.loseType = loseType;
    }

    public String getLoseType() {
        return loseType;
    }

    public void setClientNick(String clientNick) {
        this.clientNick = clientNick;
    }

    public String getClientNick() {
        return clientNick;
    }

    public void setTaskStatus(Integer taskStatus) {
        this.taskStatus = taskStatus;
    }

    public Integer getTaskStatus() {
        return taskStatus;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them;
     * reading even one value out of order shifts every later field onto the wrong data.
     */
    protected MessageListData(Parcel in) {
        content = in.readString();
        createUserId = in.readString();
        detailId = in.readString();
        id = in.readString();
        img = in.readString();
        // A zero flag byte means the writer saw null, so no int follows; any other byte means the
        // next int is the value. For example, an isRead of 1 arrives as byte 1 then int 1, while a
        // null isRead arrives as byte 0 alone.
        if (in.readByte() == 0) {
            isRead = null;
        } else {
            isRead = in.readInt();
        }
        messageName = in.readString();
        if (in.readByte() == 0) {
            messageType = null;
        } else {
            messageType = in.readInt();
        }
        if (in.readByte() == 0) {
            messageTypeBranch = null;
        } else {
            messageTypeBranch = in.readInt();
        }
        method = in.readString();
        money = in.readString();
        if (in.readByte() == 0) {
            moneyType = null;
        } else {
            moneyType = in.readInt();
        }
        receiveUserId = in.readString();
        remarks = in.readString();
        skipId = in.readString();
        tips = in.readString();
        title = in.readString();
        createTime = in.readString();
        updateTime = in.readString();
        endTime = in.readString();
    }

    /**
     * Android's unparceling looks up this public static field named CREATOR; createFromParcel
     * delegates to the protected constructor, and newArray returns an array of the requested size
     * with every slot null.
     */
    public static final Creator<MessageListData> CREATOR = new Creator<MessageListData>() {
        @Override
        public MessageListData createFromParcel(Parcel in) {
            return new MessageListData(in);
        }

        @Override
        public MessageListData[] newArray(int size) {
            return new MessageListData[size];
        }
    };

    /**
     * endTime is the last value written and the last read, so any field added to the parcel must
     * be appended in the same place in both methods.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageType(Integer messageType) {
        this.messageType = messageType;
    }

    public String getMoney() {
        return money;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getId() {
        return id;
    }

    public Integer getIsRead() {
        return isRead;
    }

    public Integer getMessageType() {
        return messageType;
    }

    public Integer getMessageTypeBranch() {
        return messageTypeBranch;
    }

    public Integer getMoneyType() {
        return moneyType;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public String getSkipId() {
        return skipId;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getMessageName() {
        return messageName;
    }

    public String getMethod() {
        return method;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public void setMessageTypeBranch(Integer messageTypeBranch) {
        this.messageTypeBranch = messageTypeBranch;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setMoneyType(Integer moneyType) {
        this.moneyType = moneyType;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSkipId(String skipId) {
        this.skipId = skipId;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 0 because none of the parcelled values is a file descriptor that needs special
     * handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes strings directly and writes each Integer as a flag byte: 0 for null, or 1 followed by
     * the int. The order matches the Parcel constructor; flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(createUserId);
        dest.writeString(detailId);
        dest.writeString(id);
        dest.writeString(img);
        // The flag byte goes out first so the reader can tell null from a real 0; calling writeInt
        // on a null isRead would throw NullPointerException when it is unboxed.
        if (isRead == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isRead);
        }
        dest.writeString(messageName);
        if (messageType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(messageType);
        }
        if (messageTypeBranch == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(messageTypeBranch);
        }
        dest.writeString(method);
        dest.writeString(money);
        if (moneyType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(moneyType);
        }
        dest.writeString(receiveUserId);
        dest.writeString(remarks);
        dest.writeString(skipId);
        dest.writeString(tips);
        dest.writeString(title);
        dest.writeString(createTime);
        dest.writeString(updateTime);
        dest.writeString(endTime);
    }
}
