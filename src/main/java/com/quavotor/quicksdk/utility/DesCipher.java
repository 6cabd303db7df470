/*
 * Encrypts and decrypts strings with DES in ECB mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. The key string's bytes form the DES key, and cipher init throws
 * InvalidKeyException if they do not suit DES. Strings are converted to and from bytes with the
 * platform default charset.
 */
package com.quavotor.quicksdk.utility;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class DesCipher {
    /**
     * Public so that RequestBuilder encrypts request bodies with the same cipher settings.
     */
    public static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    /**
     * Encrypt with keyBytes
     */
    private static String encrypt(String message, String keyBytes) throws InvalidKeyException,
        NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
        NoSuchPaddingException {
        SecretKeySpec k = new SecretKeySpec(keyBytes.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, k);
        return Base64.encode(cipher.doFinal(message.getBytes()));
    }

    /**
     * Decrypt with keyBytes
     */
    private static String decrypt(String messagebase64String, String keyBytes) throws InvalidKeyException,
        NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
        NoSuchPaddingException {

        byte[] message = Base64.decode(messagebase64String);
        SecretKeySpec k = new SecretKeySpec(keyBytes.getBytes(), "DES");

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, k);

        // doFinal removes the PKCS5 padding and throws BadPaddingException when the key or the
        // data do not match.
        byte[] plainBytes = cipher.doFinal(message);
        return new String(plainBytes);
    }
}
