package com.elrirel.luxury.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The server side of com.common.sdk.utils.Des3: the same key, vector and algorithm
 * (DESede/CBC/PKCS5Padding), Base64 text without line breaks.
 */
public final class Des3 {

    private static final String SECRET_KEY = "elrirel.luxury.market.k3";
    private static final String IV = "01234567";
    private static final String ALGORITHM = "DESede/CBC/PKCS5Padding";

    private Des3() {
    }

    public static String encrypt(String plainText) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(data);
    }

    public static String decrypt(String cipherText) throws Exception {
        byte[] data = Base64.getMimeDecoder().decode(cipherText.trim());
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(spec),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
