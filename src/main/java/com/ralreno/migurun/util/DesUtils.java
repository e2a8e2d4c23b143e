/*
 * Symmetric DES for text: encrypt turns a UTF-8 string into lowercase hex ciphertext, and decrypt
 * reverses that. Each call builds its own Cipher, while the key is made once in the constructor
 * from the fixed key string's bytes.
 */
package com.ralreno.migurun.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 加解密：报文和 Authorization 头以 DES/ECB/PKCS5Padding 加密，密文写成十六进制文本。
 */
public class DesUtils {
    private static final String KEY = "MiGuRun8";
    private static final String ENCODE = "UTF-8";

    private final Key key;

    public DesUtils() {
        key = new SecretKeySpec(KEY.getBytes(), "DES");
    }

    public String encrypt(String strIn) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] bytes = cipher.doFinal(strIn.getBytes(ENCODE));
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte becomes two lowercase hex digits; the & 0xff stops negative bytes from
            // sign-extending, so -1 gives "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public String decrypt(String strIn) throws Exception {
        // Odd-length text cannot form whole bytes; non-hex characters instead fail later in
        // parseInt with NumberFormatException.
        if (strIn.length() % 2 != 0) {
            throw new IllegalArgumentException("not hex text");
        }
        byte[] bytes = new byte[strIn.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // parseInt yields 0 to 255, and the cast keeps the low 8 bits, so "ff" becomes byte
            // -1.
            bytes[i] = (byte) Integer.parseInt(strIn.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // A wrong key or damaged ciphertext usually fails here in doFinal with a padding
        // exception.
        return new String(cipher.doFinal(bytes), ENCODE);
    }
}
