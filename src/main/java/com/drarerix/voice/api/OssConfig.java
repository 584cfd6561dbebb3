/*
 * Object-storage settings: bucket, endpoint and file base addresses, kept as non-final public
 * statics that any code may reassign.
 */
package com.drarerix.voice.api;

public class OssConfig {

    public static String bucketName = "lw-public-file";
    public static String ossEndpoint = "https://oss-cn-beijing.aliyuncs.com";
    public static String publicFileUrl = "https://file.example";
    public static String privateFileUrl = "https://private-file.example";


}
