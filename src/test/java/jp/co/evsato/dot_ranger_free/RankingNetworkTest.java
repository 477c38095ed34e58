package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import device.Device;
import jp.co.evsato.dot_ranger_free.Network.MyNetworkThread;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import ranking.RankingServer;

/**
 * The records screen's ranking lists and the score sends, against the ranking server's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingNetworkTest {
	private static final int S_SHOW = 1, S_MENU = 5;
	private static final String IMSI = "440101234567890", ANDROID_ID = "9774d56d682e549c";

	private RankingServer mServer;
	private int mKokki;

	@Before
	public void setUp() throws Exception {
		mServer = RankingServer.start(0);
		System.setProperty("ranking.address", "127.0.0.1:" + mServer.getPort());
		Device.sQuiet = true;
		Device.start();
		TelephonyManager tm = (TelephonyManager)Device.activity().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimCountryIso("jp");
		shadowOf(tm).setSubscriberId(IMSI);
		Settings.Secure.putString(Device.activity().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
		// read afresh by the next send
		MainActivity.IMSI = null;
		mKokki = new CountryConvert().getKokkiNo("jp", false);
	}

	@After
	public void tearDown() {
		Device.stop();
		mServer.stop();
		Global.mIsFreeVersion = true;
	}

	private static Object get(Object o, Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	private static Object scene() throws Exception {
		return Device.sActivity.mGameThread.mScene;
	}

	/** Frames (and real time for the request) until the ranking scene rests in state. */
	private static void waitState(int state) throws Exception {
		for (int i = 0; i < 300 && (Integer)Device.field(scene(), "mScene") != state; i++) {
			Device.frame();
			Thread.sleep(10);
		}
		assertEquals(state, Device.field(scene(), "mScene"));
	}

	/** The shown rows: "name:score:kokki" of the rows with a score. */
	private static String shown() throws Exception {
		RankingData[] rows = (RankingData[])get(null, Ranking.class, "mRankingData");
		StringBuilder sb = new StringBuilder();
		for (RankingData r : rows) {
			if (r.score > 0) sb.append(r.name).append(':').append(r.score).append(':').append(r.kokki).append(' ');
		}
		return sb.toString().trim();
	}

	/** Posts one score of stage 1, easy, through the game's network thread. */
	private void post(String name, int score, int kokki) throws Exception {
		MyNetworkThread t = new MyNetworkThread(MyNetworkThread.HttpMethod.post);
		t.execute("http://" + Global.getIPAddress() + "/users.json", "id=1&android_id=a&name=" + name + "&score=" + score
				+ "&kokki=" + kokki + "&stage=1&difficulty=1&first=0&second=1&third=2&fourth=3");
		t.join(5000);
		assertTrue(t.isComplete());
		assertFalse("complete is reported once", t.isComplete());
		assertEquals("true", t.getResponse());
	}

	/** The device's identifiers were sent, and none of them reached the log. */
	private static void assertIdentifiersSentButNotLogged() {
		assertEquals(IMSI, MainActivity.IMSI);
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains(IMSI) || item.msg.contains(ANDROID_ID));
		}
	}

	/** The records button's scene, then the grid's cell of a difficulty (column) and stage (row): its menu. */
	private void openRanking(int difficulty, int stage) throws Exception {
		if ("SceneNotice".equals(Device.scene())) Device.expect("SceneTitle");
		Device.sActivity.mGameThread.mScene = new SceneRanking();
		Device.frames(5);
		Device.tap(50 + 106 * difficulty, 160 + 82 * stage);
		waitState(S_MENU);
	}


	private static void rankButton() throws Exception {
		Device.tap(170, 200);
		waitState(S_SHOW);
	}

	/** The mode buttons under the list: 0 world, 1 domestic, 2 country, 3 refresh. */
	private static void modeButton(int b) throws Exception {
		Device.tap(40 + 80 * b, 445);
		Ranking r = (Ranking)Device.field(scene(), "mRanking");
		for (int i = 0; i < 300 && (Integer)Device.field(r, "mTaskRanking") != 0; i++) {
			Device.frame();
			Thread.sleep(10);
		}
	}

	/** Each wave of the floor in play is won as soon as its battle starts, up to the floor's clear. */
	private static void clearWaves() throws Exception {
		Device.expect("SceneMainGame");
		GameSystem gs = (GameSystem)Device.field(scene(), "mGSystem");
		int wave = 0;
		while (!gs.getIsAllWaveClear() && Device.sFrame < 20000) {
			if (gs.getWaveState() == GameSystem.WAVE_BATTLE && GameSystem.getWave() > wave) {
				wave = GameSystem.getWave();
				gs.waveClear();
			}
			Device.frame();
		}
	}

	/**
	 * Paid edition: a floor's waves to the result, whose new best score opens the send dialog
	 * (RankingTransmitDialog); the name is typed and sent. Returns the dialog shown after the send.
	 */
	private static AlertDialog clearFloorAndSend(String name) throws Exception {
		Global.mIsFreeVersion = false;
		Preference.prefSystemSave(0, 0, 0, 0, 3, false, false);
		GameSystem.setMaskDifficulty(0);
		MyGameThread.PREV_SCENE = 1;
		Device.sActivity.mGameThread.mScene = new SceneLoad();
		clearWaves();
		while (ShadowDialog.getLatestDialog() == null && Device.sFrame < 30000) Device.tap(160, 240);
		AlertDialog send = (AlertDialog)ShadowDialog.getLatestDialog();
		((EditText)shadowOf(send).getView()).setText(name);
		Device.button("POSITIVE");
		String error = Device.activity().getResources().getStringArray(R.array.normalMessageDialog_TransmitError)[0];
		for (int i = 0; i < 300 && (Integer)Device.field(scene(), "mResultState") == SceneMainGame.RESULT_TRANSMIT
				&& !error.equals(String.valueOf(shadowOf((AlertDialog)ShadowDialog.getLatestDialog()).getTitle())); i++) {
			Device.frame();
			Thread.sleep(10);
		}
		return (AlertDialog)ShadowDialog.getLatestDialog();
	}

	@Test
	public void theListsShowThePostedScoresAndUseTheCache() throws Exception {
		post("Ann", 300, mKokki);
		post("Bob", 500, 5);
		post("Cid", 100, mKokki);
		openRanking(0, 0);
		rankButton();
		assertEquals("Bob:500:5 Ann:300:" + mKokki + " Cid:100:" + mKokki, shown());
		modeButton(1);
		assertEquals("Ann:300:" + mKokki + " Cid:100:" + mKokki, shown());
		modeButton(2);
		// country totals, in the order the countries first appear in the world list
		assertEquals("0:500:5 1:400:" + mKokki, shown());
		// the world list was cached: a new score stays unseen until the refresh
		assertTrue(Preference.prefCheckRankingCached(0, 0, 0));
		post("Dan", 900, 7);
		modeButton(0);
		assertFalse(shown().contains("Dan"));
		modeButton(3);
		assertTrue(shown().startsWith("Dan:900:7"));
	}

	@Test
	public void withTheServerDownTheListStaysEmptyAndUncached() throws Exception {
		mServer.stop();
		openRanking(0, 0);
		rankButton();
		assertEquals("", shown());
		assertFalse(Preference.prefCheckRankingCached(0, 0, 0));
	}

	@Test
	public void thePaidEditionSendsTheHighScoreWithAName() throws Exception {
		Global.mIsFreeVersion = false;
		Preference.prefStageClearSave(0, 0, true);
		PlayerManager.release();
		PlayerManager party = PlayerManager.create();
		for (int job = 0; job < 4; job++) party.addMember(job);
		Preference.prefHighScoreSave(0, 0, new int[] {4321, 0, 0}, 0);
		openRanking(0, 0);
		Device.tap(170, 130);
		AlertDialog d = (AlertDialog)ShadowDialog.getLatestDialog();
		((EditText)shadowOf(d).getView()).setText("Eve");
		Device.button("POSITIVE");
		waitState(S_SHOW);
		assertEquals("Eve:4321:" + mKokki, shown());
		assertIdentifiersSentButNotLogged();
	}

	@Test
	public void theHighScoreAfterAFloorIsSentAndTheGameGoesOn() throws Exception {
		Preference.prefRankingCacheSave(0, 0, 0, "[]");
		clearFloorAndSend("Fay");
		Device.expect("SceneLoad");
		// the server has it, and the floor's stale caches are gone
		assertFalse(Preference.prefCheckRankingCached(0, 0, 0));
		openRanking(0, 0);
		rankButton();
		assertTrue(shown().startsWith("Fay:"));
		assertIdentifiersSentButNotLogged();
	}

	@Test
	public void withTheServerDownTheUploadShowsTheErrorMessage() throws Exception {
		mServer.stop();
		AlertDialog error = clearFloorAndSend("Gus");
		assertEquals("Sending failed", shadowOf(error).getTitle().toString());
		assertEquals("SceneMainGame", Device.scene());
		// Back leaves it open (closed without its OK, the result would wait for ever)
		error.onBackPressed();
		assertTrue(error.isShowing());
		// its OK, pressed once the game has seen the dialog, moves on to the save and the next floor
		Device.frames(2);
		Device.button("POSITIVE");
		Device.expect("SceneLoad");
	}

	@Test
	public void theTrialRunFightsWithTheTopPartyAndItsClearReturnsToTheMenu() throws Exception {
		Global.mIsFreeVersion = false;
		Preference.prefStageClearSave(1, 1, true);
		PlayerManager.release();
		PlayerManager party = PlayerManager.create();
		for (int job : new int[] {3, 2, 1, 0}) party.addMember(job);
		// a best score that the trial does not beat, so no send dialog follows its result
		Preference.prefHighScoreSave(1, 1, new int[] {999999, 0, 0}, 0);
		PlayerManager.release();
		openRanking(1, 1);
		Device.tap(170, 270);
		Device.expect("SceneMainGame");
		assertTrue(Global.mIsTrial);
		assertEquals(1, GameSystem.getFloor());
		assertEquals(1, Global.mDifficulty);
		Player[] members = PlayerManager.getManager().getMember();
		for (int i = 0; i < 4; i++) assertEquals(3 - i, members[i].getStatus().job);
		clearWaves();
		while ("SceneMainGame".equals(Device.scene()) && Device.sFrame < 30000) Device.tap(160, 240);
		Device.expect("SceneRanking");
		waitState(S_MENU);
		assertEquals(1, SceneRanking.getSelectStg());
		assertEquals(1, SceneRanking.getSelectDff());
		assertNull(Preference.prefSystemLoad());
	}
}
