// Stand-in for the phone: a Robolectric runner that launches MainActivity, plays the GL thread (the app's
// renderer with the DeviceGL stand-in, one frame per game step) and the touchscreen (taps, drags, keys from a
// script), and prints each scene change, dialog and started intent. Test/run code only.
//   mvn -o -q test -Dtest=Device -Dsurefire.failIfNoSpecifiedTests=false -Dscript=stubs/device/start.txt
// Script lines: tap X Y | drag X1 Y1 X2 Y2 | key BACK|MENU|<code> | wait N | expect <Scene>|finished |
// button POSITIVE|NEUTRAL|NEGATIVE (latest alert dialog) | # comment. Coordinates are the game's 320x480.
// -Dscreen=480x800 plays a 480x800 screen (default 320x480).
package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import jp.co.evsato.dot_ranger_free.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Device {
	private static final int EXPECT_FRAMES = 30 * 60;
	public static ActivityController<MainActivity> sController;
	public static MainActivity sActivity;
	public static DeviceGL sGL;
	public static int sWidth = 320, sHeight = 480;
	public static int sFrame;
	public static boolean sQuiet;
	public static final List<String> sIntents = new ArrayList<>();
	private static Object sThread;
	private static GLSurfaceView.Renderer sRenderer;
	private static Method sStep;
	private static String sScene;
	private static Dialog sDialog;
	private static boolean sDialogShowing, sFinished;
	private static long sDownTime;

	/** Runs the script named by -Dscript. */
	@Test
	public void run() throws Exception {
		String script = System.getProperty("script");
		Assume.assumeTrue("no -Dscript given", script != null && !script.isEmpty());
		sQuiet = false;
		start();
		for (String line : Files.readAllLines(Paths.get(script))) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			System.out.println("> " + line);
			String[] a = line.split("\\s+");
			switch (a[0]) {
			case "tap": tap(f(a[1]), f(a[2])); break;
			case "drag": drag(f(a[1]), f(a[2]), f(a[3]), f(a[4])); break;
			case "key": key(keyCode(a[1])); break;
			case "wait":
				// at the device's pace, so that requests on the network thread can finish meanwhile
				for (int i = Integer.parseInt(a[1]); i > 0; i--) { frame(); Thread.sleep(33); }
				break;
			case "expect": expect(a[1]); break;
			case "button": button(a[1]); break;
			default: throw new IllegalArgumentException("unknown script line: " + line);
			}
		}
		stop();
	}

	private static float f(String s) {
		return Float.parseFloat(s);
	}

	private static int keyCode(String s) {
		int code = KeyEvent.keyCodeFromString(s.startsWith("KEYCODE_") ? s : "KEYCODE_" + s);
		return code != KeyEvent.KEYCODE_UNKNOWN ? code : Integer.parseInt(s);
	}

	/** Launches MainActivity and creates the GL surface. */
	public static void start() throws Exception {
		String screen = System.getProperty("screen", "320x480");
		sWidth = Integer.parseInt(screen.split("x")[0]);
		sHeight = Integer.parseInt(screen.split("x")[1]);
		// 320x480 at mdpi, 480x800 at hdpi
		RuntimeEnvironment.setQualifiers(sWidth == 320 ? "w320dp-h480dp-mdpi" : "w320dp-h533dp-hdpi");
		sIntents.clear();
		sFrame = 0;
		sScene = null;
		sDialog = null;
		sDialogShowing = sFinished = false;
		sController = Robolectric.buildActivity(MainActivity.class).setup();
		sActivity = sController.get();
		sThread = field(sActivity, "mGameThread");
		sRenderer = (GLSurfaceView.Renderer) field(sActivity, "mRenderer");
		// the runner plays the frames itself: the game thread's own loop is stopped
		sThread.getClass().getMethod("quit").invoke(sThread);
		((Thread) sThread).interrupt();
		((Thread) sThread).join(1000);
		sStep = sThread.getClass().getDeclaredMethod("frame");
		sStep.setAccessible(true);
		sGL = new DeviceGL();
		sRenderer.onSurfaceCreated(sGL.gl, null);
		sRenderer.onSurfaceChanged(sGL.gl, sWidth, sHeight);
		report();
	}

	/** Pauses and destroys the activity. */
	public static void stop() {
		if (sController != null) {
			print("end: " + sGL.mDrawCalls + " draw calls, " + sGL.mLive.size() + " textures loaded");
			sController.pause().stop().destroy();
			idle();
		}
		sController = null;
	}

	/** A field of o or of its superclasses, whatever its access. */
	public static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One frame: a game step, the GL thread's draw, then the UI thread's queue. */
	public static void frame() {
		try {
			sStep.invoke(sThread);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
		}
		sRenderer.onDrawFrame(sGL.gl);
		shadowOf(Looper.getMainLooper()).idleFor(33, TimeUnit.MILLISECONDS);
		sFrame++;
		report();
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	/** Class name of the current scene. */
	public static String scene() {
		try {
			return field(sThread, "mScene").getClass().getSimpleName();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static boolean finished() {
		return sActivity.isFinishing();
	}

	private static void print(String s) {
		if (!sQuiet) System.out.println("[frame " + sFrame + "] " + s);
	}

	private static void report() {
		String s = scene();
		if (!s.equals(sScene)) print("scene " + s);
		sScene = s;
		Dialog d = ShadowDialog.getLatestDialog();
		boolean showing = d != null && d.isShowing();
		if (d != sDialog && showing || d == sDialog && showing && !sDialogShowing) {
			String text = d.getClass().getSimpleName();
			if (d instanceof AlertDialog) {
				text += " \"" + shadowOf((AlertDialog) d).getTitle() + "\" \"" + shadowOf((AlertDialog) d).getMessage() + "\"";
			}
			print("dialog " + text);
		} else if (d == sDialog && !showing && sDialogShowing) {
			print("dialog closed");
		}
		sDialog = d;
		sDialogShowing = showing;
		Intent i;
		while ((i = shadowOf(sActivity).getNextStartedActivity()) != null) {
			String text = i.getAction() + " " + i.getData();
			sIntents.add(text);
			print("intent " + text);
		}
		if (sActivity.isFinishing() && !sFinished) print("finished");
		sFinished = sActivity.isFinishing();
	}

	/** Runs frames until the scene (or "finished") is reached. */
	public static void expect(String what) {
		for (int i = 0; i < EXPECT_FRAMES; i++) {
			if (what.equals("finished") ? finished() : what.equals(scene())) return;
			frame();
		}
		throw new AssertionError("expected " + what + ", still " + scene() + " at frame " + sFrame);
	}

	private static void touch(int action, float x, float y) {
		// the game's 320x480 onto the screen
		View v = sActivity.findViewById(android.R.id.content);
		int w = v.getWidth() > 0 ? v.getWidth() : sWidth, h = v.getHeight() > 0 ? v.getHeight() : sHeight;
		MotionEvent e = MotionEvent.obtain(sDownTime, SystemClock.uptimeMillis(), action, x * w / 320f, y * h / 480f, 0);
		sActivity.dispatchTouchEvent(e);
		e.recycle();
		idle();
	}

	public static void tap(float x, float y) {
		sDownTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** Presses at (x1, y1), moves to (x2, y2) over ten frames and releases. */
	public static void drag(float x1, float y1, float x2, float y2) {
		sDownTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(2);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(2);
	}

	public static void key(int code) {
		sActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		sActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		idle();
		frames(2);
	}

	/** Presses a button of the latest alert dialog. */
	public static void button(String which) {
		int b = which.equals("POSITIVE") ? AlertDialog.BUTTON_POSITIVE
				: which.equals("NEUTRAL") ? AlertDialog.BUTTON_NEUTRAL : AlertDialog.BUTTON_NEGATIVE;
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(b).performClick();
		idle();
		frames(2);
	}

	public static Activity activity() {
		return sActivity;
	}
}
