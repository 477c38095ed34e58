// Stand-in for the licensing library (LVL) AESObfuscator: only the type and constructor are needed here.
package com.android.vending.licensing;

public class AESObfuscator implements Obfuscator {
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
