package jp.co.evsato.dot_ranger_free;

import android.content.Intent;
import android.net.Uri;

//マーケットを開く
public class MarketLink {
	//有料版
	public static final String SEARCH_PAY_APP_ID = "market://details?id=jp.co.evsato.dot_ranger";
	//ライブ壁紙
	public static final String SEARCH_RANGER_LIVEWALL_ID = "market://search?q=pub:ExampleStudio";

	public static void access(String id) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
		Global.mainActivity.startActivity(intent);
	}
}
