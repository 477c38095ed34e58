/*
 * Shows an expanding, fading ring with additive blending as a standalone Actor. It registers
 * itself with ActorTask on construction and deletes itself there once its frame count runs out.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.T;

public class EffectImpact  extends Actor
{
	PointF pos;
	PointF drawPos;
	float size;
	float ratio;
	float alpha;
	int frame;
	float alphaDown;
	float expansion;
	boolean isPlay;

	public EffectImpact(float x, float y, float size)
	{
		// ActorTaskの設定
		mActive = true;
		mPriority = 4096;
		mPosZ = 480.0f;
		mTypeID = "EFFECT_IMPACT";

		pos = new PointF(x, y);
		drawPos = new PointF(pos.x-size/2, pos.y-size/2);
		this.size = size;
		ratio = 2.0f;
		alpha = 1.0f;			// 描画の始まりのアルファ値
		frame = 30;				// 1つのエフェクトが出現してから消えるまでのフレーム数
		// Per-update steps: alpha falls by 1/30 and size grows by 2*size/30, so a size of 64 grows
		// 128/30, about 4.27, per update.
		alphaDown = (alpha/frame); // 各フレームにて減っていく透明度の量
		expansion = (this.size * ratio)/frame; // 各フレームにて広がる大きさ
		isPlay = true;
		ActorTask.add(this);
	}

	@Override
	public void init()
	{
	}
	@Override
	public void update()
	{
		size += expansion;
		drawPos.set(pos.x-size/2, pos.y-size/2);
		alpha -= alphaDown;

		// With the post-decrement, the check fails for frame values 30 down to 0 and deletes on
		// the 32nd update, when a 64 ring is near 200 wide.
		if (frame-- < 0) { ActorTask.delete(this); }
	}
	@Override
	public void touched(MotionEvent e, float tx, float ty) { }


	@Override
	public void draw(final GL10 gl, final int[] textures)
	{
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

		// Draws the top-left quarter (0.5 x 0.5 UV) of the impact texture, centred on pos through
		// drawPos.
		GraphicUtil.drawTexture(gl, drawPos.x, drawPos.y, size, size, textures[T.Effect.IMPACT], 0, 0, 0.5f, 0.5f, 1.0f, 1.0f, 1.0f, alpha);

		gl.glDisable(GL10.GL_BLEND);
	}
}
