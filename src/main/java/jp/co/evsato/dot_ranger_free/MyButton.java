package jp.co.evsato.dot_ranger_free;

import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Text.DinamicText;
import jp.co.evsato.dot_ranger_free.Text.TextParameter;

/**
 * Screen button. Sprite 0 is the normal look, 1 the pressed look and 2 the locked look; a toggle
 * shows 0 while on and 1 while off. A press is a down and an up inside the hit area; moving out
 * of it turns the press into a drag, which fires nothing. Type 0 latches each press in its toggle
 * and type 1 flips it. touched() leaves the press for update() to turn into the action flag that
 * checkAction() hands out once; touch() sets that flag at once. Blending is left to the caller.
 */
public class MyButton
{
	private static final int TYPE_PUSH = 0;
	private static final int TYPE_TOGGLE = 1;

	// ゆらぎ: scale 1 ± UNDULATE_SCALE, UNDULATE_SPEED degrees per frame
	private static final float UNDULATE_SCALE = 0.05f;
	private static final int UNDULATE_SPEED = 4;
	// swing: SWING_FRAME frames of a rocking that fades from SWING_ANGLE degrees
	private static final int SWING_FRAME = 20;
	private static final float SWING_ANGLE = 12.0f;
	// the text button's inner box is this much darker
	private static final float INNER_RATE = 0.8f;

	private float mX, mY, mWidth, mHeight;
	private int mTexture;
	private float[] mU, mV;
	private float mTexW, mTexH;
	private float mR, mG, mB, mA;
	private DinamicText mText;
	private TextParameter mTextParam;

	private boolean mIsDraw;
	private boolean mIsTouchable = true;
	private int mSprite;
	private int mButtonType = TYPE_PUSH;
	private boolean mToggle;
	private float mHitLeft, mHitTop, mHitRight, mHitBottom;

	private boolean mIsPress;
	private boolean mIsDrag;
	private boolean mIsRelease;
	private boolean mIsAction;

	private boolean mIsUndulate;
	private int mUndulateAngle;
	private boolean mIsSwing;
	private int mSwingWait;
	private int mSwingTimer;
	private int mSwingFrame = SWING_FRAME;

	private float mScaleX = 1.0f, mScaleY = 1.0f, mAngle;
	private float mDrawX, mDrawY, mDrawWidth, mDrawHeight;

	/**
	 * @param x x座標
	 * @param y y座標
	 * @param w 画像幅
	 * @param h 画像高さ
	 * @param texture テクスチャ番号
	 * @param u テクスチャ座標u (スプライトごと)
	 * @param v テクスチャ座標v (スプライトごと)
	 * @param texW テクスチャ画像幅
	 * @param texH テクスチャ画像高さ
	 */
	public MyButton(float x, float y, float w, float h, int texture, float[] u, float[] v, float texW, float texH, float r, float g, float b, float a)
	{
		this(x, y, w, h, r, g, b, a, null);
		mTexture = texture;
		mU = u;
		mV = v;
		mTexW = texW;
		mTexH = texH;
	}

	/**
	 * Text button: a box in (r, g, b, a) with the text of setTextParam centred in it.
	 */
	public MyButton(float x, float y, float w, float h, float r, float g, float b, float a, DinamicText text)
	{
		mX = x;
		mY = y;
		mWidth = w;
		mHeight = h;
		mR = r;
		mG = g;
		mB = b;
		mA = a;
		mText = text;
		calcDraw();
	}

	public void setIsDraw(boolean isDraw) { mIsDraw = isDraw; }
	public boolean getIsDraw() { return mIsDraw; }
	public void setIsTouchable(boolean isTouchable) { mIsTouchable = isTouchable; }
	public boolean getIsTouchable() { return mIsTouchable; }
	public void setIsUndulate(boolean isUndulate) { mIsUndulate = isUndulate; }
	/** start phase of the undulation in degrees */
	public void setEffectiveAngle(int angle) { mUndulateAngle = angle; }
	public void setIsSwing(boolean isSwing) { mIsSwing = isSwing; }
	/** frames from one swing to the next */
	public void setEffectiveWait(int wait) { mSwingWait = wait; }
	/** where the swing count starts, so buttons with different timers swing one after another */
	public void setEffectiveTimer(int timer) { mSwingTimer = timer; }
	public void setSprite(int sprite) { mSprite = sprite; }
	public void setToggle(boolean toggle) { mToggle = toggle; }
	public boolean getToggle() { return mToggle; }
	public void setButtonType(int type) { mButtonType = type; }
	public void setTextParam(TextParameter param) { mTextParam = param; }
	public boolean getIsDrag() { return mIsDrag; }

	/**
	 * Margins added to the image rectangle: the hit area is [x + left, x + w + right] by
	 * [y + top, y + h + bottom].
	 */
	public void setHitRect(float left, float top, float right, float bottom)
	{
		mHitLeft = left;
		mHitTop = top;
		mHitRight = right;
		mHitBottom = bottom;
	}

