/*
 * Turns an encrypted token reply back into text. The data is Base64-decoded with Base642,
 * decrypted in one doFinal, and the result is read as UTF-8. Any decoding or cipher failure
 * returns null instead of throwing.
 */
package com.galbeto.youyue.common;

import com.galbeto.youyue.base64.Base642;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) as the token reply uses it: the data is Base64 text and the first 8
 * bytes of the key's UTF-8 form are the DES key.
 */
public class DesCipherUtil {

    /**
     * Returns null when the data is not valid Base64 or does not decrypt with this key.
     */
    public static String decryptDes(String data, String key) {
        byte[] bytes = Base642.decode(data);
        if (bytes == null) {
            return null;
        }
        try {
            // A new Cipher on each call, so concurrent callers share no cipher state.
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // DESKeySpec throws InvalidKeyException, a GeneralSecurityException, when the key has
            // fewer than 8 bytes, so this returns null. Bytes after the eighth are ignored.
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            // A wrong key usually fails the padding check with BadPaddingException, so the method
            // returns null.
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
