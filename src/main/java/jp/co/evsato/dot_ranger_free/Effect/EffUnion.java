/*
 * Draws a layered burst around a fixed pivot using a six-entry EffInfo array that hides the base
 * class mInfo. Entries 0-3 are small sprites placed at the DATA offsets. Entry 4 is a 256 px
 * sprite that shrinks while it steps through seven cells. Entry 5 is a 64 px sprite that grows and
 * spins. update advances entries 4 and 5 and removes the effect after 301 updates. draw blends,
 * additively, every entry whose isExsit flag is set, using a 0.25 x 0.25 cell of the chosen
 * texture.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.T;
import jp.co.evsato.dot_ranger_free.Trigon;

public class EffUnion extends Effect
{
	public static int INDEX_DATA_X = 0;
	public static int INDEX_DATA_Y = 1;
	public static int INDEX_DATA_FRAME = 2;

	public static int UNION_1_IMAGES[] = {0,1,2,3,4,5,6};                           // 画像配列
	public static int EFFECT_FRAME = 5 * 60;										// エフェクトのフレーム数
	public static int EFFECT_FRAME_UNION_1 = 111;									// 能力発動エフェクトのフレーム数
	/**
	 * 111 / 7 gives 15 by integer division. A cell advances when its timer passes 15, so each of
	 * the seven shows for 16 updates, 112 per cycle.
	 */
	public static int ANIME_FRAME = EFFECT_FRAME_UNION_1 / UNION_1_IMAGES.length; 	// アニメーションのフレーム数

	private int mTimer;
	private int mIndex;
	private int mFrame;
	private PointF pivot;
	/**
	 * Seven cells of a 4x4 grid at 0.25 UV steps; an entry's index selects one.
	 */
	public static PointF[] sSpritePos = {new PointF(0.0f, 0.0f),
		new PointF(0.25f, 0.0f),
		new PointF(0.5f, 0.0f),
		new PointF(0.75f, 0.0f),
		new PointF(0.0f, 0.25f),
		new PointF(0.25f, 0.25f),
		new PointF(0.5f, 0.25f)};

	private EffInfo[] mInfo;

	/**
	 * Rows hold offsetX, offsetY and a frame value that is copied into info.frame; the offsets lie
	 * above, right of, below and left of the pivot.
	 */
	public static float DATA[][] = {
		// Union
		// offsetX		 offsetY	frame
		// Union_0
		{0,-88,50},
		{100,10,70},
		{0,90,90},
		{-95,0,110},
	};

	public EffUnion(final PointF pos)
	{
		pivot = new PointF(pos.x, pos.y);
		mInfo = new EffInfo[6];

		// Union_エネミー
		for (int i = 0; i < 4; ++i)
		{
			mInfo[i] = new EffInfo();
			mInfo[i].repirt = 2;
			setUnion_0(mInfo[i], DATA[i]);
		}

		// Union_能力発動
		mInfo[4] = new EffInfo();
		mInfo[4].repirt = 2;
		setUnion_1(mInfo[4]);

		// Union_集束
		mInfo[5] = new EffInfo();
		// A repeat count this large is never reached within the 301 updates the effect lives.
		mInfo[5].repirt = 99999;
		setUnion_2(mInfo[5]);
	}

	// エネミー
	public void setUnion_0(EffInfo info, float[] data)
	{
		info.pos = new PointF(pivot.x+data[INDEX_DATA_X], pivot.y+data[INDEX_DATA_Y]);
		info.timer = 0;
		info.frame = (int)data[INDEX_DATA_FRAME];
		info._timer = 0;
		info.width = 64f;
		info.height = 64f;
		info.alpha = 1.0f;
		info.v = 0.0f;
		info.scaling = (64)/EFFECT_FRAME_UNION_1;
		info.drawPos = new PointF(info.pos.x-info.width/2, info.pos.y-info.height/2);
		info.index = 4;
		info.texture = T.Effect.UNION;
	}

	// 能力発動
	public void setUnion_1(EffInfo info)
	{
		info.pos = new PointF(pivot.x, pivot.y);
		info.width = 256.0f;
		info.height = 256.0f;
		// 256/111 is about 2.31 per update, so the size reaches about 0 near update 111.
		info.scaling = 256.0f/EFFECT_FRAME_UNION_1;
		info.timer = 0;
		info.drawPos = new PointF(info.pos.x-info.width/2, info.pos.y-info.height/2);
		info.texture = T.Effect.UNION_2;  // 能力発動が1枚絵用であることに注意
		info.isExsit = true;
	}

	// 集束
	public void setUnion_2(EffInfo info)
	{
		info.pos = new PointF(pivot.x, pivot.y);
		info.width = 64.0f;
		info.height = 64.0f;
		// 192/300 = 0.64 per update, growing the sprite from 64 to 256 over 300 frames.
		info.scaling = 192.0f/EFFECT_FRAME;
		info.drawPos = new PointF(info.pos.x-info.width/2, info.pos.y-info.height/2);
		info.index = 0;
		info.texture = T.Effect.UNION;
		info.isExsit = true;
	}


	@Override
	public void update()
	{
		updateUnion_1(mInfo[4]);	// Union_能力発動
		updateUnion_2(mInfo[5]);	// Union_集束

		// updateUnion_2 reads mTimer before this increment, so its fade-in and fade-out see the
		// previous count.
		if (++mTimer > EFFECT_FRAME) { mIsExist = false; }
	}

	// エネミー
	public void updateUnion_0(EffInfo info, int num)
	{
		info.v += 0.1;
		// Speed ramps up by 0.1 per call, to a cap of 5.
		if (info.v > 5.0f) { info.v = 5.0f; }

		float deg = 0;
		deg = Trigon.getTargetDeg(info.pos.x, info.pos.y, pivot.x, pivot.y);
		info.pos.x += Trigon.cos((int)deg) * info.v;
		info.pos.y += Trigon.sin((int)deg) * info.v;
		info.drawPos.set(info.pos.x-info.width/2, info.pos.y-info.height/2);
		info.width -= 0.1f;
		info.height -= 0.1f;

		// After 111 calls the entry either respawns from its DATA row or, once repirt is spent,
		// stops being drawn.
		if (++info._timer > EFFECT_FRAME_UNION_1)
		{
			if (--info.repirt < 1)
			{
				info.isExsit = false;
			}
			else
			{
				setUnion_0(info, DATA[num]);
			}
		}
	}

	// 能力発動
	public void updateUnion_1(EffInfo info)
	{
		info.width -= info.scaling;
		info.height -= info.scaling;
		info.drawPos.set(pivot.x-info.width/2, pivot.y-info.height/2);
		info.alpha += 0.1f;

		if (++info.timer > ANIME_FRAME)
		{
			info.timer = 0;
			if (++info.index > UNION_1_IMAGES.length -1)
			{
				info.index = 0;

				// repirt 2 gives two cycles: the first reset restores the 256 size, and the second
				// end stops drawing.
				if (--info.repirt < 1)
				{
					info.isExsit = false;
				}
				else
				{
					setUnion_1(info);
				}
			}
		}
	}

	// 集束
	public void updateUnion_2(EffInfo info)
	{
		info.width += info.scaling;
		info.height += info.scaling;
		info.drawPos.set(pivot.x-info.width/2, pivot.y-info.height/2);
		info.angle += 10.0f;
		// Alpha is left unchanged exactly at 111, the turning point between fade-in and fade-out.
		if (mTimer < EFFECT_FRAME_UNION_1) { info.alpha += 0.05f; }
		else if (mTimer > EFFECT_FRAME_UNION_1) { info.alpha -= 0.05f; }
	}

	@Override
	public void draw(final GL10 gl, final int[] textures)
	{
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		for (int i = 0; i < mInfo.length; ++i)
		{
			if (!mInfo[i].isExsit) { continue; }

			GraphicUtil.drawTexture(gl,
					mInfo[i].drawPos.x, mInfo[i].drawPos.y, mInfo[i].width, mInfo[i].height, mInfo[i].angle,
					textures[mInfo[i].texture],
					sSpritePos[mInfo[i].index].x, sSpritePos[mInfo[i].index].y, 0.25f, 0.25f,
					1.0f, 1.0f, 1.0f,mInfo[i].alpha);
		}
		gl.glDisable(GL10.GL_BLEND);
	}

	class EffInfo
	{
		public PointF pos;
		public PointF drawPos;
		public int timer;
		public int _timer;
		public int frame;
		public float angle;
		public float deg;
		public float width;
		public float height;
		public float scaling;
		public float alpha;
		public float v;
		public float reduction;

		public int index;
		public int texture;
		public int[] images;
		public int animeTimer;

		public boolean isExsit;
		public int repirt;
	}
}