	/**
	 * Per frame: animations, and a finished press becomes the action.
	 */
	public void update()
	{
		if (mIsUndulate) {
			mUndulateAngle = (mUndulateAngle + UNDULATE_SPEED) % 360;
			mScaleX = 1.0f + Trigon.sin(mUndulateAngle) * UNDULATE_SCALE;
			mScaleY = mScaleX;
		}
		if (mIsSwing) {
			if (++mSwingTimer >= mSwingWait) {
				mSwingTimer = 0;
				mSwingFrame = 0;
			}
			if (mSwingFrame < SWING_FRAME) {
				mSwingFrame++;
				mAngle = SWING_ANGLE * Trigon.sin(mSwingFrame * 720 / SWING_FRAME % 360) * (SWING_FRAME - mSwingFrame) / SWING_FRAME;
			}
		}
		calcDraw();
		if (mIsRelease) {
			mIsRelease = false;
			mIsAction = true;
		}
	}

	/**
	 * True once for each finished press.
	 */
	public boolean checkAction()
	{
		boolean action = mIsAction;
		mIsAction = false;
		return action;
	}

	/**
	 * Drops the input in progress and any press not yet handed out.
	 */
	public void clear()
	{
		mIsPress = false;
		mIsDrag = false;
		mIsRelease = false;
		mIsAction = false;
		if (mButtonType == TYPE_PUSH) mToggle = false;
	}

	public void touched(MotionEvent e, float x, float y)
	{
		switch (e.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mIsPress = mIsDraw && mIsTouchable && isInside(x, y);
			mIsDrag = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mIsPress && !isInside(x, y)) mIsDrag = true;
			break;
		case MotionEvent.ACTION_UP:
			if (mIsPress && !mIsDrag && mIsTouchable && isInside(x, y)) {
				mToggle = (mButtonType == TYPE_TOGGLE) ? !mToggle : true;
				mIsRelease = true;
			}
			mIsPress = false;
			mIsDrag = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			mIsPress = false;
			mIsDrag = false;
			break;
		default:
		}
	}

	/**
	 * Direct check: true when the point hits the touchable button, which also sets the action.
	 */
	public boolean touch(float x, float y)
	{
		if (mIsDraw && mIsTouchable && isInside(x, y)) {
			mIsAction = true;
			return true;
		}
		return false;
	}

	public void draw(GL10 gl, int[] textures)
	{
		if (!mIsDraw) return;
		int i = getSpriteIndex();
		GraphicUtil.drawTexture(gl, mDrawX, mDrawY, mDrawWidth, mDrawHeight, mAngle, textures[mTexture],
				mU[i], mV[i], mTexW, mTexH, mR, mG, mB, mA);
	}

	/**
	 * Text button: outer box, a darker box inset by 3, then the text.
	 */
	public void draw(GL10 gl)
	{
		if (!mIsDraw) return;
		GraphicUtil.drawRectangle(gl, mDrawX, mDrawY, mDrawWidth, mDrawHeight, mR, mG, mB, mA);
		GraphicUtil.drawRectangle(gl, mDrawX + 3.0f, mDrawY + 3.0f, mDrawWidth - 6.0f, mDrawHeight - 6.0f,
				mR * INNER_RATE, mG * INNER_RATE, mB * INNER_RATE, mA);
		if (mText != null && mTextParam != null) {
			mText.draw(gl, mDrawX, mDrawY, mDrawWidth, mDrawHeight, mTextParam.text, mTextParam.size, mTextParam.color, mTextParam.style);
		}
	}

	public float getScaleX() { return mScaleX; }
	public float getScaleY() { return mScaleY; }
	public float getDrawX() { return mDrawX; }
	public float getDrawY() { return mDrawY; }
	public float getDrawWidth() { return mDrawWidth; }
	public float getDrawHeight() { return mDrawHeight; }

	private boolean isInside(float x, float y)
	{
		return Collision.isPointInside(x, y, 0.0f, 0.0f, mX + mHitLeft, mY + mHitTop,
				mWidth - mHitLeft + mHitRight, mHeight - mHitTop + mHitBottom);
	}

	/**
	 * Scaled about the button centre.
	 */
	private void calcDraw()
	{
		mDrawWidth = mWidth * mScaleX;
		mDrawHeight = mHeight * mScaleY;
		mDrawX = mX + (mWidth - mDrawWidth) / 2.0f;
		mDrawY = mY + (mHeight - mDrawHeight) / 2.0f;
	}

	private int getSpriteIndex()
	{
		int i = mSprite;
		boolean press = mIsPress && !mIsDrag;
		if (mButtonType == TYPE_TOGGLE) {
			i = (mToggle != press) ? 0 : 1;
		} else if (press) {
			i = 1;
		}
		if (!mIsTouchable && mU.length > 2) i = 2;
		return i;
	}
}
