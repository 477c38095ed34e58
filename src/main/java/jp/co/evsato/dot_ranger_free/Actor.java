package jp.co.evsato.dot_ranger_free;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of everything ActorTask runs. mActive switches processing on and off, mPriority orders the
 * updates (ascending) and mPosZ the drawing (the largest is drawn first, so a smaller z is nearer).
 */
public abstract class Actor
{
	public boolean mActive = true;
	public int mPriority;
	public float mPosZ;
	public String mTypeID = "";

	public void init() { }
	public abstract void update();
	public void touched(MotionEvent e, float x, float y) { }
	public abstract void draw(GL10 gl, int[] textures);
}
