/*
 * Plays background music on two channels, each a looping MediaPlayer. set loads a track, play
 * marks a channel as wanted and starts it unless muted or paused, and apply pauses or restarts
 * every wanted channel when mute or pause changes. fadeout lowers the volume on a background
 * thread under the class lock and gives up if the channel's player has been replaced. stop
 * releases a player and clears the wanted flag.
 */
package jp.co.evsato.dot_ranger_free.Audio;

import android.content.Context;
import android.media.MediaPlayer;

import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.R;

//BGM（0: メイン、1: ボス・ピンチ用の上乗せ）
public class MyBGM {
	private static final int CHANNEL_MAX = 2;
	//フェードアウトの刻み（ms）
	private static final int FADE_STEP = 30;

	private static final int[] STAGE_BGM = {
		R.raw.bgm_01_stage1, R.raw.bgm_02_stage2, R.raw.bgm_03_stage3, R.raw.bgm_04_stage4
	};

	private static Context sContext;
	private static MediaPlayer[] sPlayer = new MediaPlayer[CHANNEL_MAX];
	//鳴らしたいチャンネル（ミュートや中断から戻すときに使う）
	private static boolean[] sIsPlaying = new boolean[CHANNEL_MAX];
	private static boolean sIsMute = false;
	private static boolean sIsPause = false;

	public static synchronized void init(Context context) {
		sContext = context;
	}

	public static int getStageBGMId() {
		// The floor indexes a four-entry table, so it must be 0 to 3.
		return STAGE_BGM[GameSystem.getFloor()];
	}

	/**
	 * Replaces the track of a channel; it loops and waits for play.
	 */
	public static synchronized void set(int rawId, int ch) {
		// Releasing the old player first keeps at most one player per channel.
		stop(ch);
		// create can return null, which is why every later call checks the player for null.
		sPlayer[ch] = MediaPlayer.create(sContext, rawId);
		if(sPlayer[ch] != null) {
			sPlayer[ch].setLooping(true);
		}
	}

	public static synchronized void reset(int ch) {
		if(sPlayer[ch] != null) {
			sPlayer[ch].seekTo(0);
		}
	}

	public static synchronized void play(int ch) {
		// The wanted flag is set even while muted or paused, so apply can start the channel later.
		sIsPlaying[ch] = true;
		if(sPlayer[ch] != null && !sIsMute && !sIsPause) {
			sPlayer[ch].start();
		}
	}

	/**
	 * Lowers the channel to silence over duration ms, then stops it. A set or clear of the channel
	 * meanwhile ends the fade.
	 */
	public static synchronized void fadeout(final int ch, final int duration) {
		final MediaPlayer mp = sPlayer[ch];
		if(mp == null) {
			sIsPlaying[ch] = false;
			return;
		}
		new Thread() {
			@Override
			public void run() {
				// For example, duration 300 gives 10 steps, so the volume goes 0.9, 0.8 and so on
				// down to 0.0, one step every 30 ms; a duration under 30 still gives one step.
				int steps = Math.max(1, duration / FADE_STEP);
				for(int i = steps - 1; i >= 0; i--) {
					synchronized(MyBGM.class) {
						// If set or clear has replaced or released this player, the fade leaves it
						// alone.
						if(sPlayer[ch] != mp) {
							return;
						}
						float v = (float)i / steps;
						mp.setVolume(v, v);
					}
					try {
						Thread.sleep(FADE_STEP);
					} catch(InterruptedException e) {
						return;
					}
				}
				synchronized(MyBGM.class) {
					if(sPlayer[ch] == mp) {
						// The player is stopped only if it is still the channel's player, checked
						// under the lock.
						MyBGM.stop(ch);
					}
				}
			}
		}.start();
	}

	//全チャンネルを止めて解放
	public static synchronized void clear() {
		for(int ch = 0; ch < CHANNEL_MAX; ch++) {
			stop(ch);
		}
	}

	public static synchronized void setMute(boolean mute) {
		sIsMute = mute;
		apply();
	}

	public static boolean getIsEnable() {
		return !sIsMute;
	}

	//アクティビティの中断・再開
	public static synchronized void pause() {
		sIsPause = true;
		apply();
	}

	public static synchronized void resume() {
		sIsPause = false;
		apply();
	}

	private static void apply() {
		for(int ch = 0; ch < CHANNEL_MAX; ch++) {
			// Channels that were never played or were stopped are not restarted.
			if(sPlayer[ch] == null || !sIsPlaying[ch]) {
				continue;
			}
			if(sIsMute || sIsPause) {
				// The isPlaying check skips players that are not running.
				if(sPlayer[ch].isPlaying()) {
					sPlayer[ch].pause();
				}
			} else {
				sPlayer[ch].start();
			}
		}
	}

	private static void stop(int ch) {
		if(sPlayer[ch] != null) {
			sPlayer[ch].release();
			sPlayer[ch] = null;
		}
		// The flag is cleared even when no player was loaded.
		sIsPlaying[ch] = false;
	}
}
