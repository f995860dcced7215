package com.torlanix.memberzone.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the member's consumption info in the member zone (a VIP custom rule's title and value,
 * or the last-update footer; type is a ConsumeTypeEnum name). Parcelable, as the consume record
 * screen takes the rows in its arguments.
 */
public class MemberConsumeInfo implements Parcelable {

    private String title;
    private String value;
    private boolean isVipMember;
    private String type;

    public MemberConsumeInfo() {
    }

    protected MemberConsumeInfo(Parcel in) {
        title = in.readString();
        value = in.readString();
        isVipMember = in.readByte() != 0;
        type = in.readString();
    }

    public static final Creator<MemberConsumeInfo> CREATOR = new Creator<MemberConsumeInfo>() {
        @Override
        public MemberConsumeInfo createFromParcel(Parcel in) {
            return new MemberConsumeInfo(in);
        }

        @Override
        public MemberConsumeInfo[] newArray(int size) {
            return new MemberConsumeInfo[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isVipMember() {
        return isVipMember;
    }

    public void setVipMember(boolean vipMember) {
        isVipMember = vipMember;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(value);
        dest.writeByte((byte) (isVipMember ? 1 : 0));
        dest.writeString(type);
    }
}
