/*
 * Hashes text to upper-case hexadecimal and encrypts or decrypts text with AES/CBC, carrying the
 * ciphertext as Base64. encryptAes and decryptAes build the cipher the same way, from the caller's
 * raw key bytes and a one-block zero IV, so decryptAes reverses encryptAes only with the same key.
 * Errors are logged rather than thrown: sha256Hex and encryptAes return null, and decryptAes
 * returns an empty string.
 */
package com.honeywell.greenhouse.common.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 哈希算法
 */
public final class CryptoUtils {
    private static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F' };

    /**
     * 返回SHA256算法哈希值的十六进制表示。
     */
    public static String sha256Hex(String message) {
        String result = null;
        // getBytes uses the platform default charset. An empty message makes digest return null,
        // so the result is null as well.
        byte[] bytes = digest(message.getBytes(), "SHA256");
        if (bytes != null && bytes.length > 0) {
            final int length = bytes.length;
            final char[] strBuffer = new char[length << 1];

            for (int i = 0, k = 0; i < length; ++i) {
                // The mask is needed because a negative byte is sign-extended to int before the
                // shift; for example, 0xAF gives 'A' then 'F'. Each byte becomes two characters,
                // so a 32-byte digest yields 64.
                strBuffer[k++] = hexDigits[(bytes[i] >>> 4) & 0xF];
                strBuffer[k++] = hexDigits[bytes[i] & 0xF];
            }

            result = new String(strBuffer);
        }
        return result;
    }

    private static byte[] digest(byte[] data, String algorithm) {
        byte[] bytes = null;
        if (data != null && data.length > 0) {
            try {
                MessageDigest md = MessageDigest.getInstance(algorithm);
                md.update(data);
                bytes = md.digest();
            } catch (NoSuchAlgorithmException e) {
                // If the provider doesn't know the algorithm name, the exception is only logged
                // and null is returned.
                com.orhanobut.logger.Logger.d(e);
            }
        }
        return bytes;
    }

    /**
     * 使用AES算法加密文本。
     *
     * @param plaintext 明文
     * @param keyBase64 密钥
     * @return 使用Base64编码的密文，在传送中无乱码。算法：AES/CBC/PKCS5Padding。
     */
    public static String encryptAes(String plaintext, byte[] keyBase64) {
        String resultString;
        try {
            // The array is used directly as the AES key, so its length must be a valid AES key
            // size. Otherwise init throws and null is returned.
            SecretKey key = new SecretKeySpec(keyBase64, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            final int blockSize = cipher.getBlockSize();
            // 全"0"初始化向量。
            byte[] iv = new byte[blockSize];

            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] encryptedText = cipher.doFinal(plaintext.getBytes("UTF-8"));
            resultString = Base64.encodeToString(encryptedText, Base64.NO_WRAP);
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.getLocalizedMessage(), e);
            resultString = null;
        }
        return resultString;
    }

    public static String decryptAes(String ciphertextBase64, byte[] keyBase64) {
        String resultString;
        try {
            // Expects the Base64 text produced by encryptAes; NO_WRAP matches how that text was
            // encoded.
            byte[] encrypedWithIv = Base64.decode(ciphertextBase64, Base64.NO_WRAP);

            SecretKey key = new SecretKeySpec(keyBase64, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            final int blockSize = cipher.getBlockSize();
            byte[] iv = new byte[blockSize];

            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));

            byte[] decrypted = cipher.doFinal(encrypedWithIv);
            // A wrong key or altered ciphertext normally fails on padding in doFinal and ends in
            // the catch, which returns "" rather than null.
            resultString = new String(decrypted, "UTF-8");
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.getLocalizedMessage(), e);
            resultString = "";
        }
        return resultString;
    }
}
