/*
 * Loads every raw resource whose field name starts with se_ into one SoundPool, found by
 * reflection, and maps each raw id to its pool id. play looks the id up and plays it once at full
 * volume, unless muted or not initialised.
 */
package jp.co.evsato.dot_ranger_free.Audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.lang.reflect.Field;
import java.util.HashMap;

import jp.co.evsato.dot_ranger_free.R;

//効果音（se_ の raw を全部 SoundPool に読み込む）
public class MySE {
	private static final int STREAM_MAX = 8;

	private static SoundPool sPool;
	// raw id -> SoundPool id
	private static HashMap<Integer, Integer> sSoundId = new HashMap<Integer, Integer>();
	private static boolean sIsMute = false;

	public static void init(Context context) {
		// Releasing first lets init run again without keeping the old pool or stale ids.
		release();
		sPool = new SoundPool(STREAM_MAX, AudioManager.STREAM_MUSIC, 0);
		for(Field f : R.raw.class.getFields()) {
			if(!f.getName().startsWith("se_")) {
				continue;
			}
			try {
				int raw = f.getInt(null);
				// SoundPool loads asynchronously, so a sound played too soon may stay silent.
				sSoundId.put(raw, sPool.load(context, raw, 1));
			} catch(IllegalAccessException e) {
				e.printStackTrace();
			}
		}
	}

	public static void release() {
		if(sPool != null) {
			sPool.release();
			sPool = null;
		}
		sSoundId.clear();
	}

	public static void play(int rawId) {
		if(sIsMute || sPool == null) {
			return;
		}
		Integer id = sSoundId.get(rawId);
		// Raw ids without the se_ prefix have no entry and are ignored.
		if(id != null) {
			sPool.play(id, 1.0f, 1.0f, 1, 0, 1.0f);
		}
	}

	public static void setMute(boolean mute) {
		sIsMute = mute;
	}

	public static boolean getIsEnable() {
		return !sIsMute;
	}
}
