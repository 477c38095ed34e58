package jp.co.evsato.dot_ranger_free.Player.PlyBullet;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Effect.EffTrapBall;
import jp.co.evsato.dot_ranger_free.Effect.EffTrapSmoke;
import jp.co.evsato.dot_ranger_free.Effect.EffTrapSpike;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Player.Player;

/**
 * The hunter's cat-ball trap. It waits while the ball (EffTrapBall) flies; once the ball lands it
 * lies on the ground, and the first enemy to step on it sets off the spike and the smoke, hurting
 * every enemy close by. Unsprung, it goes after LIFE_FRAME.
 */
public class Trap extends Actor
{
	public static final float RADIUS = 32f;
	public static final int LIFE_FRAME = 600;

	private Player mOwner;
	private float mX, mY;
	private float mDamage;
	private boolean mIsStandby;
	private int mLife;

	/**
	 * @param owner 投げたプレイヤー
	 * @param x 着地点のx座標
	 * @param y 着地点のy座標
	 * @param damage 与えるダメージ
	 */
	public Trap(Player owner, float x, float y, float damage)
	{
		mOwner = owner;
		mX = x;
		mY = y;
		mDamage = damage;
		mIsStandby = false;
		mLife = LIFE_FRAME;
		mPosZ = 480f-y;
		mTypeID = "TRAP";
		ActorTask.add(this);
	}

	/** The ball has landed: the trap is armed. **/
	public void setStandby() { mIsStandby = true; }

	private boolean isNear(Enemy e)
	{
		float dx = e.getCenterPos().x-mX, dy = e.getCenterPos().y+e.getInfo().size/4f-mY;
		float r = RADIUS+e.getInfo().size/2f;
		return !e.getIsDeath() && dx*dx+dy*dy <= r*r;
	}

	@Override
	public void update()
	{
		if (!mIsStandby) return;
		Enemy[] enemies = ActorTask.getEnemyArray();
		boolean isSpring = false;
		for (Enemy e : enemies) if (isNear(e)) { isSpring = true; break; }
		if (isSpring)
		{
			new EffTrapSpike(mX-EffTrapSpike.WIDTH/2f, mY-EffTrapSpike.HEIGHT*0.8f);
			new EffTrapSmoke(mX-EffTrapSmoke.WIDTH/2f, mY-EffTrapSmoke.HEIGHT*0.75f);
			for (Enemy e : enemies)
			{
				if (!isNear(e)) continue;
				e.damage(mDamage, Enemy.ATTACK_STAB);
				e.hit(mDamage, mX, mY);
			}
			ActorTask.delete(this);
		}
		else if (--mLife <= 0 || !mOwner.getStatus().isLive)
		{
			ActorTask.delete(this);
		}
	}

	@Override
	public void draw(GL10 gl, int[] textures)
	{
		if (!mIsStandby) return;
		// The ball lies where it landed, fading as its time runs out.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		GraphicUtil.drawTexture(gl, mX-EffTrapBall.WIDTH/2f, mY-EffTrapBall.HEIGHT/2f, EffTrapBall.WIDTH, EffTrapBall.HEIGHT,
				textures[EffTrapBall.TEXTURE], EffTrapBall.TEXTURE_U, EffTrapBall.TEXTURE_V, EffTrapBall.TEXTURE_W, EffTrapBall.TEXTURE_H,
				1f, 1f, 1f, Math.min(1f, mLife/60f));
		gl.glDisable(GL10.GL_BLEND);
	}
}
