/*
 * Computes MD5 digests of strings or byte arrays and renders them as lowercase hexadecimal. md5
 * returns raw bytes from a fresh MessageDigest on every call, and md5Hex passes those bytes
 * through bytesToHexString. toMD5 takes a separate path through encrypt, which encodes the string
 * as GBK and formats each byte itself. Both paths give the same hex for the same bytes, but
 * md5Hex(String) uses the platform default charset, so non-ASCII text can hash differently than it
 * does through toMD5.
 */
package com.baidu.android.account.util.codec;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {
 
    private static char[] hexChars = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c',
            'd', 'e', 'f'
    };
    
    private MD5() {
    }

    /**
     * Writes two hex digits per byte and puts the pseudo character between bytes when one is
     * given; {0x0A, 0xFF} with ':' gives "0a:ff". The unsigned shift followed by the mask keeps
     * the high nibble in 0–15 even for negative bytes.
     */
    private static String bytesToHexString(byte[] bytes, Character pseudo) {
        int highSemibyte;
        int lowSemibyte;
        StringBuffer hexBuffer = new StringBuffer((pseudo == null ? 2 : 3) * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            highSemibyte = (bytes[i] >>> 4) & 0x0F;
            lowSemibyte = bytes[i] & 0x0F;
            if (i > 0 && pseudo != null)
                hexBuffer.append(pseudo.charValue());
            hexBuffer.append(hexChars[highSemibyte]);
            hexBuffer.append(hexChars[lowSemibyte]); 
        }

        return hexBuffer.toString();
    }

    private static synchronized String encrypt(byte[] a) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(a);
            
            byte[] bytes = md.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // OR-ing in 0xFFFFFF00 forces an eight-digit hex string, and substring(6) keeps
                // the last two digits; byte 0x05 becomes "ffffff05" and then "05", which keeps the
                // leading zero.
                sb.append(Integer.toHexString((bytes[i] & 0x000000FF) | 0xFFFFFF00).substring(6));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a new instance on every call, so callers never share digest state.
     */
    static MessageDigest getDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * MD5 by string
     */
    public static byte[] md5(String a) {
        return md5(a.getBytes());
    }
    
    /**
     * MD5 by bytes array
     * 
     * @param a byte array
     */
    public static byte[] md5(byte[] a) {
        return getDigest().digest(a);
    }
    
    public static String md5Hex(String a) {
        return bytesToHexString(md5(a), null);
    }

    public static String md5Hex(byte[] a) {
        return bytesToHexString(md5(a), null);
    }

    /**
     * Returns null for null input or when GBK is not supported.
     */
    public static String toMD5(String s) {
        try {
            if (s != null)
                return encrypt(s.getBytes("GBK"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
