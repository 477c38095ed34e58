/*
 * Drives ActorTask, GraphicUtil, TextureManager and DinamicText against proxied GL10 objects and
 * compares the shared mLog with the expected sequence of texture names and drawn quads. The proxy
 * hands out rising texture names from mNextName and logs deletions. For each glDrawArrays it
 * records the first x of the last vertex buffer and, while texturing is on, the first u of the
 * last coordinate buffer. setUp empties the actor and effect lists so actors left by one test
 * never draw in another.
 */
package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.evsato.dot_ranger_free.Effect.EffectImpact;
import jp.co.evsato.dot_ranger_free.Effect.EffectManager;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;

/** Actor order, texture life cycle, number layout and text textures, through a GL10 that records its calls. */
@RunWith(RobolectricTestRunner.class)
public class CoreGraphicsTest {
	/** "gen n", "del n", "quad x u" in call order */
	private final List<String> mLog = new ArrayList<String>();
	private int mNextName = 1;

	/**
	 * Each call builds an independent proxy, which the tests use as a fresh GL context; mLog and
	 * mNextName are shared across proxies, so names keep rising from one context to the next.
	 */
	private GL10 newGL() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (p, m, a) -> {
			switch (m.getName()) {
			// Writes the next name into the caller's array at the given offset, as the real call
			// fills its output array, and logs it.
			case "glGenTextures": ((int[]) a[1])[(Integer) a[2]] = mNextName; mLog.add("gen " + mNextName++); break;
			case "glDeleteTextures": mLog.add("del " + ((int[]) a[1])[(Integer) a[2]]); break;
			case "glVertexPointer": mVertices = (FloatBuffer) a[3]; break;
			case "glTexCoordPointer": mCoords = (FloatBuffer) a[3]; break;
			// Turning off GL_TEXTURE_2D forgets the coordinate buffer, so an untextured quad logs
			// only its x.
			case "glDisable": if ((Integer) a[0] == GL10.GL_TEXTURE_2D) mCoords = null; break;
			// Only element 0 of each buffer is read, so a quad is known by its first vertex x and
			// first texture u.
			case "glDrawArrays": mLog.add("quad " + mVertices.get(0) + (mCoords == null ? "" : " " + mCoords.get(0))); break;
			}
			return null;
		});
	}
	private FloatBuffer mVertices, mCoords;

	/**
	 * Logs its name when drawn, so the draw order shows in mLog; the one named gone removes itself
	 * from ActorTask on its first update.
	 */
	private class TestActor extends Actor {
		final String mName;
		TestActor(String name, float z) { mName = name; mPosZ = z; }
		@Override public void update() { if (mName.equals("gone")) ActorTask.delete(this); }
		@Override public void draw(GL10 gl, int[] textures) { mLog.add(mName); }
	}

	@Before
	public void setUp() {
		ActorTask.clear();
		EffectManager.clear();
	}

	@Test
	public void actorsDrawFarthestFirstAndLeaveAfterListCheck() {
		GL10 gl = newGL();
		new EffectImpact(100, 100, 32);	// z 480, registers itself
		ActorTask.add(new TestActor("near", 0));
		ActorTask.add(new TestActor("gone", 100));
		ActorTask.draw(gl, new int[T.IMAGE_MAX]);
		assertTrue("adds wait for listCheck", mLog.isEmpty());

		ActorTask.listCheck();
		ActorTask.draw(gl, new int[T.IMAGE_MAX]);
		// Drawn in falling z: the impact at 480, then gone at 100, then near at 0; the impact's x
		// of 84 is its centre 100 less half its size 32.
		assertEquals(Arrays.asList("quad 84.0 0.0", "gone", "near"), mLog);

		mLog.clear();
		// "gone" deletes itself on its first update, EffectImpact on its 32nd
		for (int i = 0; i < 32; i++) ActorTask.update();
		ActorTask.listCheck();
		ActorTask.draw(gl, new int[T.IMAGE_MAX]);
		// Only near is left once listCheck has removed both deleted actors.
		assertEquals(Arrays.asList("near"), mLog);
	}

	@Test
	public void texturesAreDeletedByDrawableIdOfTheirContext() {
		GL10 gl = newGL();
		Resources res = RuntimeEnvironment.getApplication().getResources();
		int first = GraphicUtil.loadTexture(gl, res, R.drawable.fighter, GL10.GL_NEAREST);
		int second = GraphicUtil.loadTexture(gl, res, R.drawable.fighter, GL10.GL_NEAREST);
		// Loading the same drawable twice yields two distinct names.
		assertNotEquals(first, second);

		TextureManager.deleteTexture(gl, R.drawable.fighter);	// the latest load of the id
		TextureManager.deleteTexture(gl, R.drawable.fighter);	// already gone
		TextureManager.deleteTexture(gl, R.drawable.ipl);		// never loaded
		// Only the second name is deleted: the manager keeps the latest name per drawable id and
		// forgets it once deleted.
		assertEquals(Arrays.asList("gen " + first, "gen " + second, "del " + second), mLog);

		GraphicUtil.loadTexture(gl, res, R.drawable.ipl, GL10.GL_LINEAR);
		mLog.clear();
		TextureManager.deleteTexture(newGL(), R.drawable.ipl);	// a new context: the old name is not its own
		assertTrue(mLog.isEmpty());
	}

	@Test
	public void numbersEndAtTheirFieldEndAndAreCapped() {
		GL10 gl = newGL();
		int[] tex = new int[T.IMAGE_MAX];
		// Four cells of 16 px from x 100, the -1 narrowing each step to 15 px; u is the digit over
		// 16, so 4 gives 0.25 and 2 gives 0.125.
		GraphicUtil.drawNumbers(gl, 100, 0, 16, 24, tex, 42, 4, GraphicUtil.Alignment.RIGHT, -1, 1, 1, 1, 1, 1);
		// 1234 has four digits but the field holds three, so 999 is drawn from x 0 in steps of 8,
		// each 9 at u 0.5625.
		GraphicUtil.drawNumbers(gl, 0, 0, 8, 16, tex, 1234, 3, GraphicUtil.Alignment.RIGHT, 0, 1, 1, 1, 1, 4);
		assertEquals(Arrays.asList(
				"quad 130.0 0.25", "quad 145.0 0.125",	// the last cell ends at the field end, 100 + 4 * 15 + 1
				"quad 0.0 0.5625", "quad 8.0 0.5625", "quad 16.0 0.5625"), mLog);	// 999, the most 3 digits show
	}

	@Test
	public void textIsRenderedOnceAndAgainInANewContext() {
		GL10 gl = newGL();
		DinamicText dt = new DinamicText(T.Text.SCORE);
		dt.draw(gl, 0, 0, "SCORE", 16, Color.BLACK, Paint.Style.FILL);
		dt.draw(gl, 0, 0, "SCORE", 16, Color.BLACK, Paint.Style.FILL);
		dt.draw(gl, 0, 0, "SCORE 1", 16, Color.BLACK, Paint.Style.FILL);
		// The first draw makes a texture, the same string reuses it, and a changed string deletes
		// the old name before making a new one.
		assertEquals(Arrays.asList("gen 1", "quad 0.0 0.0", "quad 0.0 0.0", "del 1", "gen 2", "quad 0.0 0.0"), mLog);

		// a lost context comes with a new GL10: the old name is never deleted
		mLog.clear();
		GL10 gl2 = newGL();
		dt.draw(gl2, 0, 0, "SCORE 1", 16, Color.BLACK, Paint.Style.FILL);
		// The repeat draw on gl2 reuses name 3, so the cache now belongs to the newer context.
		dt.draw(gl2, 0, 0, "SCORE 1", 16, Color.BLACK, Paint.Style.FILL);
		assertEquals(Arrays.asList("gen 3", "quad 0.0 0.0", "quad 0.0 0.0"), mLog);
	}
}
