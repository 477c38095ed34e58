/*
 * Shows a grid of numbered wave buttons, each a grey rectangle with its 1-based number drawn on
 * top. Releasing a touch selects the cell under the finger. Chip positions, counts and the
 * selected index come from Palette, and setParam fixes 32 cells with 4 per row.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Text.DinamicText;

public class StagePalette extends Palette{

    public static final int MAX_NUM=32;
    public static final int MAX_LINES=4;
    /**
     * One label per cell, shared by every instance. Label i uses text id T.Text.Setup.WAVE + i,
     * which gives ids 149 to 180.
     */
    private static DinamicText dtWave[]=new DinamicText[MAX_NUM];
    static{
        for(int i=0;i<dtWave.length;i++){
            dtWave[i]=new DinamicText(T.Text.Setup.WAVE+i);
            dtWave[i].setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
        }
    }

    public StagePalette(int width, int height) {
        super(width, height);
        for (int y = 0; y < mMaxRows; y++) {
            // Full rows hold mMaxLines cells and a short last row holds the remainder. With 10
            // cells and 4 per row, the rows hold 4, 4 and 2.
            int x_max = (mMaxNum - mMaxLines * y) >= mMaxLines ? mMaxLines : mMaxNum % mMaxLines;
            for (int x = 0; x < x_max; x++) {
                // Every cell starts as opaque mid grey.
                mChipList[y * mMaxLines + x].color[0] = 0.5f;
                mChipList[y * mMaxLines + x].color[1] = 0.5f;
                mChipList[y * mMaxLines + x].color[2] = 0.5f;
                mChipList[y * mMaxLines + x].color[3] = 1.0f;
            }
        }
    }

    @Override
    public void draw(GL10 gl,int[] textures) {

        // 半透明ON
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        for (int y = 0; y < mMaxRows; y++) {
            int x_max = (mMaxNum - mMaxLines * y) >= mMaxLines ? mMaxLines : mMaxNum % mMaxLines;
            for (int x = 0; x < x_max; x++) {

                Palette.Chip now = mChipList[y * mMaxLines + x];

                float r = now.color[0];
                float g = now.color[1];
                float b = now.color[2];
                float a = now.color[3];

                // 背景描画
                GraphicUtil.drawRectangle(gl, now.pos.x, now.pos.y, mWidth, mHeight, r, g, b, a);
                // The label index matches the chip index, and the shown number is that index plus
                // 1, drawn at size 15 in black fill. The chip count must not exceed MAX_NUM, the
                // length of dtWave.
                dtWave[y * mMaxLines + x].draw(gl,now.pos.x, now.pos.y, mWidth, mHeight,""+(y * mMaxLines + x+1),15,Color.BLACK,Paint.Style.FILL);
            }
        }

        gl.glDisable(GL10.GL_BLEND);
    }

    @Override
    public void onTouchDown(MotionEvent event, float fx, float fy) {

    }

    @Override
    public void onTouchMove(MotionEvent event, float fx, float fy) {

    }

    @Override
    public void onTouchUp(MotionEvent event, float fx, float fy) {
        // Down and move events are ignored, so the selection changes only on release. The first
        // chip containing the point wins, and a release outside every chip sets the selection to
        // -1.
        for (int i = 0; i < mMaxNum; i++) {
            if (mChipList[i].checkInside(fx, fy)) {
                mSelectedIndex = i;
                return;
            }
        }
        mSelectedIndex = -1;
    }

    public void setParam(int left, int top, int margin, int width, int height) {
        // With 32 cells and 4 per row, this gives 8 rows.
        super.setParam(MAX_NUM, MAX_LINES, left, top, margin, width, height);
    }

}
