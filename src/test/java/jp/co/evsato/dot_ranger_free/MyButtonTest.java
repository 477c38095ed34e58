/*
 * Drives a MyButton through its touched, update, checkAction, clear, touch and toggle calls, and
 * reads which sprite it draws by catching the texture coordinates it hands to a GL10 proxy. The
 * proxy keeps the buffer given to glTexCoordPointer and, on each glDrawArrays, records that
 * buffer's first value. drawnU therefore returns the U coordinate of the first draw. Each sprite
 * has its own U offset, so that one float tells the pressed, normal and locked states apart.
 */
package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Press, drag, lock and toggle of MyButton, and which sprite it shows. */
@RunWith(RobolectricTestRunner.class)
public class MyButtonTest {
	/**
	 * Distinct U offsets for sprites 0, 1 and 2, in the order the constructor's array takes them,
	 * so an exact compare of the first drawn U names the sprite.
	 */
	private static final float NORMAL = 0.125f, PRESSED = 0.25f, LOCKED = 0.5f;

	private FloatBuffer mCoords;
	private final List<Float> mU = new ArrayList<Float>();
	/**
	 * Every GL10 call lands in this handler and returns null, and only the two methods below are
	 * read. Argument 3 of glTexCoordPointer is the coordinate buffer, and glDrawArrays reads it,
	 * so a draw issued before any glTexCoordPointer would find mCoords still null.
	 */
	private final GL10 mGL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> {
		if (m.getName().equals("glTexCoordPointer")) mCoords = (FloatBuffer) a[3];
		if (m.getName().equals("glDrawArrays")) mU.add(mCoords.get(0));
		return null;
	});

	/** 50 x 40 at (100, 100) */
	private static MyButton button() {
		MyButton b = new MyButton(100, 100, 50, 40, 1, new float[] { NORMAL, PRESSED, LOCKED }, new float[] { 0, 0, 0 },
				0.125f, 0.125f, 1, 1, 1, 1);
		b.setIsDraw(true);
		return b;
	}

	private static void touch(MyButton b, int action, float x, float y) {
		b.touched(MotionEvent.obtain(0, 0, action, x, y, 0), x, y);
	}

	private static void tap(MyButton b, float x, float y) {
		touch(b, MotionEvent.ACTION_DOWN, x, y);
		touch(b, MotionEvent.ACTION_UP, x, y);
	}

	private float drawnU(MyButton b) {
		// Clearing first makes get(0) the first draw of this call rather than one left over from
		// an earlier draw.
		mU.clear();
		b.draw(mGL, new int[T.IMAGE_MAX]);
		return mU.get(0);
	}

	@Test
	public void pressFiresOnceAfterUpdateAndLatchesTheToggle() {
		MyButton b = button();
		touch(b, MotionEvent.ACTION_DOWN, 120, 120);
		assertEquals(PRESSED, drawnU(b), 0);
		touch(b, MotionEvent.ACTION_UP, 120, 120);
		assertEquals(NORMAL, drawnU(b), 0);
		// Right after the release, checkAction still reads false; the press only becomes visible
		// once update has run.
		assertFalse("the action waits for update", b.checkAction());
		assertTrue(b.getToggle());

		b.update();
		assertTrue(b.checkAction());
		// A second read after a true one gives false, so checkAction hands out each press once.
		assertFalse(b.checkAction());

		tap(b, 120, 120);
		b.clear();	// drops the press not yet handed out
		b.update();
		assertFalse(b.checkAction());
		// The second tap flipped the toggle back to false, and clear did not undo that flip.
		assertFalse(b.getToggle());
	}

	@Test
	public void leavingTheButtonTurnsThePressIntoADragUntilRelease() {
		MyButton b = button();
		touch(b, MotionEvent.ACTION_DOWN, 120, 120);
		touch(b, MotionEvent.ACTION_MOVE, 120, 300);
		// Moving from y 120 to y 300 leaves the 40-high button that spans y 100 to 140, so the
		// press becomes a drag and the pressed sprite is no longer shown.
		assertTrue(b.getIsDrag());
		assertEquals(NORMAL, drawnU(b), 0);
		touch(b, MotionEvent.ACTION_MOVE, 120, 120);
		assertTrue("coming back stays a drag", b.getIsDrag());
		touch(b, MotionEvent.ACTION_UP, 120, 120);
		assertFalse(b.getIsDrag());
		b.update();
		assertFalse(b.checkAction());
	}

	@Test
	public void lockedButtonShowsSpriteTwoAndIgnoresBothInputs() {
		MyButton b = button();
		b.setIsTouchable(false);
		assertEquals(LOCKED, drawnU(b), 0);
		tap(b, 120, 120);
		b.update();
		assertFalse(b.checkAction());
		// While untouchable, the direct touch(x, y) path is refused as well as the event path.
		assertFalse(b.touch(120, 120));

		b.setIsTouchable(true);
		// (10, 10) lies outside the 50 by 40 area at (100, 100), so it is refused even though the
		// button is touchable.
		assertFalse(b.touch(10, 10));
		assertTrue(b.touch(120, 120));
		assertTrue("touch sets the action without update", b.checkAction());
	}

	@Test
	public void toggleFlipsOnEachPressWithinItsWidenedHitArea() {
		MyButton b = button();
		// In this mode sprite 0 shows while the toggle is on and sprite 1 while it is off, as the
		// asserts on either side of the tap show.
		b.setButtonType(1);
		b.setToggle(true);
		assertEquals(NORMAL, drawnU(b), 0);	// on
		tap(b, 120, 120);
		b.update();
		assertTrue(b.checkAction());
		assertFalse(b.getToggle());
		assertEquals(PRESSED, drawnU(b), 0);	// off

		tap(b, 85, 120);	// left of the image
		assertFalse(b.getToggle());
		// x 85 lies 15 left of the button's left edge at 100. Widening the hit area 20 to the left
		// moves that edge to 80, which takes the same tap in.
		b.setHitRect(-20, 0, 0, 0);
		tap(b, 85, 120);
		assertTrue(b.getToggle());
	}
}
