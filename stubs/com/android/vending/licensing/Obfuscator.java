// Stand-in for the licensing library (LVL) obfuscator type.
package com.android.vending.licensing;

public interface Obfuscator {
}
