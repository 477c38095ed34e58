/*
 * Tests the setup scene's job palette and the stage palette. The first test drives a whole
 * SceneSetup through touched and proc, showing that a drop over a party slot only takes effect on
 * the next proc. The other tests call the palettes' onTouchDown, onTouchMove and onTouchUp
 * directly. A GL10 proxy records the first vertex x of each draw, so the tests can count draws and
 * check where the held chip is drawn.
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.evsato.dot_ranger_free.Audio.MyBGM;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

/** Dragging a job out of the setup palette, and the chip grid the palettes lay out. */
@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
	/**
	 * One shared event whose own coordinates stay at 0, 0; each palette call gets the position
	 * through its separate x and y arguments.
	 */
	private final MotionEvent EV = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0);

	private FloatBuffer mVertices;
	private final List<Float> mX = new ArrayList<Float>();
	private final GL10 mGL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> {
		if (m.getName().equals("glVertexPointer")) mVertices = (FloatBuffer) a[3];
		// The first float of the vertex buffer is the first vertex's x. One entry per draw gives
		// both the number of chips drawn and where each sits.
		if (m.getName().equals("glDrawArrays")) mX.add(mVertices.get(0));
		return null;
	});

	private static void touch(Scene scene, int action, float x, float y) {
		scene.touched(MotionEvent.obtain(0, 0, action, x, y, 0), x, y);
	}

	@Test
	public void aJobDraggedOntoASlotJoinsThePartyOnTheNextProc() {
		Global.mainActivity = Robolectric.buildActivity(MainActivity.class).get();
		MyBGM.init(RuntimeEnvironment.getApplication());
		MySE.init(RuntimeEnvironment.getApplication());
		// Releasing the static manager empties the party, so member 1 is null until the dropped
		// job is applied.
		PlayerManager.release();
		SceneSetup setup = new SceneSetup();
		setup.init(0);
		setup.proc(0);

		touch(setup, MotionEvent.ACTION_DOWN, 180, 100);	// the monk chip
		touch(setup, MotionEvent.ACTION_MOVE, 120, 420);
		touch(setup, MotionEvent.ACTION_UP, 120, 420);	// over the second slot
		// The drop alone adds nobody; the member only appears once proc(0) has run again.
		assertNull(PlayerManager.getManager().getMember(1));
		setup.proc(0);
		assertEquals(2, PlayerManager.getManager().getMember(1).getStatus().job);

		touch(setup, MotionEvent.ACTION_DOWN, 300, 300);	// no chip: a release over a slot adds nobody
		touch(setup, MotionEvent.ACTION_UP, 200, 420);
		setup.proc(0);
		// A press that started on no chip carries no job, so the release over a slot leaves member
		// 2 empty.
		assertNull(PlayerManager.getManager().getMember(2));
	}

	@Test
	public void aJobIsHeldFromPressUntilReleaseAndFullJobsCannotBeTaken() {
		JobPalette p = new JobPalette(320, 480);
		p.setParam(8, 80, 0.0f, 51.2f, 51.2f);	// as SceneSetup: chips at x 8, 88, 168, 248
		p.reflectParam();
		// Marks job 1 as not available.
		p.setJobActivate(1, false);

		// x 100 falls on the second chip (88 to 139.2), which belongs to job 1, just deactivated,
		// so nothing is held.
		p.onTouchDown(EV, 100, 100);
		assertEquals(-1, p.getSelectedJob());

		p.onTouchDown(EV, 180, 100);
		// x 180 falls on the third chip (168 to 219.2), so job 2 is held.
		assertEquals(2, p.getSelectedJob());
		p.onTouchMove(EV, 200, 450);
		mX.clear();
		p.draw(mGL, new int[T.IMAGE_MAX]);
		assertEquals(5, mX.size());	// four chips and the held copy under the finger
		// The held copy is centred on the finger: 200 minus half of the 51.2 chip width gives
		// 174.4.
		assertEquals(200 - 25.6f, mX.get(4), 0.001f);

		assertEquals("the scene reads it before passing the release on", 2, p.getSelectedIndex());
		p.onTouchUp(EV, 200, 450);
		assertEquals(-1, p.getSelectedJob());
		mX.clear();
		p.draw(mGL, new int[T.IMAGE_MAX]);
		// After the release, only the four palette chips are drawn.
		assertEquals(4, mX.size());
	}

	@Test
	public void stageGridKeepsAllChipsOnScreenAndPicksByRelease() {
		StagePalette p = new StagePalette(320, 480);
		p.setParam(0, 40, 58, 48, 48);
		p.reflectParam();
		Palette.Chip last = p.mChipList[StagePalette.MAX_NUM - 1];
		assertEquals(StagePalette.MAX_NUM, p.mChipList.length);
		// The last chip's far corner still fits inside the 320 by 480 area passed to the
		// constructor.
		assertTrue(last.pos.x + 48 <= 320 && last.pos.y + 48 <= 480);
		assertEquals(0.5f, last.color[0], 0);

		p.onTouchUp(EV, 80 + 10, 40 + 10);	// second chip of the first row
		assertEquals(1, p.getSelectedIndex());
		p.onTouchUp(EV, 70, 10);
		// A release that lands on no chip sets the selection back to -1 instead of keeping the
		// earlier 1.
		assertEquals(-1, p.getSelectedIndex());
	}
}
