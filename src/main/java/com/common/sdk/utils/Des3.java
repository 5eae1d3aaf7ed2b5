/*
 * Encrypts and decrypts strings with Triple DES in CBC mode using a fixed key and IV. Text is
 * converted through UTF-8 and ciphertext through Base64. Each call gets its own Cipher from
 * createCipher, so calls share no cipher state.
 */
package com.common.sdk.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 加解密（DESede/CBC/PKCS5Padding），密文为不换行的 Base64 字符串；服务端使用同一密钥和向量
 */
public class Des3 {

    /**
     * 密钥，24 字节
     */
    private static final String SECRET_KEY = "elrirel.luxury.market.k3";

    /**
     * 向量，8 字节
     */
    private static final String IV = "01234567";

    private static final String ALGORITHM = "DESede/CBC/PKCS5Padding";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Des3() {
    }

    /**
     * 加密
     *
     * @param plainText 明文
     * @return Base64 密文
     */
    public static String encrypt(String plainText) throws Exception {
        Cipher cipher = createCipher(Cipher.ENCRYPT_MODE);
        // PKCS5 padding rounds up to whole 8-byte blocks: 5 bytes of text give 8 bytes, and
        // exactly 8 bytes give 16.
        byte[] encryptData = cipher.doFinal(plainText.getBytes(UTF_8));
        return Base64.encodeToString(encryptData, Base64.NO_WRAP);
    }

    /**
     * 解密
     *
     * @param encryptText Base64 密文
     * @return 明文
     */
    public static String decrypt(String encryptText) throws Exception {
        Cipher cipher = createCipher(Cipher.DECRYPT_MODE);
        // Base64.DEFAULT also accepts input that has line breaks; if the padding is invalid after
        // decryption, doFinal throws.
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptText, Base64.DEFAULT));
        return new String(decryptData, UTF_8);
    }

    private static Cipher createCipher(int mode) throws Exception {
        // DESedeKeySpec uses the first 24 bytes of the key and throws if there are fewer.
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(UTF_8));
        SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // The IV must be 8 bytes, the DESede block size, or init throws.
        cipher.init(mode, key, new IvParameterSpec(IV.getBytes(UTF_8)));
        return cipher;
    }

}
