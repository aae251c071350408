/*
 * Provides symmetric encryption and decryption through a Bouncy Castle provider. Each call to
 * encrypt or decrypt builds a fresh Cipher in createCipher from the caller's key bytes, so no
 * cipher state carries over between calls. Results come back either as raw bytes or, in the hex
 * variants, as lowercase hex text. encryptOrNull, decryptToString, encryptHex and decryptHex catch
 * Throwable and return null or an empty string instead of throwing. encrypt, decrypt,
 * generateRawKey and checkDecryptHex let exceptions reach the caller.
 */
package com.networkbench.agent.impl.crypto;

import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.pqc.math.linearalgebra.ByteUtils;

import app.text2.StringHelper;

public class AesCipher {

	/**
	 * Key length in bits used by generateKey; 128 bits gives 16 key bytes and therefore a
	 * 32-character hex string.
	 */
	public static final int KEY_SIZE = 128;

	private static final String CHARSET = StringHelper.combine("",
			"");
	public static final String ALGORITHM = StringHelper.combine("",
			"");
	public static final String TRANSFORMATION = StringHelper.combine("",
			"");

	public static String generateKey() throws Exception {

		return new String(toHexChars(generateRawKey(KEY_SIZE)));
	}

	public static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
		Cipher cipher = createCipher(TRANSFORMATION, Cipher.ENCRYPT_MODE, raw);
		byte[] encrypted = cipher.doFinal(clear);
		return encrypted;
	}

	public static String decryptToString(byte[] raw, byte[] encrypted) {
		// Starts empty, so a failed decryption or charset conversion returns an empty string
		// rather than null; the printed stack trace is the only record of the failure.
		String result = "";
		try {
			byte[] decrypted = decrypt(raw, encrypted);
			result = new String(decrypted, CHARSET);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

	public static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
		Cipher cipher = createCipher(TRANSFORMATION, Cipher.DECRYPT_MODE, raw);
		byte[] decrypted = cipher.doFinal(encrypted);
		return decrypted;
	}

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Writes each byte as two lowercase digits, high nibble first; for example 0x3A becomes '3'
	 * then 'a', so the output is always twice the input length.
	 */
	public static char[] toHexChars(byte input[]) {
		int inLength = input.length;
		char[] result = new char[inLength << 1];
		int j = 0;
		for (int i = 0; i < inLength; i++) {
			// Masking before the unsigned shift keeps negative bytes in range: (byte)0xF5 widens
			// to a negative int, & 0xf0 leaves 0xF0, and >>> 4 gives index 15.
			result[j++] = HEX_DIGITS[(input[i] & 0xf0) >>> 4];
			result[j++] = HEX_DIGITS[input[i] & 0x0f];
		}
		return result;
	}

	public static String decryptHex(String rawHex, String encryptedHex) {
		// Hex parsing runs before the try block, so only decryption and charset failures are
		// turned into an empty result here.
		byte[] raw = ByteUtils.fromHexString(rawHex);
		byte[] encrypted = ByteUtils.fromHexString(encryptedHex);
		String result = "";
		try {
			byte[] decrypted = decrypt(raw, encrypted);
			result = new String(decrypted, CHARSET);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

	public static byte[] generateRawKey(int keySize) throws Exception {

		// Passing a provider instance directly means the provider does not have to be registered
		// with Security beforehand.
		KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM, new BouncyCastleProvider());
		SecureRandom secureRandom = new SecureRandom();
		keyGenerator.init(keySize, secureRandom);
		SecretKey key = keyGenerator.generateKey();
		return key.getEncoded();
	}

	private static Cipher createCipher(String transformation, int encryptMode, byte[] raw) throws Exception {
		Cipher cipher = Cipher.getInstance(transformation, new BouncyCastleProvider());
		// The key bytes are wrapped under ALGORITHM as given, so their length must be one that
		// algorithm accepts or init throws.
		SecretKeySpec skeySpec = new SecretKeySpec(raw, ALGORITHM);
		cipher.init(encryptMode, skeySpec);
		return cipher;
	}

	/**
	 * Returns null instead of throwing when encryption fails for any reason.
	 */
	public static byte[] encryptOrNull(byte[] raw, byte[] clear) {
		byte[] encrypted;
		try {
			encrypted = encrypt(raw, clear);
		} catch (Throwable e) {
			e.printStackTrace();
			encrypted = null;
		}
		return encrypted;
	}

	public static String encryptHex(String rawHex, String clearText) {
		byte[] encrypted;
		try {
			byte[] raw = ByteUtils.fromHexString(rawHex);
			encrypted = encrypt(raw, clearText.getBytes(CHARSET));
			return ByteUtils.toHexString(encrypted);
		} catch (Throwable e) {
			// Any failure, including bad hex or a null clearText, returns null without logging.
			return null;
		}
	}

	/**
	 * Unlike the other hex helpers, this one lets exceptions propagate. It compares bytes, so the
	 * expected text is first encoded with CHARSET.
	 */
	public static boolean checkDecryptHex(String rawHex, String encryptedHex, String clear) throws Exception {
		byte[] raw = ByteUtils.fromHexString(rawHex);
		byte[] encrypted = ByteUtils.fromHexString(encryptedHex);
		byte[] decrypted = decrypt(raw, encrypted);
		return Arrays.equals(decrypted, clear.getBytes(CHARSET));
	}

}
