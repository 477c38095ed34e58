/*
 * Defines a ground enemy that passes fixed sprite geometry (102×102 frame, 64×32 key box) to
 * Enemy, then sets its texture, death sound, shadow centre and a slow move motion.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

public class Ogre extends Enemy {

	public Ogre (EnemySystem eSystem, int line, int ID,String name,double hp,float v,int exp,int feature){
		super(eSystem,line,
				 102.0f,  102.0f,//width,height
				  64.0f,   32.0f,//key_x,key_y
				  v,//velocity
				  hp,
				5.0f,
				exp,
				feature,
				5,
				ID);

		mTexture = T.Monster.MON_12;
		mDeath.se = R.raw.se_112;
		mDeath.isPlaySe = true;

		mShadow.setCenterPos(new PointF(51,80));

		mMotion.set_move_slowly(60);
	}
}
