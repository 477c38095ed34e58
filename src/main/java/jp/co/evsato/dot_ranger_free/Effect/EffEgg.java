/*
 * Egg variant of EffRock. After the rock setup, it jitters the start point by -10 to +9 on each
 * axis and swaps in a 32-unit size, the egg texture and four texture cells.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import android.graphics.PointF;

import java.util.Random;

import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.T;

/***
 * 卵
 *
 */
public class EffEgg  extends EffRock {
	public EffEgg(PointF parent) {
		super(parent);

		Random rand = Global.rand;
		mX = parent.x + rand.nextInt(20) - 10.0f;
		mY = parent.y + rand.nextInt(20) - 10.0f;

        mCellPos = new PointF[] {
        		new PointF(0.75f, 0.0f),
        		new PointF(0.875f, 0.0f),
        		new PointF(0.75f, 0.125f),
        		new PointF(0.875f, 0.125f)};

        mWidth  = 32.0f;
        mHeight = 32.0f;

        mTexture = T.Egg.BASIC;
	}
}
