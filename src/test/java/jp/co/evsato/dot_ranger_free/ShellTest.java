/*
 * Drives MainActivity under Robolectric at SDK 35 to check scene switching by number, Back on the
 * difficulty select, the exit dialog's leave answer, the licence check and sound muting. Each test
 * calls launch first, which stops the game thread's own loop so that the test steps frames itself
 * with frame(). The edition flag, the scene requests and the mute state are static and shared
 * between tests, so tearDown puts them back.
 */
package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.KeyEvent;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import jp.co.evsato.dot_ranger_free.Audio.MyBGM;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Dialog.DialogUtil;
import jp.co.evsato.dot_ranger_free.Dialog.ExitAlertDialog;

/** Scene switching, difficulty select Back, exit dialog, licence check and mute, through MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShellTest {
	/**
	 * Set by launch; the licence test reads its strings through the activity from the second
	 * launch.
	 */
	private MainActivity mActivity;

	/** Launches the app; frames are then stepped here instead of by the game thread's loop. */
	private MyGameThread launch() throws Exception {
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		MyGameThread t = mActivity.mGameThread;
		// quit and interrupt end the thread's loop, and join waits up to a second, so the thread's
		// own frames no longer mix with the test's calls to frame.
		t.quit();
		t.interrupt();
		t.join(1000);
		return t;
	}

	@After
	public void tearDown() {
		Global.mIsFreeVersion = true;
		MyGameThread.SCENE = -1;
		MyGameThread.PREV_SCENE = -1;
		MySE.setMute(false);
		MyBGM.clear();
		MyBGM.setMute(false);
	}

	@Test
	public void sceneNumbersSwitchToTheirScenesAndClearTheRequest() throws Exception {
		MyGameThread t = launch();
		// Paired by index with cls; both 1 and 8 lead to SceneTitle.
		int[] no = {1, 2, 5, 7, 10, 9, 11, 3, 8};
		Class<?>[] cls = {SceneTitle.class, SceneSetup.class, SceneDifSelect.class, SceneLoad.class,
				SceneInformation.class, SceneRanking.class, SceneReward.class, SceneResult.class, SceneTitle.class};
		for (int i = 0; i < no.length; i++) {
			// The current scene is released first so that the next frame switches to the requested
			// number.
			t.mScene.mScene = Scene.S_RELEASE;
			MyGameThread.SCENE = no[i];
			t.frame();
			assertSame(cls[i], t.mScene.getClass());
			// The switch takes the request and resets SCENE to -1.
			assertEquals(-1, MyGameThread.SCENE);
			if (no[i] == 7) {
				// the loader itself requests 4 and the battle starts
				MyGameThread.PREV_SCENE = 1;
				// Three frames let the loader request scene 4 and the thread switch to the battle.
				t.frame();
				t.frame();
				t.frame();
				assertSame(SceneMainGame.class, t.mScene.getClass());
			}
		}
	}

	@Test
	public void backOnTheDifficultySelectGoesToTheTitleWithoutChoosing() throws Exception {
		launch();
		Global.mDifficulty = 2;
		SceneDifSelect s = new SceneDifSelect();
		s.active();
		s.onKeyDown(KeyEvent.KEYCODE_BACK);
		s.active();
		// The third call after Back returns 1, the title's number in the table above, while the
		// difficulty keeps its earlier 2.
		assertEquals(1, s.active());
		assertEquals(2, Global.mDifficulty);
		assertEquals(-1, MyGameThread.PREV_SCENE);
	}

	@Test
	public void exitDialogLeaveKeepsTheRunUnsaved() throws Exception {
		launch();
		GameSystem.setWave(12);
		GameSystem.setScore(500);
		GameSystem.setContinues(1);
		// opened as PauseMenu and GameOverSystem open it
		DialogUtil.getHandler(DialogUtil.ID_EXIT_ALERT).sendMessage(DialogUtil.createMessage(DialogUtil.EVENT_TYPE_CREATE_DIALOG, null));
		// Running the main looper lets the handler build and show the dialog.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ExitAlertDialog.isOpen());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// one more poll after closing, when callers read the answer
		assertTrue(ExitAlertDialog.isOpen());
		assertEquals(DialogUtil.ID_INPUT_NEUTRAL, ExitAlertDialog.getInput());
		assertFalse(ExitAlertDialog.isOpen());
		assertEquals(12, GameSystem.getWave());
		assertEquals(500, GameSystem.getScore());
		assertEquals(1, GameSystem.getContinues());
		// Leaving writes no system or player save, though wave, score and continues stay in
		// memory.
		assertNull(Preference.prefSystemLoad());
		assertNull(Preference.prefPlayerLoad());
	}

	@Test
	public void onlyThePaidEditionChecksTheLicenceAndIsRefused() throws Exception {
		launch();
		// The free edition never shows an alert at launch.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Global.mIsFreeVersion = false;
		launch();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		assertEquals(mActivity.getString(R.string.LVLAlertTitle), shadowOf(d).getTitle());
	}

	@Test
	public void muteStopsSoundEffectsAndTurnsTheToggleOff() throws Exception {
		launch();
		// The private pool is read so its shadow can tell whether se_00 was played.
		Field f = MySE.class.getDeclaredField("sPool");
		f.setAccessible(true);
		SoundPool pool = (SoundPool) f.get(null);
		MySE.setMute(true);
		MySE.play(R.raw.se_00);
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.se_00));
		assertFalse(MySE.getIsEnable());
		MySE.setMute(false);
		MySE.play(R.raw.se_00);
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.se_00));

		// Gives every data source an empty MediaInfo so that the shadow player accepts the track.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		MyBGM.set(R.raw.bgm_05_title_1, 0);
		MyBGM.play(0);
		Field pf = MyBGM.class.getDeclaredField("sPlayer");
		pf.setAccessible(true);
		MediaPlayer mp = ((MediaPlayer[]) pf.get(null))[0];
		assertTrue(mp.isPlaying());
		MyBGM.setMute(true);
		assertFalse(mp.isPlaying());
		assertFalse(MyBGM.getIsEnable());
		// Unmuting resumes the same player in slot 0.
		MyBGM.setMute(false);
		assertTrue(mp.isPlaying());
	}
}
