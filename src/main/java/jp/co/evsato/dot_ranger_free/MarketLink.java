package jp.co.evsato.dot_ranger_free;

//マーケットを開く (the ids are placeholders, like the links in SceneInformation)
public class MarketLink {
	//有料版
	public static final String SEARCH_PAY_APP_ID = "market://details?id=example.game.paid";
	//ライブ壁紙
	public static final String SEARCH_RANGER_LIVEWALL_ID = "market://search?q=pub:ExampleStudio";

	public static void access(String id) {
		BrowseUtil.openUrl(id);
	}
}
