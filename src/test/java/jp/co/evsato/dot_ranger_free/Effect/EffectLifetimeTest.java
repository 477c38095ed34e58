/*
 * Checks effect lifetimes through EffectManager and ActorTask, counting draw calls with a GL10
 * proxy that counts only glDrawArrays. live lists the registered effects through
 * EffectManager.collect, drawnQuads runs a full ActorTask draw, and frames ages every effect by
 * one update per frame. setUp clears both managers so no effect outlives its test.
 */
package jp.co.evsato.dot_ranger_free.Effect;

import static org.junit.Assert.*;

import android.graphics.PointF;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.T;

/** Effects register themselves, are drawn by ActorTask, age once per frame and leave when done. */
@RunWith(RobolectricTestRunner.class)
public class EffectLifetimeTest {
	private int mQuads;
	private final GL10 mGL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(p, m, a) -> { if (m.getName().equals("glDrawArrays")) mQuads++; return null; });

	private static List<Actor> live() {
		List<Actor> list = new ArrayList<Actor>();
		EffectManager.collect(list);
		return list;
	}

	private int drawnQuads() {
		mQuads = 0;
		ActorTask.startDraw();
		ActorTask.draw(mGL, new int[T.IMAGE_MAX]);
		return mQuads;
	}

	private static void frames(int n) {
		for (int i = 0; i < n; i++) EffectManager.update();
	}

	@Before
	public void setUp() {
		ActorTask.clear();
		EffectManager.clear();
	}

	@Test
	public void smokeRegistersItselfIsDrawnAndLeavesAfterItsLastFrame() {
		EffTrapSmoke smoke = new EffTrapSmoke(100, 200);	// 14 cells of 4 frames, played once
		assertEquals(Arrays.asList(smoke), live());
		assertEquals(1, drawnQuads());

		frames(5);
		assertEquals(2, smoke.mSpriteNum);	// frame 5 is in the second cell
		frames(51);
		assertTrue("still playing through frame 56", smoke.mInfo.isPlay);
		assertEquals(56, smoke.mInfo.frame);
		assertEquals(14, smoke.mSpriteNum);

		// Frame 57 passes the last of 14 cells of 4 frames, which end at 56, so playback stops,
		// the smoke leaves the list and nothing is drawn.
		frames(1);
		assertFalse(smoke.mInfo.isPlay);
		assertTrue(live().isEmpty());
		assertEquals(0, drawnQuads());
	}

	@Test
	public void effectsBornInAnUpdateJoinAtOnceAndStartNextFrame() {
		EffCollision blow = new EffCollision(0, 0, 0);
		frames(3);
		assertEquals(1, live().size());
		frames(1);	// frame 4 spawns the counter-rotating ring
		List<Actor> list = live();
		assertEquals(2, list.size());
		// The ring joins the list in the update that spawned it but has not aged yet, so its frame
		// is 0.
		assertEquals(0, ((Effect) list.get(1)).mInfo.frame);

		EffectManager.clear();
		assertTrue(live().isEmpty());
		// clear removes effects without updating them, so the collision stays at frame 4.
		assertEquals(4, blow.mInfo.frame);
	}

	@Test
	public void jetReleasesThreePuffsAlongItsUpAndEndsAfterTheLast() {
		EffJetManage jet = new EffJetManage(new PointF(100, 100), 0);
		frames(1);
		// Index 0 of the list is the jet itself, so index 1 is its first puff.
		EffExplotion first = (EffExplotion) live().get(1);
		assertEquals(97.0f, first.getPos().y, 0.001f);	// pushed 3 px up at angle 0
		frames(8);
		assertEquals(4, live().size());	// puffs at frames 1, 5 and 9

		frames(31);	// the last puff's 31st update ends it; the manager sees that next frame
		assertEquals(Arrays.asList(jet), live());
		frames(1);
		assertTrue(live().isEmpty());
	}
}
