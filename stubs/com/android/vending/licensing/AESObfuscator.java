// Stand-in for the licensing library (LVL) AESObfuscator: keeps the salt and ids, encodes values
// as Base64 of id-prefixed text (no real cipher).
package com.android.vending.licensing;

import android.util.Base64;

public class AESObfuscator implements Obfuscator {
	private final String mHeader;

	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
		mHeader = applicationId + deviceId + salt.length;
	}

	public String obfuscate(String original) {
		return Base64.encodeToString((mHeader + original).getBytes(), Base64.NO_WRAP);
	}
}
