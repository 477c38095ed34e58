/*
 * Opens a URL with an ACTION_VIEW intent, started from Global.mainActivity.
 */
package jp.co.evsato.dot_ranger_free;

import android.content.Intent;
import android.net.Uri;

//ブラウザで開く
public class BrowseUtil {
	public static void openUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		Global.mainActivity.startActivity(intent);
	}
}
