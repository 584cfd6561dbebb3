// Stand-in for the ZEGO ZIM in-app chat SDK (cloud service not available here): kept in memory.
package im.zego.zim.entity;

import android.net.Uri;

import java.io.File;

import im.zego.zim.enums.ZIMMessageType;

public class ZIMMediaMessage extends ZIMMessage {
    private final String fileLocalPath;
    private String fileDownloadUrl = "";

    public ZIMMediaMessage(String fileLocalPath, ZIMMessageType type) {
        super(type);
        this.fileLocalPath = fileLocalPath;
    }

    public String getFileLocalPath() {
        return fileLocalPath;
    }

    /** The file's identity: the same local file gives the same UID. */
    public String getFileUID() {
        return fileLocalPath == null ? "" : Integer.toHexString(new File(fileLocalPath).getAbsolutePath().hashCode());
    }

    public String getFileDownloadUrl() {
        return fileDownloadUrl;
    }

    /** Set when the file is "uploaded": the URL of the local copy. */
    public void setUploaded(File file) {
        fileDownloadUrl = Uri.fromFile(file).toString();
    }
}
