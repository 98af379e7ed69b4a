/*
 * Builds Qiniu upload tokens from the key pair given to create(). uploadToken() writes a put
 * policy scoped to one bucket and key with a deadline, encodes it, and signs the encoded form. It
 * then joins the access key, the signature and the policy.
 */
package com.galbeto.youyue.utils.qiniu;

import com.qiniu.android.utils.UrlSafeBase64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs Qiniu upload tokens: "accessKey:sign:policy", where policy is the URL-safe Base64 of the
 * put policy JSON and sign the URL-safe Base64 of its HMAC-SHA1 under the secret key.
 */
public class QiniuAuth {
    /**
     * Added to the current Unix time in seconds to form the deadline.
     */
    private static final long TOKEN_LIFETIME_SECONDS = 3600;

    private final String accessKey;
    private final String secretKey;

    private QiniuAuth(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public static QiniuAuth create(String accessKey, String secretKey) {
        return new QiniuAuth(accessKey, secretKey);
    }

    /**
     * A token for uploading exactly this key into the bucket, valid for an hour.
     */
    public String uploadToken(String bucket, String key) {
        try {
            JSONObject putPolicy = new JSONObject();
            putPolicy.put("scope", bucket + ":" + key);
            // The deadline is in seconds, not milliseconds. Example: a current time of 1,000,000 s
            // gives 1,003,600.
            putPolicy.put("deadline", System.currentTimeMillis() / 1000 + TOKEN_LIFETIME_SECONDS);
            String encodedPolicy = UrlSafeBase64.encodeToString(putPolicy.toString());
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // The HMAC covers the Base64-encoded policy string, not the raw JSON, so the encoding
            // must happen before signing.
            String sign = UrlSafeBase64.encodeToString(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
            return accessKey + ":" + sign + ":" + encodedPolicy;
        } catch (JSONException | GeneralSecurityException e) {
            // Both failures are wrapped unchecked, so callers get either a token or an exception.
            throw new IllegalStateException(e);
        }
    }
}
