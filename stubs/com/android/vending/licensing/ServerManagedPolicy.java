// Stand-in for the licensing library (LVL) ServerManagedPolicy, with the project's own addition
// createLicensingCache (writes the policy's cache as after a licensed answer).
package com.android.vending.licensing;

import android.content.Context;
import android.content.SharedPreferences;

public class ServerManagedPolicy implements Policy {
	private static final String PREFS_FILE = "com.android.vending.licensing.ServerManagedPolicy";

	public ServerManagedPolicy(Context context, Obfuscator obfuscator) {
	}

	public static void createLicensingCache(Context context, Obfuscator obfuscator) {
		SharedPreferences.Editor e = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit();
		e.putString("lastResponse", obfuscator.obfuscate(Integer.toString(LICENSED)));
		e.putString("validityTimestamp", obfuscator.obfuscate(Long.toString(Long.MAX_VALUE)));
		e.commit();
	}
}
