/*
 * Shows an info window for one enemy group. setting() copies the status for a type on the current
 * floor into mEType, unpacks its ability bit flags and chooses a thumbnail size, texture and
 * position. output() draws the window while mIsDraw is set; outputState(), called once per frame,
 * hides it after DRAW_FRAME frames, and touched() hides it early on a tap. drawGroupLog() draws
 * the same content at any position, gated only by mIsReady. createDinamicText() must run before
 * any drawing, because the text arrays are static and shared by every instance.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Enemy.GroupMonster;
import jp.co.evsato.dot_ranger_free.Enemy.MonsterStatus;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

public class Log {

	public final static int NONE = 0;
	/**
	 * 5 * 60 = 300 calls of outputState() before the window hides itself.
	 */
	public final static int DRAW_FRAME = 5 * 60;
	private final static float GROUP_NUM_X = 28.0f + 108.0f;
	private final static float GROUP_NUM_Y = 1.0f;
	public final static int WINDOW_WIDTH = 209;
	public final static int WINDOW_HEIGHT = 248;
	public final static int WINDOW_X = 56;
	public final static int WINDOW_Y = 104;
	public final static int WINDOW_FRAME_WIDTH = 80;
	public final static int WINDOW_FRAME_HEIGHT = WINDOW_FRAME_WIDTH;
	/**
	 * 56 + (209 - 80) / 2 uses integer division: 56 + 64 = 120.
	 */
	public final static int WINDOW_FRAME_X = WINDOW_X + (WINDOW_WIDTH - WINDOW_FRAME_WIDTH) / 2;
	public final static int WINDOW_FRAME_Y = 152;
	
	public final static int TEXT_MAX = 3;
	public final static int ENEMY_MAX = 32;
	public final static int ABILITY_MAX = 21;
	/**
	 * 3 + 32 + 21 = 56, the number of consecutive text ids that createDinamicText() takes from
	 * T.Text.Log.PARAM.
	 */
	public final static int PARAM_MAX = TEXT_MAX + ENEMY_MAX + ABILITY_MAX;
	/**
	 * HP, NUMBER and SCORE index mDTInterface and the array passed to drawGroupLog().
	 */
	public final static int HP = 0;
	public final static int NUMBER = 1;
	public final static int SCORE = 2;

	
	/**
	 * Type ids index GroupMonster.STATUS_TABLE and mDTEnemy. The values from 21 up are declared
	 * out of order, but together they cover 0 to 31 once each, matching ENEMY_MAX.
	 */
	public final static int GOBLIN = 0;
	public final static int WOLF_SPIDER = 1;
	public final static int DRAGON_BABY = 2;
	public final static int IXION = 3;
	public final static int BROWN_RAT = 4;
	public final static int BLACK_SCORPION = 5;
	public final static int ZOMBIE = 6;
	public final static int IFRIT = 7;
	public final static int VAMPIRE = 8;
	public final static int GOLEM = 9;
	public final static int KERBEROS = 10;
	public final static int OGRE = 11;
	public final static int SAND_WORM = 12;
	public final static int SLIME = 13;
	public final static int GARGOYLE = 14;
	public final static int SKELETON = 15;
	public final static int SATAN = 16;
	public final static int WORM = 17;
	public final static int DRAGON_PUPPY = 18;
	public final static int NIGHT_STALKER = 19;
	public final static int SOLDIER_TERMITE = 20;
	public final static int ARMADILLO = 28;
	public final static int WILL_O_WISP = 27;
	public final static int HAMADRYAS_BABOON = 26;
	public final static int ENVIRON = 25;
	public final static int INSECTIVOROUS_PLANT = 24;
	public final static int GIANT_IMP = 23;
	public final static int KILLER_BEE = 22;
	public final static int SALAMANDER = 21;
	public final static int HYDRA = 30;
	public final static int VICIOUS_DRAGON = 29;
	public final static int RED_DRAGON = 31;
	
	/**
	 * Each ability id is a bit position in MonsterStatus.feature and an index into ABILITY and
	 * mDTFeature; all are below ABILITY_MAX.
	 */
	public final static int STRING_BLOW = 1;
	public final static int STRING_MAGIC = 2;
	
	public final static int RESIST_PHTSUCS = 3;
	public final static int RESIST_MAGIC = 4;
	public final static int FLY_SKY = 5;
	public final static int MOVE_FAST = 6;
	public final static int CURE = 7;
	public final static int BRANCH = 8;
	public final static int UNDERGROUND = 9;
	public final static int TELEPORTATION = 10;
	public final static int REBIRTH = 11;
	public final static int HIT_THE_DIRT = 12;
	public final static int JUMP = 13;
	public final static int BODY_BLOW = 14;
	public final static int STAB = 15;
	public final static int HORIZONTAL = 16;
	public final static int FREE_FLIGHT = 17;
	public final static int SPIT_FIRE = 18;
	public final static int DISAPPEARED = 19;
	public final static int SPECIAL = 20;
	
	private EnemyType mEType = new EnemyType();
	
	private Monster mMon = new Monster();
	
	/**
	 * Frame counter used by outputState(). mIsDraw controls the timed window, while mIsReady is
	 * only ever set to true, once setting() has run.
	 */
	private int mFrame;
	private boolean mIsReady = false;
	private boolean mIsDraw = false;
	
	/**
	 * Row is floor - 1 (four floors) and column is wave - 1. Like ABILITY, it is loaded when the
	 * class loads, so Global.mainActivity must already exist.
	 */
	public static final String ENEMY_NAME[][] = new String[][]{
			Global.mainActivity.getResources().getStringArray(R.array.enemy_name_1),
			Global.mainActivity.getResources().getStringArray(R.array.enemy_name_2),
			Global.mainActivity.getResources().getStringArray(R.array.enemy_name_3),
			Global.mainActivity.getResources().getStringArray(R.array.enemy_name_4)
	};
	public final static String ABILITY[] = Global.mainActivity.getResources().getStringArray(R.array.Ability);

	//DinamicText
	private static DinamicText mDTInterface[];
	private static DinamicText mDTEnemy[];
	private static DinamicText mDTFeature[];
	
	/**
	 * Ids are assigned consecutively: interface texts take PARAM+0 to PARAM+2, enemy names PARAM+3
	 * to PARAM+34, and abilities PARAM+35 to PARAM+55. Calling this again replaces all three
	 * arrays.
	 */
	public static void createDinamicText(){
		int id = 0;
		mDTInterface = new DinamicText[TEXT_MAX];
		mDTEnemy = new DinamicText[ENEMY_MAX];
		mDTFeature = new DinamicText[ABILITY_MAX];
		for(int i = 0; i < TEXT_MAX; i++){
			mDTInterface[i] = new DinamicText(T.Text.Log.PARAM+id);
			mDTInterface[i].setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
			id++;
		}
		for(int i = 0; i < ENEMY_MAX; i++){
			mDTEnemy[i] = new DinamicText(T.Text.Log.PARAM+id);
			mDTEnemy[i].setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
			id++;
		}
		for(int i = 0; i < ABILITY_MAX; i++){
			mDTFeature[i] = new DinamicText(T.Text.Log.PARAM+id);
			mDTFeature[i].setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
			id++;
		}
		android.util.Log.i("Log", "Create DinamicText!!");
	}
	
	// Sets up the monster info and its thumbnail position
	public void setting(int type, int number){
		MonsterStatus status;
			// type must be a valid row of STATUS_TABLE; the column is the current floor.
			status = GroupMonster.STATUS_TABLE[type][GameSystem.getFloor()];
		int feature = status.feature;
		
		ArrayList<Integer> list = new ArrayList<Integer>();
		// Collects the positions of the set bits in order. For example, feature 10 (binary 1010)
		// gives [1, 3], which is STRING_BLOW and RESIST_PHTSUCS. Bits at position 21 and above are
		// ignored.
		for(int i = 0 ; i < ABILITY_MAX; i++){
		     if(((feature >> i) & 1) == 1){
		    	 list.add(i);
		     }
		}
		mEType.features = new Integer[list.size()]; 
		mEType.features = list.toArray(mEType.features);
		
		mEType.number = number;
		mEType.hp = (int)status.hp;
		mEType.score = status.exp;
		mEType.type = type;
		mEType.texture = status.texture;
		mEType.size = status.size;
		// floor is made 1-based and wave is taken from the last two digits of No. For example, No
		// 305 gives wave 5, which selects ENEMY_NAME[floor - 1][4].
		mEType.floor = status.stage + 1;
		mEType.wave = status.No % 100;
		
		//size
		if(mEType.size == 38.4f || mEType.size == 51.2f){
			mMon.height = mMon.width = 51.0f;
			mMon.texture = mEType.texture;
			mMon.u = 0.0f; 
			mMon.v = 0.0f;
			mMon.tex_w = 0.25f;
			mMon.tex_h = 0.25f;
		}else if(mEType.size == 64.0f){
			mMon.height = mMon.width = 102.0f;
			mMon.texture = mEType.texture;
			mMon.u = 0.0f; 
			mMon.v = 0.0f;
			mMon.tex_w = 0.25f;
			mMon.tex_h = 0.25f;
		}else if(mEType.size == 128.0f || mEType.size == 204.8f || mEType.size == 256.0f){
			mMon.width = mMon.height = 80.0f;
			switch(mEType.type){
			case GOLEM:
				mMon.texture = T.Thumbnail.MON_10;
				break;
				
			case NIGHT_STALKER:
				mMon.texture = T.Thumbnail.MON_20;
				break;
				
			case VICIOUS_DRAGON:
				mMon.texture = T.Thumbnail.MON_30;
				break;
				
			case HYDRA:
				mMon.texture = T.Thumbnail.MON_31;
				break;
			
			case RED_DRAGON:
				mMon.texture = T.Thumbnail.MON_32;
				break;
			}
			mMon.u = 0.0f; 
			mMon.v = 0.0f;
			mMon.tex_w = 80.0f/128.0f;
			mMon.tex_h = 80.0f/128.0f;
		}
		// Position relative to the window origin
		mMon.pos.set((WINDOW_FRAME_X - WINDOW_X) + (WINDOW_FRAME_WIDTH - mMon.width) / 2.0f,
					(WINDOW_FRAME_Y - WINDOW_Y) + (WINDOW_FRAME_HEIGHT - mMon.height) / 2.0f);
		
		mIsDraw = true;
		mIsReady = true;
	}
	
	/**
	 * Returns true only on the call where the counter passes DRAW_FRAME, that is the 301st call
	 * after a reset, and then resets the counter and hides the window.
	 */
	public boolean outputState(){
		mFrame++;
		if (mFrame > DRAW_FRAME) {
			mFrame = 0;
			mIsDraw = false;
			return true;
		}
		return false;
	}
	
	public void output(GL10 gl, int texture[], boolean isDamage) {
		if (mIsDraw == true) {
			GraphicUtil.drawTexture(gl, WINDOW_X, WINDOW_Y, WINDOW_WIDTH, WINDOW_HEIGHT, texture[T.Interface.WIN_MON], 0.0f, 0.0f, 
					209f / 255f, 248f / 256f, 1.0f, 1.0f, 1.0f, 1.0f);
			// When isDamage is false, a fixed 80x80 region of T.PauseMenu.OBJ fills the frame
			// instead of the monster thumbnail.
			if(isDamage == true){
				GraphicUtil.drawTexture(gl, WINDOW_X + mMon.pos.x, WINDOW_Y + mMon.pos.y, mMon.width, mMon.height, texture[mMon.texture],
						mMon.u, mMon.v, mMon.tex_w, mMon.tex_h, 1.0f, 1.0f, 1.0f, 1.0f);
			}else{
				GraphicUtil.drawTexture(gl, WINDOW_FRAME_X, WINDOW_FRAME_Y, WINDOW_FRAME_WIDTH, WINDOW_FRAME_HEIGHT, 
						texture[T.PauseMenu.OBJ], 0.0f, 0.5f, 80f/256f, 80f/256f, 1.0f, 1.0f, 1.0f, 1.0f);
			}
			// Floor icon: the row is chosen by v = floor * 16/256, so floor 2 gives v = 0.125.
			GraphicUtil.drawTexture(gl, WINDOW_X + 60, WINDOW_Y + 146, 16.0f, 16.0f, 
					texture[T.Interface.WIN_MON], 216f/256f, 16f/ 256f * GameSystem.getFloor(), 16.0f / 256f, 16.0f / 256.0f, 1.0f, 1.0f, 1.0f, 1.0f);
			
			// Each type has its own text object, so the name text for one type is not redrawn when
			// another type is shown.
			mDTEnemy[mEType.type].draw(gl, WINDOW_X + 8f, WINDOW_Y + 32, 192, 16, ENEMY_NAME[mEType.floor - 1][mEType.wave - 1], 16, Color.BLACK, Paint.Style.FILL);
			mDTInterface[NUMBER].draw(gl, WINDOW_X + 134, WINDOW_Y + 102, 48f, 16f, " x " + mEType.number, 16, Color.BLACK, Paint.Style.FILL);
			mDTInterface[HP].draw(gl, WINDOW_X + 88, WINDOW_Y + 132, 48, 16, "" + mEType.hp, 16, Color.BLACK, Paint.Style.FILL);
			mDTInterface[SCORE].draw(gl, WINDOW_X + 88, WINDOW_Y + 148, 48, 16, "" + mEType.score, 16, Color.BLACK, Paint.Style.FILL);
			
			// One line per set ability bit, 16 px apart, starting at WINDOW_Y + 164.
			for(int i = 0; i < mEType.features.length; i++){
				mDTFeature[mEType.features[i]].draw(gl, WINDOW_X + 8f, WINDOW_Y + 160 + i * 16 + 4,
						192, 16, ABILITY[mEType.features[i]], 16, Color.BLACK, Paint.Style.FILL);
			}
		}					
	}
	
	public void debug(GL10 gl){
	}
	
	/**
	 * Uses the caller's dinamicText for HP, NUMBER and SCORE, but shares the static name and
	 * ability texts. It checks mIsReady rather than mIsDraw, so the timeout and taps do not hide
	 * it.
	 */
	public void drawGroupLog(GL10 gl, int texture[], DinamicText[] dinamicText, float fX, float fY, boolean isDamage) {
		if (mIsReady == true) {
			GraphicUtil.drawTexture(gl, fX, fY, WINDOW_WIDTH, WINDOW_HEIGHT,
					texture[T.Interface.WIN_MON_2], 0.0f, 0.0f, 209f / 255f,
					248f / 256f, 1.0f, 1.0f,
					1.0f, 1.0f);

			// Draws the wave number right-aligned at (fX + 136, fY + 1).
			GraphicUtil.drawNumbers(gl, fX + GROUP_NUM_X, fY
					+ GROUP_NUM_Y, 16, 24, texture, mEType.wave, 2,
					GraphicUtil.Alignment.RIGHT, 0, 1, 1, 1, 1, 11);

			if (isDamage == true) {
				GraphicUtil.drawTexture(gl, fX + mMon.pos.x,
						fY + mMon.pos.y, mMon.width,
						mMon.height, texture[mMon.texture], mMon.u,
						mMon.v, mMon.tex_w, mMon.tex_h, 1.0f, 1.0f,
						1.0f, 1.0f);
			} else {
				GraphicUtil.drawTexture(gl, fX + (WINDOW_FRAME_X - WINDOW_X),
						fY + (WINDOW_FRAME_Y - WINDOW_Y), WINDOW_FRAME_WIDTH,
						WINDOW_FRAME_HEIGHT, texture[T.PauseMenu.OBJ],
						0.0f, 0.5f,
						80f / 256f,
						80f / 256f,
						1.0f, 1.0f, 1.0f, 1.0f);
			}
			GraphicUtil.drawTexture(gl, fX + 60, fY + 146, 16.0f,
				16.0f, texture[T.Interface.WIN_MON_2], 216f / 256f, 16f / 256f
				* GameSystem.getFloor(), 16.0f / 256f, 16.0f / 256.0f,
				1.0f, 1.0f, 1.0f, 1.0f);

			mDTEnemy[mEType.type].draw(gl, fX + 8f, fY + 32,
					192, 16, ENEMY_NAME[mEType.floor - 1][mEType.wave - 1],
					16, Color.BLACK, Paint.Style.FILL);
			
			// The frame offset (64, 48) plus 80 minus the margins gives (fX + 134, fY + 102), the
			// same spot output() uses.
			dinamicText[NUMBER].draw(
				gl,
				fX + (WINDOW_FRAME_X - WINDOW_X) + WINDOW_FRAME_WIDTH - 10,
				fY + (WINDOW_FRAME_Y - WINDOW_Y) + WINDOW_FRAME_HEIGHT - 16 - 10, 48f,
				16f, " x " + mEType.number, 16, Color.BLACK,
				Paint.Style.FILL);
			// 4 + 128 gives fY + 132 and 4 + 144 gives fY + 148, matching the HP and score rows in
			// output().
			dinamicText[HP].draw(gl, fX + 88, 4 + (128 + fY),
				48, 16, "" + mEType.hp, 16,
				Color.BLACK, Paint.Style.FILL);
			dinamicText[SCORE].draw(gl, fX + 88, 4 + (144 + fY),
				48, 16, "" + mEType.score, 16,
				Color.BLACK, Paint.Style.FILL);
			for (int i = 0; i < mEType.features.length; i++) {
				mDTFeature[mEType.features[i]].draw(gl, fX + 8f, 4 + (160 + fY + 16 * i),
						192, 16, ABILITY[mEType.features[i]], 16,
						Color.BLACK, Paint.Style.FILL);
			}
		}
	}
	
	/**
	 * Here fX and fY are touch coordinates. A press inside x 64 to 256 and y 104 to 319 hides the
	 * window, and the counter is pushed past DRAW_FRAME so the next outputState() returns true.
	 */
	public void touched(MotionEvent e, float fX, float fY){
		if (mIsDraw == true && (e.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN){
			float hitW = 192;
			float hitH = 215f;
			if (fX >= WINDOW_X + 8 && fX < WINDOW_X + 8 + hitW && fY >= WINDOW_Y && fY < WINDOW_Y + hitH){
				mFrame = DRAW_FRAME + 1;
				mIsDraw = false;
			}
		} 
	}
	
	/**
	 * Per-instance copy of the status chosen in setting(). features holds the indexes of the set
	 * ability bits.
	 */
	class EnemyType {
		public int type;
		public int wave;
		public int number;
		public int hp;
		public int score;
		public int floor;
		public float size;
		public int texture;
		public Integer[] features;

	}

	/**
	 * Thumbnail quad: pos is an offset from the window origin, u and v give the texture origin,
	 * and tex_w and tex_h give the sampled fraction of the texture.
	 */
	class Monster {
		public PointF pos = new PointF(0.0f, 0.0f);
		public float width;
		public float height;
		public int texture;
		public float tex_w;
		public float tex_h;
		public float u;
		public float v;
	}
}
