/*
 * Signs a login number with HMAC-SHA256 under a key read once from a system property, and returns
 * the digest as Base64 without line breaks.
 */
package com.galbeto.youyue.baseUtils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 腾讯云通信 userSig 生成
 */
public class PasswordUtils {

    /**
     * The IM secret is a setting; the value here is a placeholder.
     */
    private static final String SECRET_KEY = System.getProperty("youyue.im.secret", "YOUR_IM_SECRET_KEY");

    public static String generateUserSig(String loginNo) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // String.valueOf turns a null login number into the text "null", so null still gets a
            // signature instead of an error.
            byte[] sig = mac.doFinal(String.valueOf(loginNo).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sig, Base64.NO_WRAP);
        } catch (Exception e) {
            // Every crypto failure is rethrown unchecked, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
