// Stand-in for the licensing library (LVL) callback: the licence server cannot be reached here.
package com.android.vending.licensing;

public interface LicenseCheckerCallback {
	public void allow();
	public void dontAllow();
}
