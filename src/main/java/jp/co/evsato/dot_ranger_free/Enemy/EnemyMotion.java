package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * Small movement patterns of an enemy (mMotion): the hop of a walker, the float of a flyer and the
 * lumbering pace of a heavy walker. Angles are whole degrees for Trigon.
 */
public class EnemyMotion {
	private static final float BOUND_HEIGHT = 4.0f;
	private static final int BOUND_OMEGA = 12;
	private static final float FLUFFY_HEIGHT = 8.0f;

	private int mBoundTheta;
	private float mFluffyTheta;
	private float mFluffyOmega;
	private float mFluffyBase;
	private int mSlowFrame;
	private int mSlowTimer;

	/** A walker's hop: z bounces above bz. */
	public void motion_bound(Enemy e) {
		mBoundTheta = (mBoundTheta + BOUND_OMEGA) % 360;
		e.mInfo.z = e.mInfo.bz - Math.abs(Trigon.sin(mBoundTheta)) * BOUND_HEIGHT;
	}

	/** Starts a float from angle theta, one swing every frame frames. */
	public void set_fluffy(Enemy e, float theta, int frame) {
		mFluffyTheta = theta;
		mFluffyOmega = 360.0f / frame;
		mFluffyBase = e.mInfo.bz - FLUFFY_HEIGHT * 2.0f;
		e.mInfo.z = mFluffyBase;
	}

	/** A flyer hangs FLUFFY_HEIGHT..3*FLUFFY_HEIGHT above bz and sways. */
	public void motion_fluffy(Enemy e) {
		mFluffyTheta = (mFluffyTheta + mFluffyOmega) % 360.0f;
		e.mInfo.z = mFluffyBase - Trigon.sin((int)mFluffyTheta) * FLUFFY_HEIGHT;
	}

	/** A heavy walker surges and stops once every frame frames. */
	public void set_move_slowly(int frame) {
		mSlowFrame = frame;
		mSlowTimer = 0;
	}

	/** Speed factor for this frame: 1 normally, 0..1 (half on average) for a slow walker. */
	public float getSpeedRate() {
		if (mSlowFrame <= 0) return 1.0f;
		mSlowTimer = (mSlowTimer + 1) % mSlowFrame;
		return (1.0f - Trigon.cos(mSlowTimer * 360 / mSlowFrame)) * 0.5f;
	}
}
