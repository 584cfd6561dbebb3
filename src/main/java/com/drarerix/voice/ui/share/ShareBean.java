/*
 * Carries a share link, title, text, image and an int type, and can pass between components
 * through a Parcel. The public constructor turns null or empty strings into "", but the setters
 * and the Parcel constructor store whatever they receive, so fields can still be null.
 * writeToParcel and the Parcel constructor must keep the same field order, since values are read
 * back by position.
 */
package com.drarerix.voice.ui.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ShareBean implements Parcelable {
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImg;
    private int type;


    public ShareBean(String shareUrl, String shareTitle, String shareContent, String shareImg, int type) {
        // Null and empty input both become "", so the getters return non-null strings right after
        // this constructor runs.
        this.shareUrl = !TextUtils.isEmpty(shareUrl)?shareUrl:"";
        this.shareTitle = !TextUtils.isEmpty(shareTitle)?shareTitle:"";
        this.shareContent = !TextUtils.isEmpty(shareContent)?shareContent:"";
        this.shareImg = !TextUtils.isEmpty(shareImg)?shareImg:"";
        this.type = type;
    }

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

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareUrl);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
        dest.writeString(this.shareImg);
        dest.writeInt(this.type);
    }

    /**
     * Reads the five values in exactly the order writeToParcel wrote them; adding a field means
     * changing both methods.
     */
    protected ShareBean(Parcel in) {
        this.shareUrl = in.readString();
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
        this.shareImg = in.readString();
        this.type = in.readInt();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor, as the Android
     * Parcelable contract expects.
     */
    public static final Parcelable.Creator<ShareBean> CREATOR = new Parcelable.Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel source) {
            return new ShareBean(source);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };
}
