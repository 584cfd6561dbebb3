package com.drarerix.voice.data;

/**
 * Public key record with version and creation time, kept as plain fields.
 */
public class EncryptData {
    /**
     * 版本号
     */
    private String signVersion;
    /**
     * 公钥 剥离 rsa公钥头部和尾部之后的内容
     */
    private String publicKey;
    /**
     * 密钥生成时间
     */
    private long produceTime;

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public long getProduceTime() {
        // Long creation time, 0 if absent.
        return produceTime;
    }

    public void setProduceTime(long produceTime) {
        this.produceTime = produceTime;
    }

    public String getSignVersion() {
        // Returned as stored, with no default.
        return signVersion;
    }

    public void setSignVersion(String signVersion) {
        this.signVersion = signVersion;
    }
}
