package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.*;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

/**
 * The battle as the program joins it: SceneLoad restores the floor's save into SceneMainGame.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleJobTest {
	@Before
	public void setUp() throws Exception {
		Device.sQuiet = true;
		Device.start();
		// the floor's start save, as stageClear writes it; no party save gives the default party
		Preference.prefSystemSave(0, 0, 0, 0, 3, false, false);
		GameSystem.setMaskDifficulty(0);
		MyGameThread.PREV_SCENE = 1;
		Device.sActivity.mGameThread.mScene = new SceneLoad();
		Device.expect("SceneMainGame");
	}

	@After
	public void tearDown() {
		Device.stop();
	}


	private Object scene() throws Exception {
		return Device.sActivity.mGameThread.mScene;
	}

	@Test
	public void aFloorsWavesToTheResultAndBackToTheTitle() throws Exception {
		GameSystem gs = (GameSystem) Device.field(scene(), "mGSystem");
		Device.frames(60);
		// the speed button doubles the game
		Device.tap(288, 98);
		assertEquals(2, gs.getGameSpeed());
		int wave = 0;
		while (!gs.getIsAllWaveClear() && Device.sFrame < 20000) {
			if (gs.getWaveState() == GameSystem.WAVE_BATTLE && GameSystem.getWave() > wave) {
				Device.frames(10);
				wave = GameSystem.getWave();
				gs.waveClear();
			}
			Device.frame();
		}
		assertEquals(32, GameSystem.getWave());
		assertTrue(Preference.checkEncounter(0, 0, 32));
		// the party walks off the top, then the tally counts up; taps skip it
		while (!"SceneTitle".equals(Device.scene()) && Device.sFrame < 30000) {
			Device.tap(160, 240);
		}
		assertEquals("SceneTitle", Device.scene());
		// free edition: the floor is marked cleared and the save is wiped
		assertTrue(Preference.checkStageClear(0, 0));
		assertFalse(Preference.checkInputData());
	}

	@Test
	public void theFallenPartyReachesGameOverAndRetries() throws Exception {
		Device.frames(90);
		PlayerManager pMng = PlayerManager.getManager();
		for (int n = 0; n < 20 && !pMng.checkAnnihilated(); n++) {
			for (int i = 0; i < 4; i++) pMng.getMember(i).rateDamage(1.0f);
			Device.frames(2);
		}
		Device.frames(30);
		assertTrue((Boolean) Device.field(scene(), "mIsDrawGameOver"));
		// still on the game-over screen after the demo: continues are left
		Device.frames(GameSystem.DEMO_FRAME / 3 + 10);
		assertEquals("SceneMainGame", Device.scene());
		// RETRY: one continue less, harder, the floor again from its save
		Device.tap(168, 227);
		Device.expect("SceneLoad");
		Device.expect("SceneMainGame");
		Device.frames(2);
		assertEquals(2, GameSystem.getContinues());
		assertEquals(1, GameSystem.getMaskDifficulty());
		assertEquals(0, GameSystem.getFloor());
		assertEquals(1, GameSystem.getWave());
	}
}
