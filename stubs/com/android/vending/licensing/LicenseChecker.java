// Stand-in for the licensing library (LVL) LicenseChecker: there is no licence server, so every
// check is refused.
package com.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
	public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
	}

	public synchronized void checkAccess(LicenseCheckerCallback callback) {
		callback.dontAllow();
	}

	public synchronized void onDestroy() {
	}
}
