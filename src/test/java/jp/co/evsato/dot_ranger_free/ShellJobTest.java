package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.*;

import android.view.KeyEvent;
import android.view.View;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import jp.co.evsato.dot_ranger_free.Audio.MyBGM;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

/** The start, title, new-game, pause-menu and reward paths played through the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobTest {
	@After
	public void tearDown() {
		Device.stop();
		Global.mIsFreeVersion = true;
		Global.mIsVibrate = true;
		MyBGM.setMute(false);
		MySE.setMute(false);
	}


	/** Starts the app and loads a floor's save at a wave into the battle, as continue does. */
	private Scene battle(int floor, int wave) throws Exception {
		Device.sQuiet = true;
		Device.start();
		Preference.prefSystemSave(floor, wave, 0, 0, 3, false, false);
		GameSystem.setMaskDifficulty(0);
		MyGameThread.PREV_SCENE = 1;
		Device.sActivity.mGameThread.mScene = new SceneLoad();
		Device.expect("SceneMainGame");
		return Device.sActivity.mGameThread.mScene;
	}

	private void toTitleMenu() throws Exception {
		Device.sQuiet = true;
		Device.start();
		Device.tap(160, 240);
		// a tap on the logo brings the menu
		Device.frames(30);
		Device.tap(160, 240);
		Device.frames(60);
	}

	@Test
	public void startShowsTheNoticeUntilATapThenTheTitle() throws Exception {
		Device.sQuiet = true;
		Device.start();
		Device.frames(90);
		assertEquals("SceneNotice", Device.scene());
		Device.tap(160, 240);
		assertEquals("SceneTitle", Device.scene());
	}

	@Test
	public void titleRecordsBackAndBackKeyEndsTheApp() throws Exception {
		toTitleMenu();
		// continue is off without a save
		Device.tap(68, 255);
		assertEquals("SceneTitle", Device.scene());
		Device.tap(69, 408);
		Device.expect("SceneRanking");
		Device.frames(30);
		Device.key(KeyEvent.KEYCODE_BACK);
		Device.expect("SceneTitle");
		assertFalse(Device.finished());
		Device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(Device.finished());
	}

	@Test
	public void newGameThroughSetupAndDifficultyToBattle() throws Exception {
		// left over from a trial run that used up its continues
		Global.mIsTrial = true;
		GameSystem.setContinues(0);
		toTitleMenu();
		Device.tap(275, 269);
		Device.expect("SceneInformation");
		Device.frames(30);
		Device.tap(282, 44);
		Device.expect("SceneSetup");
		Device.frames(30);
		// Start stays off until four jobs are set
		Device.tap(285, 42);
		assertEquals("SceneSetup", Device.scene());
		// the wave and floor buttons at the top left are DEV mode's alone
		Device.tap(25, 25);
		Device.tap(79, 25);
		for (int job = 0; job < 4; job++) {
			Device.drag(33 + 80 * job, 105, 40 + 80 * (3 - job), 420);
		}
		Device.frames(10);
		Device.tap(285, 42);
		Device.expect("SceneDifSelect");
		Device.frames(30);
		// the second choice
		Device.tap(160, 290);
		Device.expect("SceneMainGame");
		assertEquals(1, Global.mDifficulty);
		assertFalse(Global.mIsTrial);
		assertEquals(3, GameSystem.getContinues());
		assertEquals(0, GameSystem.getFloor());
		assertEquals(0, GameSystem.getWave());
		assertEquals(3, PlayerManager.getManager().getMember(0).getStatus().job);
		Device.frames(60);
		assertTrue(Device.sGL.mDrawCalls > 0);
	}

	@Test
	public void continueRestoresTheSaveIntoTheBattle() throws Exception {
		Global.mainActivity = Robolectric.buildActivity(MainActivity.class).get();
		Preference.prefSystemSave(0, 5, 40, 2, 1, false, false);
		toTitleMenu();
		Device.tap(68, 255);
		Device.expect("SceneMainGame");
		assertEquals(5, GameSystem.getWave());
		assertEquals(2, Global.mDifficulty);
		assertEquals(1, GameSystem.getContinues());
	}

	@Test
	public void pauseMenuTogglesPagesRetriesAndQuitsWithTheAdWhilePaused() throws Exception {
		PauseMenu pause = (PauseMenu) Device.field(battle(1, 5), "mPause");
		View ad = Device.sActivity.findViewById(R.id.ad);
		Device.frames(60);
		assertEquals(View.GONE, ad.getVisibility());
		// the pause button
		Device.tap(288, 50);
		assertTrue(pause.getIsPause());
		assertEquals(View.VISIBLE, ad.getVisibility());
		int wave = GameSystem.getWave();
		// BGM, vibration and SE off and BGM on again
		Device.tap(103, 54);
		Device.tap(161, 54);
		Device.tap(219, 54);
		assertFalse(MySE.getIsEnable());
		assertFalse(Global.mIsVibrate);
		assertFalse(MyBGM.getIsEnable());
		Device.tap(103, 54);
		assertTrue(MyBGM.getIsEnable());
		// a flick to the left shows the next wave's monster page
		assertEquals(wave - 1, Device.field(pause, "mLogTarget"));
		Device.drag(250, 250, 100, 250);
		assertEquals(wave, Device.field(pause, "mLogTarget"));
		// resume; the ad goes 60 frames later
		Device.tap(290, 54);
		assertFalse(pause.getIsPause());
		Device.frames(30);
		assertEquals(View.VISIBLE, ad.getVisibility());
		Device.frames(40);
		assertEquals(View.GONE, ad.getVisibility());
		// Back pauses too; retry spends a continue and loads the floor again
		Device.key(KeyEvent.KEYCODE_BACK);
		assertTrue(pause.getIsPause());
		Device.tap(168, 404);
		Device.expect("SceneLoad");
		Device.expect("SceneMainGame");
		assertEquals(2, GameSystem.getContinues());
		assertEquals(2, Preference.prefSystemLoad()[PrefData.CONTINUES].mIValue);
		// the last two continues; with none left, retry does nothing and the menu stays
		for (int n = 0; n < 3; n++) {
			Device.frames(30);
			pause = (PauseMenu) Device.field(Device.sActivity.mGameThread.mScene, "mPause");
			Device.key(KeyEvent.KEYCODE_BACK);
			Device.tap(168, 404);
			if (n < 2) {
				Device.expect("SceneLoad");
				Device.expect("SceneMainGame");
			}
		}
		Device.frames(2);
		assertEquals("SceneMainGame", Device.scene());
		assertTrue(pause.getIsPause());
		assertEquals(0, Preference.prefSystemLoad()[PrefData.CONTINUES].mIValue);
		// quit: the exit dialog's stay keeps the pause, save and leave goes to the title
		Device.tap(32, 49);
		Device.button("NEGATIVE");
		assertEquals("SceneMainGame", Device.scene());
		assertTrue(pause.getIsPause());
		Device.tap(32, 49);
		Device.button("POSITIVE");
		Device.expect("SceneTitle");
		assertEquals(View.GONE, ad.getVisibility());
		// the floor from its start, three continues, the party restored
		PrefData[] p = Preference.prefSystemLoad();
		assertEquals(1, p[PrefData.FLOOR_LEVEL].mIValue);
		assertEquals(0, p[PrefData.WAVE_LEVEL].mIValue);
		assertEquals(0, p[PrefData.SCORE].mIValue);
		assertEquals(3, p[PrefData.CONTINUES].mIValue);
		assertNotNull(Preference.prefPlayerLoad());
	}

	@Test
	public void resultGridDrawsWithItsOwnImagesBeforeAndAfterTheRecords() throws Exception {
		Device.sQuiet = true;
		Device.start();
		Device.tap(160, 240);
		// no path leads to scene 3: each scene is requested as MyGameThread switches to it
		for (int next : new int[] {3, 9, 3}) {
			Device.sActivity.mGameThread.mScene.mScene = Scene.S_RELEASE;
			MyGameThread.SCENE = next;
			Device.frame();
			Device.sGL.mBadBinds = 0;
			Device.frames(30);
			if (next == 3) {
				assertEquals("SceneResult", Device.scene());
				assertEquals(0, Device.sGL.mBadBinds);
			}
			Device.key(KeyEvent.KEYCODE_BACK);
			Device.expect("SceneTitle");
		}
	}

	@Test
	public void paidEditionRewardsTheLastFloorWithACardAndAHigherAllowance() throws Exception {
		Global.mIsFreeVersion = false;
		// the last wave of the last floor
		Scene game = battle(3, 31);
		// no new high score, so no upload on the way
		Preference.prefHighScoreSave(0, 3, new int[] {999999, 999999, 999999}, 3);
		GameSystem gs = (GameSystem) Device.field(game, "mGSystem");
		while (gs.getWaveState() != GameSystem.WAVE_BATTLE && Device.sFrame < 3000) {
			Device.frame();
		}
		Device.frames(10);
		gs.waveClear();
		// taps skip the tally
		while ((Integer) Device.field(game, "mResultState") < SceneMainGame.RESULT_RELEASE && Device.sFrame < 30000) {
			Device.tap(160, 240);
		}
		Device.expect("SceneReward");
		// difficulty 0 rewards the hunter (job 3): one more hunter allowed, and the silver card
		assertEquals(2, Preference.prefJobMaxLoad()[3]);
		assertFalse(Preference.checkInputData());
		Device.frames(2);
		assertNotEquals(0, Device.sActivity.mRenderer.mTextures[T.RangerCard.SILVER_HUNTER]);
		Device.tap(160, 240);
		Device.expect("SceneTitle");
	}
}
