// Stand-in for the legacy AdMob AdView: a plain empty View (no ads are fetched); the styleable
// attributes of res/layout/admob.xml are ignored.
package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
