/*
 * Process-wide singleton that makes a random 128-bit AES key on first use and keeps it only in
 * memory, so each new process encrypts under a different key.
 */
package com.baidu.android.account;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts account data before it is written to storage.
 */
public final class SafePay {

	private static SafePay mInstance;

	/** Made once per process. */
	private final SecretKey mLocalKey;

	private final SecureRandom mRandom = new SecureRandom();

	private SafePay() {
		try {
			KeyGenerator generator = KeyGenerator.getInstance("AES");
			generator.init(128);
			mLocalKey = generator.generateKey();
		} catch (Exception e) {
			// A key-creation failure surfaces from getInstance as an unchecked exception.
			throw new IllegalStateException(e);
		}
	}

	public static synchronized SafePay getInstance() {
		if (mInstance == null) {
			mInstance = new SafePay();
		}
		return mInstance;
	}

	/**
	 * AES-GCM with a random 12-byte nonce put before the cipher text; the whole is Base64 text.
	 */
	public String localEncrypt(String plain) {
		try {
			// A fresh random nonce on every call is needed because GCM must never reuse a nonce
			// under the same key.
			byte[] iv = new byte[12];
			mRandom.nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, mLocalKey, new GCMParameterSpec(128, iv));
			// A null plain throws here, and the catch below rethrows it as IllegalStateException.
			byte[] sealed = cipher.doFinal(plain.getBytes("UTF-8"));
			// The buffer holds the nonce, then the cipher text with its 16-byte tag: a 5-byte
			// input gives 12 + 5 + 16 = 33 bytes, or 44 Base64 characters.
			byte[] out = new byte[iv.length + sealed.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(sealed, 0, out, iv.length, sealed.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
