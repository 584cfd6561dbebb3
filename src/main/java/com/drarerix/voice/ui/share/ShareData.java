/*
 * Holds a share link, title, text, image and an int type for ShareSender, and can travel through a
 * Parcel. Its only constructor is protected and takes a Parcel, so outside this package and its
 * subclasses, instances come from CREATOR. No field is normalized, so any getter may return null.
 */
package com.drarerix.voice.ui.share;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareData implements Parcelable {
    private String shareUrl;
    private String shareTitle;
    private String shareText;
    private String shareImage;
    private int type;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareUrl);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareText);
        dest.writeString(this.shareImage);
        dest.writeInt(this.type);
    }

    protected ShareData(Parcel in) {
        this.shareUrl = in.readString();
        this.shareTitle = in.readString();
        this.shareText = in.readString();
        this.shareImage = in.readString();
        this.type = in.readInt();
    }

    /**
     * Android rebuilds instances from a Parcel through CREATOR; newArray only allocates an empty
     * array.
     */
    public static final Parcelable.Creator<ShareData> CREATOR = new Parcelable.Creator<ShareData>() {
        @Override
        public ShareData createFromParcel(Parcel source) {
            return new ShareData(source);
        }

        @Override
        public ShareData[] newArray(int size) {
            return new ShareData[size];
        }
    };
}
