// Stand-in for the Aliyun OSS Android SDK (cloud storage not available here): an upload is a copy into the app's files/oss folder.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
}
