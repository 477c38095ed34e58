package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Enemy.Enemy;

/**
 * Keeps a point on an enemy: update() writes the top-left of a width x height box centred on the
 * enemy into the point it was given last. Several effects may share one chaser; update() may run
 * any number of times a frame.
 */
public class EnemyChaser
{
	private Enemy mEnemy;
	private PointF mPos;
	private float mWidth;
	private float mHeight;

	public EnemyChaser(Enemy enemy, PointF pos, float width, float height)
	{
		mEnemy = enemy;
		mPos = pos;
		mWidth = width;
		mHeight = height;
	}

	/**
	 * The point to move from now on.
	 */
	public void setPos(PointF pos)
	{
		mPos = pos;
	}

	public boolean getSpaceTime()
	{
		return mEnemy.getSpaceTime();
	}

	/**
	 * @return false once the enemy is dying, and the point is left where it was
	 */
	public boolean update()
	{
		if (mEnemy.getIsDeath()) return false;
		PointF center = mEnemy.getCenterPos();
		mPos.set(center.x - mWidth / 2.0f, center.y - mHeight / 2.0f);
		return true;
	}
}
