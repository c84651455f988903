/*
 * Encrypts a text parameter with AES in ECB mode with PKCS5 padding, keyed by the UTF-8 bytes of
 * Constants.KEY, and returns the cipher bytes as Base64.
 */
package com.lorrevex.drivers.utils;

import android.util.Base64;

import com.lorrevex.drivers.constant.Constants;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密接口（*Enc）的参数编码：AES/ECB/PKCS5Padding，密钥 Constants.KEY，结果 Base64
 */
public class Encode {

    public static String encode(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // AES takes only 16, 24 or 32 byte keys, so init fails for any other key length.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Constants.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the Base64 on one line without a trailing newline.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including null content, reaches the caller as an unchecked
            // IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
