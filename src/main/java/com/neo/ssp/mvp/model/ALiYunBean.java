/*
 * Mutable holder of three credential strings that are null until their setters are called and are
 * read back through the getters. Nothing here validates the values or checks that all three are
 * set together.
 */
package com.neo.ssp.mvp.model;

/**
 * Temporary upload credentials (STS) for the OSS uploader, as sent by the aliyun-sts endpoint.
 */
public class ALiYunBean {

    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }
}
