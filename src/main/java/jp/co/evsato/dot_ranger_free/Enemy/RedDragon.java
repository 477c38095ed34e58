/*
 * Runs a flying boss in phases chosen by mSt.mode. In intro, flightAnimetion sways and bobs it
 * while specialAI feeds vy from mVelocity and aiIntro brakes it past y 45, switching to main when
 * mTheta reaches 360. In main, hits and periodic jets add to the drift velocity in mSt, which
 * aiMain integrates with ceiling, floor and side bounces, hurting players on the floor. jet also
 * shrinks the body box and fires more often as HP falls through per-stage thresholds. When
 * mIsTouche is set, setDeathMotion and deathMotion fly it across the screen from fixed entry
 * points, spin it away and spill orbs and monsters before removing it.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;
import android.util.Log;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Collision;
import jp.co.evsato.dot_ranger_free.Effect.EffAboidFilter;
import jp.co.evsato.dot_ranger_free.Effect.EffFlashFilter;
import jp.co.evsato.dot_ranger_free.Effect.EffJetManage;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Orb.Orb;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.T;
import jp.co.evsato.dot_ranger_free.Trigon;

public class RedDragon extends BigEnemy {



	//////////////////////
	// static parameter //
	//////////////////////
	private static final int [] CREATE_MONSTER_NUMS = {15,20,25,30};
	/**
	 * Per-floor counts for createMonster: the first count−1 of its 20 spawns are flagged to
	 * transform, indexed by GameSystem.getFloor(), so the floor must be 0–3.
	 */
	private static final int [] RE_TRANSFO = {10,12,16,20};

	/**
	 * Smallest y allowed in main mode; aiMain clamps here and reflects vertical drift.
	 */
	private static final float CEILING = 75.0f;//天井
	/**
	 * aiIntro starts braking only once y passes this.
	 */
	private static final float INTRO_END_Y = 45.0f;


	private static final float FLOATING_OMEGA = 1.0f;
	/**
	 * Bob amplitude: flightIntro adds |15·sin|·0.5, so z ranges from bz to bz+7.5.
	 */
	private static final float FLOATING_RADIUS = 15.0f;

	/**
	 * deathMotion splits the score evenly over this many orbs and passes the remainder to
	 * createOrb.
	 */
	private static final int CREATE_ORB_NUM = 30;


	//drift
	private static final float DRIFT_MIN_V = 0.5f;


	//////////
	// jet! //
	//////////

	private static final float [][] BE_PIRECED_HP = {{0.75f,0.55f,0.25f,0.0f},
													  {0.8f,0.6f,0.3f,0.0f},
													   {0.85f,0.65f,0.35f,0.0f},
													    {0.9f,0.7f,0.4f,0.0f}};

	private int JET_FRAME_1 = 999999;//frame
	private int JET_FRAME_2 = 120;//frame
	private int JET_FRAME_3 = 60;//frame
	private int JET_FRAME_4 = 10;//frame

	/**
	 * Indexed by mJetStep along with JET_SIZES and mJetStepHp; jet thrusts when mJetTimer exceeds
	 * the entry, i.e. every entry+1 frames.
	 */
	private int [] JET_FRAMES = {JET_FRAME_1,JET_FRAME_2,JET_FRAME_3,JET_FRAME_4};
	/**
	 * Target for half of bwidth+bheight: jet shrinks the body box 0.1 per side each frame until
	 * their sum is no longer above twice this size.
	 */
	private float [] JET_SIZES = {256.0f,214.0f,172.0f,128.0f};

	private static final PointF [] BE_PIRECED_POS = {new PointF(144.0f,196.0f),
													  new PointF(74.0f,198.0f),
													   new PointF(166.0f,152.0f),
													    new PointF(0.0f,0.0f)};


	/**
	 * Spin gained per damage point; e.g. a 40-damage hit changes mSt.omega by 0.5 degrees per
	 * frame.
	 */
	private static final float SPIN_COEFF = 0.0125f;

	//////////////////////
	// member parameter //
	//////////////////////
	private float mFloatOmega;
	/**
	 * mFloatOmega is mTheta's per-frame step in intro; this scales the sideways sway.
	 */
	private float mSwingWidth;

	private FlightSt mSt;
	private int mScene;
	/**
	 * mJetTimer counts frames toward mJetFrame, mJetStep indexes the jet tables, mSize is the
	 * body-box target and mJetNextStepHp the HP below which the step advances.
	 */
	private int mJetFrame;
	private int mJetTimer;
	private int mJetStep;
	private float mSize;
	private double [] mJetStepHp;
	private double mJetNextStepHp;
	private int mCreateMonNum;

	//drift
	private Hole mHole;
	/**
	 * Phase in degrees: in intro it drives the sway and the switch to main, in death the heading
	 * wobble.
	 */
	private float mTheta;
	private int mHoleCount;

	private final static int HOLE_NUM_MAX = 3;

	//death
	private int mCount;
	/**
	 * mAngle is the heading used in death flight; mCount indexes setInvasionDeg's tables and is
	 * never reset, so the entry sequence runs once.
	 */
	private float mAngle;
	private float mOmega;
	private int mSeTimer;
	private float mBaseAngle;
	/**
	 * mTimer counts frames after leaving the screen; the pass ends when it exceeds mFrame.
	 */
	private int mFrame,mTimer;

	///////////////////////
	// inner class       //
	// for member struct //
	///////////////////////
	private class FlightSt{
		public Mode mode;
		public int phase;
		public float omega;
		public float angle;
		public float ex_vy;
		public float ex_vx;
		public float v;

		public FlightSt(){
			mode = Mode.intro;
			phase = 0;
			omega = 0.0f;
			angle = 0.0f;
			ex_vy = 0.0f;
			ex_vx = 0.0f;
			v = 0.0f;
		}
	}

	class Hole {
		PointF pos;
		PointF drawPos;
		float width;
		float height;
		boolean isDraw;
	}

	/////////////////////////////////////////////////////////////////

	private enum Mode {
		intro,
		main,
		death,
	}

	/**
	 * Frame and key width are 1024/4 = 256 pixels, key height 128. mVelocity 1.0 is the descent
	 * speed during the intro.
	 */
	public RedDragon(EnemySystem eSystem, int line, int stage, String name,
			double hp, float v, int exp, int feature) {

		super(eSystem, line,
				1024.0f/4.0f,  1024.0f/4.0f, //width,height
				256.0f,  128.0f, //key_x,key_y
				v,//velocity
				hp,
				5.0f,
				exp,
				1048608,
				3,
				stage);

		mTexture = T.Monster.MON_32;

		mDeath.se = R.raw.se_132;
		mDeath.isPlaySe = true;

		// Sets the base depth bz that flightIntro's bob is added to.
		mInfo.bz = mInfo.z = -15.0f;
		mVelocity = 1.0f;

		mShadow.setCenterPos(new PointF(128.0f,244.0f));
		mTheta = 0.0f;
		// Indexed by mStatus.id, as is BE_PIRECED_HP in setJet, so the id must be 0–3.
		mCreateMonNum = CREATE_MONSTER_NUMS[mStatus.id];

		mIsNotAutoBattle = true;
		mIsNotKnock = true;
		mFloatOmega = 1.0f;
		mSwingWidth = 1.0f;
		mSt = new FlightSt();

		mHole = new Hole();
		mHole.pos = new PointF(mInfo.width/2.0f,32.0f);
		mHole.width = 128.0f;
		mHole.height = 128.0f;
		mHole.isDraw = true;

		// Needs super() done first, since thresholds come from mStatus.hpMax and mStatus.id.
		setJet();
	}

	/**
	 * Death mode adds nothing here; deathMotion moves the sprite itself.
	 */
	@Override
	public void flightAnimetion() {
		switch (mSt.mode) {
		case intro:
			flightIntro();
			break;
		case main:
			flightMain();
			break;
		default:
		}
	}
	/**
	 * Each frame steps mTheta and rounds it to a degree; e.g. mTheta 90 gives no sideways step, z
	 * = bz+7.5, tilt 5 degrees and scaling 0.
	 */
	private void flightIntro(){
		float omega = 1.0f;
		mTheta += mFloatOmega;

		int angle = (int)(mTheta+ 0.5f) % 360;
		int angle2 = (int)(mTheta*2+ 0.5f) % 360;
		// 3D
		mInfo.z = mInfo.bz + Math.abs(FLOATING_RADIUS*Trigon.sin(angle))*0.5f;
		mInfo.x += 0.75f* (Trigon.cos(angle)*omega) * mSwingWidth;
		mInfo.y += Math.abs(Trigon.cos(angle)*omega)*0.04568f;
		mInfo.angle = (int) (-Trigon.cos( (angle+90)%360 )*5.0f+0.5f);
		// Double-frequency pulse of ±32 (0.125×256) on both scaling axes.
		mScaling.x = Trigon.sin(angle2)* 0.125f*256.0f;
		mScaling.y = Trigon.sin(angle2)* 0.125f*256.0f;
	}
	private void flightMain(){
	}


	/**
	 * Damage lands only on frames where the animation reports an attack, using playerHpDamage
	 * factor 0.02.
	 */
	@Override
	public void attack(Player player) {
		if (mAnime.checkAttack()){
			player.damage(playerHpDamage(player,0.02f));
		}
	}

	/**
	 * Mode AI runs first, then jet in every mode, then vy is taken from mVelocity, which is 0
	 * throughout main.
	 */
	@Override
	public void specialAI() {
		switch (mSt.mode) {
		case intro:
			aiIntro();
			break;
		case main:
			aiMain();
			break;
		case death:
			aiDeath();
		default:
		}
		// Jets also fire during intro; their drift is dropped when aiIntro zeroes ex_vx and ex_vy
		// on entering main.
		jet();
		mInfo.vy = mVelocity;

		//死亡モーション
		if (mIsTouche) { setDeathMotion(); }
	}


	/**
	 * The switch to main needs y past INTRO_END_Y on the frame mTheta is within half a degree of
	 * 360; with mTheta stepping by 1.0 that is the frame it equals 360.
	 */
	private void aiIntro(){
		final float BRAKING = 0.95f;
		final float FULL_TURN = 360.0f;

		if (mInfo.y > INTRO_END_Y) {
			// Speed shrinks 5% per frame, e.g. 1.0 → 0.95 → 0.9025.
			mVelocity *= BRAKING;
			if ( (FULL_TURN-0.5f) < mTheta && mTheta < (FULL_TURN+0.5f)) {
				Log.d("RedDragon"," y ---> "+mInfo.y);
				mSt.mode = Mode.main;
				mVelocity = 0.0f;
				mSt.omega = 0.0f;
				// Starts main with no drift left over from intro jets.
				mSt.ex_vx = 0.0f;
				mSt.ex_vy = 0.0f;
				Log.d("RedDragon"," -> Is ready!!");
			}
		}
	}
	/**
	 * Integrates spin and drift each frame, then resolves the ceiling, floor and side walls in
	 * that order.
	 */
	private void aiMain(){
		final float OMEGA_COEFF = 0.4f;
		final float BOUNCE = 0.95f;
		PlayerManager pMng = PlayerManager.getManager();

		// The int modulo keeps the sign, so a negative angle stays negative until the loop below
		// adds 360.
		mInfo.angle = (int)(mInfo.angle + mSt.omega+0.5f) % 360;


		while (mInfo.angle<0.0f) 	{ mInfo.angle += 360.0f; }

		// Steps omega 0.4 toward zero while omega² exceeds 0.025 (|omega| above about 0.158),
		// otherwise zeroes it.
		if (mSt.omega*mSt.omega > 0.025f) {
			mSt.omega = (mSt.omega > 0 ) ? mSt.omega-OMEGA_COEFF : mSt.omega+OMEGA_COEFF;
		}else{
			mSt.omega = 0.0f;
		}

		mInfo.x += mSt.ex_vx;
		mInfo.y += mSt.ex_vy;


		// 天井
		if (mInfo.y < CEILING) {
			mInfo.y = CEILING;
			// Reverses vertical drift, keeping 95% of its speed.
			mSt.ex_vy *= -BOUNCE;
			mInfo.angle += 1;
		}

		// 底面
		final float REBOUND = -0.95f;


		// Floor contact is when the body-box bottom reaches 402.8; each living party member of the
		// four dodges with an effect if exchanging, or else takes playerHpDamage factor 0.04 when
		// Collision.isRectangleInside matches its box against the body box.
		if ( (mInfo.y + mInfo.bheight)>= (480.0f-77.2f) ) {
			for (int i=0;i<4;++i) {
				Player ply = pMng.getMember(i);
				Player.PlayerInfo info = ply.getInfo();
				if (!ply.getStatus().isLive){ continue; }
				if (ply.getIsExchanging()){
					new EffAboidFilter(ply,16);
					MySE.play(R.raw.se_39);
				}else if (Collision.isRectangleInside(info.pos.x,info.pos.y,info.width,info.height,mInfo.x,mInfo.y,mInfo.bwidth,mInfo.bheight)) {
					ply.damage(playerHpDamage(ply,0.04f));
					MySE.play(R.raw.se_57);
				}
			}
			// Puts the box bottom at 397.8, 5 above the contact line, then reflects vertical
			// drift.
			mInfo.y = 397.8f-mInfo.bheight;
			mSt.ex_vy *= REBOUND;
		}

		// 左右の画面外
		if (mDrawPos.x < 0) {
			// Keeps the offset between mInfo.x and mDrawPos.x, so the drawn left edge moves to 5;
			// horizontal drift reverses keeping 95%.
			mInfo.x = 5+(mInfo.x-mDrawPos.x);
			mSt.ex_vx *= REBOUND;
			mInfo.angle += 1;
		}
		if ((mDrawPos.x + mInfo.width) >= 320.0f) {
			// Mirror case: the drawn right edge moves to 5 inside the 320-wide screen.
			mInfo.x = 320.0f-mInfo.width-5+(mInfo.x-mDrawPos.x);
			mSt.ex_vx *= REBOUND;
			mInfo.angle += 1;
		}
	}

	private void aiDeath(){



	}

	/**
	 * Turns a hit into spin from damage plus KNOCK_V[8]/32 of drift speed in a random direction.
	 */
	@Override
	public void hit(float damage, float attackedX, float attackedY) {
		// 中心座標
		float cx = (mDrawPos.x + mInfo.width/2.0f) ;
		float cy = (mDrawPos.y + mInfo.height/2.0f) ;

		float dx = (cx - attackedX);
		float dy = (cy - attackedY);

		float drift_v = Enemy.KNOCK_V[8]/4.0f/8.0f;
		spin(damage,attackedX,attackedY);
		// random direction in the upper half
		int angle = (int)((Math.random()*180.0f)+180.0f) % 360;

		// Angles 180–359 have sine ≤ 0, so the vertical drift gained never points toward larger y,
		// the floor side.
		mSt.ex_vx += drift_v*(Trigon.cos(angle));
		mSt.ex_vy += drift_v*(Trigon.sin(angle));

		Log.d("RedDragon","v( "+(-drift_v*(Trigon.cos(angle)))+", "+(-drift_v*(Trigon.sin(angle)))+" )");
	}
	/**
	 * A hit left of the drawn centre adds positive spin, one on or right of it negative; only x
	 * decides.
	 */
	private void spin(float damage,float attackedX, float attackedY){
		final float SGN = 1.0f;
		//中心座標
		float cx = (mDrawPos.x + mInfo.width/2.0f) ;
		// vector to axis x
		if (attackedX < cx) {
			mSt.omega += (SGN*SPIN_COEFF*damage);
		} else{
			mSt.omega -= (SGN*SPIN_COEFF*damage);
		}
		return;
	}
	/**
	 * Starts the death run at speed 8; the first setInvasionDeg call keeps the current position
	 * with heading 270, and mOmega −7.5 is the starting spin for the vanish scene.
	 */
	@Override
	public void setDeathMotion(){
		mIsInvincible = true;
		mIsDeath = true;
		mKnock.isProc = true;
		mShadow.setIsDraw(false);

		mVelocity = 8.0f;
		mTimer = 0;
		mFrame = 60;
		mInfo.vy = 0.0f;
		setInvasionDeg();
		mTheta = 0.0f;
		mOmega = -7.5f;

		MySE.play(R.raw.se_59);
	}

	/**
	 * Scene 0 flies a wobbling pass until off screen, 1 flies 60 more frames then setInvasionDeg
	 * starts the next pass, 2 spins and shrinks, 3 waits for y < 0 then pays out and removes
	 * itself.
	 */
	@Override
	public void deathMotion() {
		switch (mScene) {
		case 0:
			mTheta += mVelocity;
			// Heading wobbles ±15 degrees around mBaseAngle as mTheta advances by mVelocity.
			mAngle = (int) (mBaseAngle +
								(Trigon.sin((int)(mTheta +0.5f)%360)*15.0f)
								)%360;
			if (checkOutScreen()) {
				mScene = 1;
			}
			break;

		case 1:
			mTheta += mVelocity;
			mAngle = (int) (mBaseAngle +
								(Trigon.sin((int)(mTheta +0.5f)%360)*15.0f)
								)%360;
			if (++mTimer > mFrame) {
				setInvasionDeg();
			}
			break;

		case 2: // [2] vanish
			// Plays once, on the 30th vanish frame, since mSeTimer only increases.
			if (++mSeTimer == 30) {
				MySE.play(R.raw.se_58);
			}

			mScaling.x -= 1.5f;
			mScaling.y -= 0.75;

			mAngle += mOmega;
			// Spin rises 1 per frame from −7.5, so scene 3 starts on the 68th frame, when it
			// reaches 60.5.
			mOmega += 1;
			mAngle = (int) (mAngle + 0.5f) % 360;

			if (mOmega > 60) {
				mScene = 3;
			}
			break;

		case 3:
			// E.g. score 100 gives 30 orbs of 3, and createOrb gets the remainder 10.
			if (mInfo.y < 0) {
				new EffFlashFilter(8,15);
				int point = mStatus.score / CREATE_ORB_NUM;
				int rest = mStatus.score % CREATE_ORB_NUM;
				for (int i=0; i<CREATE_ORB_NUM; ++i) {
					ActorTask.add(new Orb(mCenterPos.x,mCenterPos.y,point,1));
				}
				createOrb(mCenterPos.x,mCenterPos.y,rest);
				createMonster();
				mESystem.death(this);
			}
			break;
		default:
		}

		// Shrink and acceleration apply in all scenes, on top of scene 2's extra shrink.
		mScaling.x -= 0.25f;
		mScaling.y -= 0.25f;

		mVelocity += 0.1f;
		mInfo.x += mVelocity*Trigon.cos((int)mAngle);
		mInfo.y += mVelocity*Trigon.sin((int)mAngle);
		// The sprite is drawn turned 90 degrees from the heading.
		mInfo.angle = ((int)mAngle+90);

		onAndOf();
	}
	/**
	 * Spawns 20 enemies at the centre; on floor 0, RE_TRANSFO 10 makes the first 9 transform and
	 * the other 11 not.
	 */
	public void createMonster(){
		int area = GameSystem.getFloor();
		MonsterStatus monsterStatus = GroupMonster.GROUP_34[area];
		int countTransfo = RE_TRANSFO[area];
		for (int i=0; i<20; ++i) {
			boolean isTransfo = (--countTransfo > 0) ? true : false;
			Enemy enemy = mESystem.create(0,EnemySystem.DUMMY_ORB,monsterStatus);
			enemy.setX(mCenterPos.x);
			enemy.setY(mCenterPos.y);
			enemy.setOrbPosX(mCenterPos.x);
			enemy.setOrbPosY(mCenterPos.y);
			enemy.setTransfo(isTransfo);
			ActorTask.add(enemy);
		}
	}
	/**
	 * True only when the whole box lies off the 320×480 screen on some side.
	 */
	public boolean checkOutScreen(){
		return ((mInfo.x > 320.0f) ||
				(mInfo.x+mInfo.width < 0) ||
				 (mInfo.y > 480.0f) ||
				  (mInfo.y+mInfo.height <0) );
	}

	/**
	 * Successive calls give the current position heading 270, then (320,−256) at 135, (−256,−256)
	 * at 45 and (32,480) at 270; that fourth call goes straight to scene 2, the others to scene 0.
	 */
	public void setInvasionDeg(){
		final float [] ANGLES = {270.0f,135.0f,45.0f,270.0f};
		final PointF [] POS = {new PointF(mInfo.x,mInfo.y),
				new PointF(320.0f,-256.0f),new PointF(-256.0f,-256.0f),new PointF(32.0f,480.0f)};
		mInfo.x = POS[mCount].x;
		mInfo.y = POS[mCount].y;
		mAngle = mBaseAngle = ANGLES[mCount++];
		mTimer = 0;
		mFrame = 60;
		MySE.play(R.raw.se_60);

		if (mCount > POS.length-1) {
			mScene = 2;
		} else{
			mScene = 0;
		}
	}

	/**
	 * Draws the shadow, then the sprite with normal alpha blending when visible, then an additive
	 * pass tinted by mBlend, turning blending off after each pass.
	 */
	@Override
	public void draw(GL10 gl,int [] textures) {
		mShadow.draw(gl,textures);
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		if (mInfo.isDraw) {
			GraphicUtil.drawTexture(gl, mDrawPos.x,mDrawPos.y,mInfo.width,mInfo.height,mInfo.angle,textures[mTexture], 0,0,1.0f,1.0f,
					 mMyColor.r,mMyColor.g,mMyColor.b,mMyColor.a);

		}
		gl.glDisable(GL10.GL_BLEND);

		if (mBlend.isAlphaBlend) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			GraphicUtil.drawTexture(gl,mDrawPos.x,mDrawPos.y,mInfo.width,mInfo.height,mInfo.angle,textures[mTexture],0,0,1.0f,1.0f,
										mBlend.r,mBlend.g,mBlend.b,mBlend.a);
			gl.glDisable(GL10.GL_BLEND);
		}
	}

	/**
	 * Thresholds are hpMax times this stage's BE_PIRECED_HP row, starting at step 1; e.g. id 0
	 * with hpMax 1000 gives 750, 550, 250 and 0, so the first advance comes below 550.
	 */
	public void setJet(){

		mJetStepHp = new double [] {mStatus.hpMax*BE_PIRECED_HP[mStatus.id][0],
									 mStatus.hpMax*BE_PIRECED_HP[mStatus.id][1],
									  mStatus.hpMax*BE_PIRECED_HP[mStatus.id][2],
									   mStatus.hpMax*BE_PIRECED_HP[mStatus.id][3]
									};

		mJetStep = 1;
		mJetNextStepHp = mJetStepHp[mJetStep];
		mJetFrame = JET_FRAMES[mJetStep];
		mSize = JET_SIZES[mJetStep];
	}
	/**
	 * Thrusts by 3 every mJetFrame+1 frames, eases the body box toward mSize, and advances the
	 * step when HP drops below mJetNextStepHp; continuing the id 0 example, HP 540 moves to step
	 * 2: every 61 frames, size 172, next threshold 250.
	 */
	public void jet(){
		final float THRUST = 3.0f;
		if (++mJetTimer > mJetFrame) {
			// ! mInfo.angle : 前方
			int angle = (int)(mInfo.angle+360+90) % 360;
			// 角度 ->ベクトル成分
			mSt.ex_vx += THRUST*Trigon.cos(angle);
			mSt.ex_vy += THRUST*Trigon.sin(angle);
			jetEffect();

			mJetTimer = 0;
		}
		final float SHRINK = 0.1f;
		if ( (mInfo.bwidth+mInfo.bheight) > 2*mSize) {
			mInfo.bwidth -= SHRINK;
			mInfo.bheight -= SHRINK;
			mShadow.setSize(mInfo.bwidth);
		}

		if (mStatus.hp < mJetNextStepHp) {
			if (mJetStep == 1) {
				// Plays only on the first advance, out of step 1.
				MySE.play(R.raw.se_59);
			}
			// Clamped to the last step: threshold 0, period 10 frames, size 128.
			if (++mJetStep >= mJetStepHp.length) {
				mJetStep = mJetStepHp.length-1;
			}
			mJetNextStepHp = mJetStepHp[mJetStep];
			mJetFrame = JET_FRAMES[mJetStep];
			mSize = JET_SIZES[mJetStep];
		}
	}

	/**
	 * Takes a point 16 below the top centre of the drawn box, rotates it about the box centre by
	 * the sprite angle, and spawns the jet effect there with the angle brought into 0–359.
	 */
	public void jetEffect(){
		PointF pos = new PointF();

		pos.x = mDrawPos.x + (mInfo.width/2.0f);
		pos.y = mDrawPos.y + 16.0f;

		final float CX = mDrawPos.x + (mInfo.width/2.0f);
		final float CY = mDrawPos.y + (mInfo.height/2.0f);

		float angle = (mInfo.angle+360)%360;
		PointF jetPos = Trigon.rotationAxes(pos.x,pos.y,CX,CY,mInfo.angle);

		new EffJetManage(jetPos,angle);

		MySE.play(R.raw.se_56);
	}


}
