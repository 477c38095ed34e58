package jp.co.evsato.dot_ranger_free.EnemyBullet;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Collision;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * A fireball an enemy spits: it registers itself, flies from pos along angle (degrees, 90 = down
 * the screen) at speed, and the first living unit it overlaps loses damage percent of its max hp.
 * It is gone on a hit or off the screen. A unit changing lanes lets it pass.
 */
public class BulletFire extends Actor {
	private static final int ANIME_WAIT = 4;

	private PointF mPos;
	private float mWidth, mHeight;
	private float mVx, mVy;
	private float mDamage;
	private int mTexture;
	private int mAngle;
	private int mTimer;

	public BulletFire(PointF pos, float width, float height, float angle, float speed, float damage, int texture) {
		mTypeID = "ENEMY_BULLET";
		mPos = pos;
		mWidth = width;
		mHeight = height;
		mAngle = ((int)angle % 360 + 360) % 360;
		mVx = speed * Trigon.cos(mAngle);
		mVy = speed * Trigon.sin(mAngle);
		mDamage = damage;
		mTexture = texture;
		mPosZ = -100.0f;
		ActorTask.add(this);
	}

	@Override
	public void update() {
		mPos.x += mVx;
		mPos.y += mVy;
		mTimer++;
		if (mPos.x > 320.0f || mPos.x + mWidth < 0.0f || mPos.y > 480.0f || mPos.y + mHeight < 0.0f) {
			ActorTask.delete(this);
			return;
		}
		PlayerManager mng = PlayerManager.getManager();
		if (mng == null) return;
		for (int i = 0; i < 4; i++) {
			Player p = mng.getMember(i);
			if (p == null || !p.getStatus().isLive || p.getIsExchanging()) continue;
			Player.PlayerInfo info = p.getInfo();
			if (Collision.isRectangleInside(info.pos.x, info.pos.y, info.width, info.height, mPos.x, mPos.y, mWidth, mHeight)) {
				p.damage(p.getStatus().maxHp * mDamage / 100.0f);
				MySE.play(R.raw.se_42);
				ActorTask.delete(this);
				return;
			}
		}
	}

	@Override
	public void draw(GL10 gl, int[] textures) {
		int cell = (mTimer / ANIME_WAIT) % 4;
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// The sheet draws the flame heading down; it turns with the flight.
		GraphicUtil.drawTexture(gl, mPos.x, mPos.y, mWidth, mHeight, mAngle - 90.0f, textures[mTexture],
				cell * 0.25f, 0.0f, 0.25f, 0.25f, 1.0f, 1.0f, 1.0f, 1.0f);
		gl.glDisable(GL10.GL_BLEND);
	}
}
