// Stand-in for the licensing library (LVL) ServerManagedPolicy, with the project's own addition
// createLicensingCache. No licence server answers here, so there is never a licensed answer to cache.
package com.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy implements Policy {
	public ServerManagedPolicy(Context context, Obfuscator obfuscator) {
	}

	public static void createLicensingCache(Context context, Obfuscator obfuscator) {
	}
}
