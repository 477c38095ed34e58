// Stand-in for the licensing library (LVL) policy type: only the type is needed here.
package com.android.vending.licensing;

public interface Policy {
}
