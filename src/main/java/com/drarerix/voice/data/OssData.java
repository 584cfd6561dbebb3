/*
 * Carries storage settings for uploads: a bucket URL, a bucket name, and temporary STS credentials
 * with their expiration string.
 */
package com.drarerix.voice.data;

import java.io.Serializable;

public class OssData implements Serializable {

    public String aliyunBucketUrl;
    public String bucket;
    public AliyunSTSTokenDtoBean aliyunSTSToken;


    public static class AliyunSTSTokenDtoBean implements Serializable {
        public String expiration;
        public String securityToken;
        public String accessKeySecret;
        public String accessKeyId;
    }
}
