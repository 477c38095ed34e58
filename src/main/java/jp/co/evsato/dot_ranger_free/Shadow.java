/*
 * Draws a textured shadow sprite under a moving object. The caller passes a horizontal position, a
 * vertical offset and a height to update, which rebuilds the size and the top-left draw position
 * stored in ShadowInfo. draw then renders that rectangle with alpha blending. Base size, anchor,
 * texture and alpha can be changed between frames, but size and anchor changes only show after the
 * next update.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

public class Shadow {

    public static final float STANDARD_SIZE = 64f;

    public static final float DEFAULT_ALPHA = 0.75f;

    private ShadowInfo mInfo = new ShadowInfo();

    private int mTexture;

    private float mAlpha;

    private float mU;

    private float mV;

    private float mTex_W;

    private float mTex_H;

    public Shadow(float size, float x, float y, int tex, float u, float v, float tex_w, float tex_h) {
        mInfo.pos = new PointF();
        mInfo.scaling = new PointF(.9f,.9f);
        // The anchor sits 4 units above the given y, and update adds its y offset to this anchor.
        mInfo.centerPos = new PointF(x, y - 4);
        mInfo.width = 0f;
        // Base width equals size and base height is half of it, so a size of 64 gives a 64 by 32
        // shadow.
        mInfo.bwidth = STANDARD_SIZE * (size / STANDARD_SIZE);
        mInfo.height = 0f;
        mInfo.bheight = STANDARD_SIZE / 2 * (size / STANDARD_SIZE);
        mInfo.drawPos = new PointF(mInfo.pos.x - mInfo.width / 2, mInfo.pos.y - mInfo.height / 2);
        // pos is (0,0) here, so this call puts the shadow at x 0 and at the anchor's y, with ratio
        // 1.
        update(mInfo.pos.x, mInfo.pos.y, 0);
        mInfo.isDraw = true;
        mTexture=tex;
        mAlpha = DEFAULT_ALPHA;
        mU=u;
        mV=v;
        mTex_W=tex_w;
        mTex_H=tex_h;
    }

    public void update(float ax, float ay, float az) {
        mInfo.pos.x = ax;
        mInfo.pos.y = mInfo.centerPos.y + ay;
        // Each unit of az lowers the ratio by 0.02, so the shadow grows as az rises. With a 64 by
        // 32 base, az 10 gives ratio 0.8 and an 80 by 40 shadow, and az -10 gives 1.2 and about 53
        // by 27. az must stay under 50 to keep the ratio positive.
        mInfo.ratio = 1f + (-az) * 0.02f;
        mInfo.width = mInfo.bwidth / mInfo.ratio;
        mInfo.height = mInfo.bheight / mInfo.ratio;
        // drawPos is the top-left corner, which centres the sprite on pos.
        mInfo.drawPos.x = mInfo.pos.x - mInfo.width / 2;
        mInfo.drawPos.y = mInfo.pos.y - mInfo.height / 2;
      }

    public void draw(GL10 gl, int[] textures) {
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        if (mInfo.isDraw)
            GraphicUtil.drawTexture(gl, mInfo.drawPos.x, mInfo.drawPos.y,
                    mInfo.width, mInfo.height, textures[mTexture], mU,mV,mTex_W,mTex_H,1,1,1,mAlpha);
        // Blending is switched off afterwards whether or not the sprite was drawn.
        gl.glDisable(GL10.GL_BLEND);
      }

    public void subSize(float size) {
        // Only the base sizes change here, and width and height follow on the next update. Both
        // shrink by the same amount, so the 2:1 shape is not kept.
        mInfo.bwidth = mInfo.bwidth - size;
        mInfo.bheight = mInfo.bheight - size;
    }

    public void setSize(float size) {
        mInfo.bwidth = STANDARD_SIZE * ( size / STANDARD_SIZE);
        mInfo.bheight = STANDARD_SIZE / 2 * ( size / STANDARD_SIZE);
    }

    public void vanish(float spd){
        mAlpha -= spd;
        // vanish clamps alpha at 0 and visible clamps it at DEFAULT_ALPHA, but setAlpha applies no
        // clamp.
        if(mAlpha<0f)mAlpha=0f;
    }

    public void visible(float spd){
        mAlpha += spd;
        if(mAlpha>DEFAULT_ALPHA)mAlpha=DEFAULT_ALPHA;
    }

    public void setCenterPos(PointF pos){
        mInfo.centerPos.set(pos);
    }

    public void setAdjustPos(float ax,float ay){
        // drawPos is not recomputed here, and the next update sets pos again from its own
        // arguments.
        mInfo.pos.x += ax;
        mInfo.pos.y += ay;
    }

    public void setTexture(int texture){
        mTexture=texture;
    }

    public void setAlpha(float alpha){
        mAlpha = alpha;
    }

    public void setIsDraw(boolean isDraw){
        mInfo.isDraw = isDraw;
    }

    public PointF getPos(){
        // Returns the live PointF, so any change the caller makes alters the shadow's stored
        // position.
        return mInfo.pos;
    }

    class ShadowInfo {
        public PointF pos;
        public PointF scaling;
        public PointF centerPos;
        public float width;
        public float bwidth;
        public float height;
        public float bheight;
        public float ratio;
        public PointF drawPos;
        public boolean isDraw;
    }

}
