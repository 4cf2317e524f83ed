/*
 * Encrypts a phone number for the SMS code request, using a key derived from the server's code,
 * and returns the result as hex text that the request can carry. The class holds no state.
 */
package com.calvedor.xbshop.config;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The code-request cipher: the phone number is sent AES-encrypted with a key made from the code
 * the server handed out in SmsHand, so only a client that asked first can trigger an SMS.
 */
public class XBNative {

    /**
     * Nothing to prepare; kept for the application start.
     */
    public static void Init(int mode)
    {
    }

    /**
     * AES/ECB/PKCS5Padding of phone (UTF-8) with the 16-byte MD5 of serverCode (UTF-8) as key.
     * @return lowercase hex of the cipher text, "" if the cipher is not available
     */
    public static String AES(String phone, String serverCode)
    {
        try
        {
            // MD5 always yields 16 bytes, so the key is AES-128.
            byte[] key = MessageDigest.getInstance("MD5").digest(serverCode.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            // PKCS5 padding rounds up to whole 16-byte blocks, so an 11-digit phone becomes one
            // block, which prints as 32 hex characters.
            byte[] data = cipher.doFinal(phone.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < data.length; i++)
            {
                // Masking with 0xff stops negative bytes from sign-extending, so the byte -1
                // prints as ff, not ffffffff.
                hex.append(String.format("%02x", data[i] & 0xff));
            }
            return hex.toString();
        }
        catch (Exception e)
        {
            // Any failure ends here and gives an empty string, including a NullPointerException
            // from a null phone or code.
            return "";
        }
    }
}
