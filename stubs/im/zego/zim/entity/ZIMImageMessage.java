// Stand-in for the ZEGO ZIM in-app chat SDK (cloud service not available here): kept in memory.
package im.zego.zim.entity;

import android.graphics.BitmapFactory;

import im.zego.zim.enums.ZIMMessageType;

/**
 * Unlike ZIM's server thumbnails, both URLs here are the uploaded file's, sized as the local
 * image.
 */
public class ZIMImageMessage extends ZIMMediaMessage {
    private int width;
    private int height;

    public ZIMImageMessage(String fileLocalPath) {
        super(fileLocalPath, ZIMMessageType.IMAGE);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileLocalPath, options);
        width = Math.max(options.outWidth, 0);
        height = Math.max(options.outHeight, 0);
    }

    public String getLargeImageDownloadUrl() {
        return getFileDownloadUrl();
    }

    public String getThumbnailDownloadUrl() {
        return getFileDownloadUrl();
    }

    public int getThumbnailWidth() {
        return width;
    }

    public int getThumbnailHeight() {
        return height;
    }
}
