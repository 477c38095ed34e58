package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

/** The start, title and new-game jobs played through the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShellJobTest {
	@After
	public void tearDown() {
		Device.stop();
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
		assertEquals(0, GameSystem.getFloor());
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
}
