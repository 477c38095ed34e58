/*
 * A loading step between scenes. Its proc restores or resets game state according to the previous
 * scene, queues monster textures for the current floor, sets the next scene to 4 and returns
 * S_RELEASE on its first call. When the previous scene was 1 or 9, it rebuilds the party and
 * system values from saved preferences and falls back to defaults when a load returns null. Any
 * other previous scene only resets the score. release then clears ActorTask and sets PREV_SCENE to
 * -1, and draw shows a loading caption meanwhile.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

public class SceneLoad extends Scene {

	public DinamicText dt = new DinamicText( T.Text.Load.HEAD );
	private PointF pos = new PointF( 0, 0 );

	@Override
	public int init(int pre) {
		return S_PROC;
	}

	@Override
	public int release(int next) {
		ActorTask.clear();
		// Resets the previous-scene marker that proc reads.
		MyGameThread.PREV_SCENE = -1;
		return 2;
	}

	@Override
    public int proc(int curr) {
		switch (MyGameThread.PREV_SCENE) {
			case 1:
			case 9: {
				// When create() returns null, the manager from getManager() is reset and action()
				// is run on it.
				PlayerManager pMng = PlayerManager.create();
				if (pMng == null) {
					pMng = PlayerManager.getManager();
					pMng.resetStatus();
					pMng.action();
				}
				// The saved party layout is 24 values, six per member for four members. Each group
				// is read as int, int, float, int, int, boolean.
				PrefData[] p = Preference.prefPlayerLoad();
				if (p != null) {
					pMng.createMember(
						p[ 0].mIValue,
						p[ 1].mIValue,
						p[ 2].mFValue,
						p[ 3].mIValue,
						p[ 4].mIValue,
						p[ 5].mBValue
					);
					pMng.createMember(
						p[ 6].mIValue,
						p[ 7].mIValue,
						p[ 8].mFValue,
						p[ 9].mIValue,
						p[10].mIValue,
						p[11].mBValue
					);
					pMng.createMember(
						p[12].mIValue,
						p[13].mIValue,
						p[14].mFValue,
						p[15].mIValue,
						p[16].mIValue,
						p[17].mBValue
					);
					pMng.createMember(
						p[18].mIValue,
						p[19].mIValue,
						p[20].mFValue,
						p[21].mIValue,
						p[22].mIValue,
						p[23].mBValue
					);
				} else {
					// Without saved data, members 0, 3, 1 and 2 are added in that order.
					pMng.addMember(0);
					pMng.addMember(3);
					pMng.addMember(1);
					pMng.addMember(2);
				}
				
				// Index 3 holds the difficulty and index 4 the continues, so the read order here
				// does not follow the index order.
				p = Preference.prefSystemLoad();
				if (p != null) {
					GameSystem.setWave(p[0].mIValue);
					GameSystem.setFloor(p[1].mIValue);
					GameSystem.setScore(p[2].mIValue);
					GameSystem.setContinues(p[4].mIValue);
					Global.mDifficulty = p[3].mIValue;
					Global.mIsTutorial = p[5].mBValue;
					Global.mIsTrial = p[6].mBValue;
					// Runs only on the loaded path, after Global.mDifficulty has been assigned
					// from p[3].
					Player.setDifficulty();
					PlayerManager.updateRange();
				} else {
					// Continues, difficulty and the flags keep their current values on this path.
					GameSystem.setFloor(0);
					GameSystem.setWave(0);
					GameSystem.setScore(0);
					Log.w("SceneLoad", "---> System load failed!!");
				}
				MyRenderer.setLoadTextureMonster(GameSystem.getFloor());

				MyGameThread.SCENE = 4;
			} break;
			// Scene 5 and any other previous scene take the same path: the score is reset to zero
			// and the floor is kept.
			case 5:
				GameSystem.setScore(0);
				MyRenderer.setLoadTextureMonster(GameSystem.getFloor());
				MyGameThread.SCENE = 4;
				break;
			default:
				GameSystem.setScore(0);
				MyRenderer.setLoadTextureMonster(GameSystem.getFloor());
				MyGameThread.SCENE = 4;
				break;
		}
		return S_RELEASE;
    }

	@Override
	public void draw(GL10 gl, int[] texture) {
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		dt.draw(gl, pos.x, pos.y, "Now Loading ...", 16, Color.BLACK, Paint.Style.FILL);
		
		gl.glDisable(GL10.GL_BLEND);
    }
	
	@Override
	public void touched(MotionEvent e, float x, float y) {
	}

	@Override
	public void onKeyDown(int keyCode) {
	}

	@Override
	public void onResume() {
		
	}
	
	@Override
	public void onPause() {
	}
}
