/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters, or null when the input is null or hashing fails.
 */
package com.tortavan.waimai.app.pay;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5加密 
 */
public final class Md5Util {

	private static char[] hexDigits ={      '0', '1', '2', '3', '4', '5', '6', '7',    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };  

    public static  String md5(String str) {  

        if (str != null) {  
        	
            try {  
            	
                return md5Hex(str.getBytes("UTF-8"));  
                
            } catch (UnsupportedEncodingException e) {  
            	
                e.printStackTrace();  
                
            }  
              
        }  
        return null;  
    }  
      
  
    private static synchronized String md5Hex(byte[] data) {  
    	
    	 
        try {  
        	
            MessageDigest md = MessageDigest.getInstance("MD5");  
            
            md.update(data);  
              
            final byte[] digest = md.digest();  
              
            final StringBuilder sb = new StringBuilder();  
              
            for (int i = 0; i < digest.length; i++) {  
            	
            	//转换成16进制
            	int tmp = 0xFFFFFF00 | digest[i];  
            	// After sign extension, the OR leaves the byte in the last two hex digits, so 0x0A
            	// gives ffffff0a, then "0a" with its leading zero, and -13 gives fffffff3, then
            	// "f3".
            	String hexStr = Integer.toHexString(tmp).substring(6);  
                sb.append(hexStr);
                
            }  
              
            return sb.toString();  
              
        } catch (NoSuchAlgorithmException e) {  
        	
            e.printStackTrace();  
            
        }  
          
        return null;  
    
    }

}
