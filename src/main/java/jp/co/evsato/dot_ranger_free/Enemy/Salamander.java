/*
 * Runs an enemy that keeps appearing, shooting and vanishing, driven by special() through
 * mSpecial.scene. Scene 0 waits hidden and invincible for 120 frames, places it on a random line
 * and height, fades it in with shining(1) and calls setComeIn. Scene 2 shoots until its stay runs
 * out or it is above y 160, then scene 1 fades it out with shining(2) and setGoOut returns it to
 * scene 0.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemyBullet.BulletFire;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;

public class Salamander extends Enemy {
	class Special {
		public int scene;
		public PointF stayPos;
		public int stayTimer;
		public int shootTimer;
		public int stayFrame;
		public boolean isShining;
		public float alpha;
	}

	public final static int EMERGENCE_FRAME = 120;
	public final static int SHOOT_FRAME = 300;
	public final static float [] FluffyPos = {-4.0f,0.0f,4.0f,0.0f,-4.0f,0.0f,4.0f,0.0f};

	private Special mSpecial;

	public Salamander(EnemySystem eSystem, int line, int ID,String name,double hp,float v,int exp,int feature){
		super(eSystem,line,
				 102.0f,  102.0f, //width,height
				  64.0f,  32.0f,//key_x,key_y
				  v,//velocity
				  hp,
				5.0f,
				exp,
				feature,
				1,
				ID);

		mTexture = T.Monster.MON_22;
		mDeath.se = R.raw.se_122;
		mDeath.isPlaySe = true;

		mVelocity = 0.0f;
		mInfo.bz = mInfo.z = -15.0f;

		mShadow.setCenterPos(new PointF(51,81));


		mSpecial = new Special();

		setGoOut();
	}
	public void setGoOut(){
		mIsInvincible  = true;

		mInfo.isDraw = false;
		mShadow.setIsDraw(false);

		mMyColor.a = 0.0f;
	}

	public void setComeIn(){
		mSpecial.stayTimer = 0;
		// The stay lasts 300–599 frames, counted by stayTimer in scene 2.
		mSpecial.stayFrame = Global.rand.nextInt(SHOOT_FRAME) + SHOOT_FRAME;
		mIsInvincible = false;

		mInfo.isDraw = true;
		mShadow.setIsDraw(true);

		mMyColor.a = 1.0f;
	}

	public void setComeInPos(){
		mCurrentLine = mNextLine = Global.rand.nextInt(4);

		mInfo.x = lineCenterX(mCurrentLine);
		// The line is 0–3; y is drawn from Global.getRandom with bounds 160 and 370.8 minus the
		// height, 160 being where scene 2 leaves.
		mInfo.y = Global.getRandom(160, (int) (370.8f-mInfo.height));
	}

	@Override
	public void special() {
		mInfo.vy = 0.0f;
		switch(mSpecial.scene) {
			case 0:
				if (++mSpecial.stayTimer >= EMERGENCE_FRAME) {
					// True only on the first frame past the wait, since stayTimer keeps counting
					// until it is reset for the next cycle.
					if (mSpecial.stayTimer == EMERGENCE_FRAME) {
						setComeInPos();

						mInfo.isDraw = true;
						mShadow.setIsDraw(true);
					}

					if (shining(1)) {
						setComeIn();
						mSpecial.scene = 2;
					}
				}
				break;

			case 1:
				if (shining(2)) {
					setGoOut();
					mSpecial.stayTimer = 0;
					mSpecial.scene = 0;
				}
				break;
			case 2:
				// Starts the shooting animation every 300 frames; the bullet fires on animation
				// frame 10.
				if (++mSpecial.shootTimer == SHOOT_FRAME) {
					setSpecialAnimetion(2,1);
				}
				// fire on the shooting frame of the animation
				if (mAnime.number == 10 && mAnime.timer == 0) {
					new BulletFire(new PointF(mInfo.x+54.0f,mInfo.y+91.0f), 51.0f, 51.0f, 90.0f, 1.0f, 10.0f, T.EnemyBullet.FIRE_RED);

					mSpecial.shootTimer = 0;
				}

				if (++mSpecial.stayTimer > mSpecial.stayFrame || mInfo.y < 160.0f) {
					mIsInvincible = true;
					mSpecial.scene = 1;
				}
				break;
		}
	}

	public boolean shining(int action) {
		// Moves alpha by 0.02 per call and returns true once it passes 1 for fade-in or 0 for
		// fade-out, clamping it; any other action returns false.
		final float alpha = 0.02f;

		if (action == 1) {
			mMyColor.a += alpha;
			if (mMyColor.a > 1.0f) {
				mMyColor.a = 1.0f;
				return true;
			}
		} else if (action == 2) {
			mMyColor.a -= alpha;
			if (mMyColor.a < 0) {
				mMyColor.a = 0;
				return true;
			}
		}
		return false;
	}

}
