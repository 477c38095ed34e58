/*
 * Shakes a set of registered points together. set adds a PointF, and play starts a shake with a
 * given range and frame count. update, called once per frame, writes one shared random offset into
 * every registered point.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.PointF;

import java.util.ArrayList;

public class Shake{

    public static ArrayList<PointF> mShakeList = new ArrayList<PointF>();

    private static float mRange;

    private static int mShakeTimer;

    private static boolean mIsShake;

    public static void set(PointF pos){
        mShakeList.add(pos);
    }

    public static void play(float range,int frame){
        Global.vibrate();
        mRange = range;
        mShakeTimer = frame;
        mIsShake = true;
    }

    public static void update(){
        if(mIsShake){
            PointF rand=new PointF();
            // Each axis gets a value in [-range, range), and the same offset is copied into all
            // points.
            rand.x = mRange*(2f*(float)Math.random()-1f);
            rand.y = mRange*(2f*(float)Math.random()-1f);
            mShakeTimer--;
            // With frame 3, the first two updates apply random offsets and the third writes zero
            // and stops. Points are never removed from the list.
            if(mShakeTimer<=0){
                rand.x=0f;
                rand.y=0f;
                mIsShake=false;
            }
            for(int i=0;i<mShakeList.size();++i){mShakeList.get(i).set(rand);}
        }
    }
}
