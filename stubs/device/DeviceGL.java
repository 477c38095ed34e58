// Stand-in for the device's OpenGL ES 1.0 driver (no GPU here): a plain GL10 that hands out texture
// names from glGenTextures, counts draw calls and binds of names not loaded (deleted or never made), and does
// nothing else. Test/run code only.
package device;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public class DeviceGL implements InvocationHandler {
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, this);
	public int mNextTexture = 1;
	public int mDrawCalls;
	public int mBadBinds;
	/** Texture names made and not deleted. **/
	public final Set<Integer> mLive = new HashSet<>();

	@Override
	public Object invoke(Object proxy, Method m, Object[] a) {
		switch (m.getName()) {
		case "glGenTextures":
			for (int i = 0; i < (Integer) a[0]; i++) {
				if (a[1] instanceof int[]) ((int[]) a[1])[(Integer) a[2] + i] = mNextTexture;
				else ((IntBuffer) a[1]).put(mNextTexture);
				mLive.add(mNextTexture++);
			}
			return null;
		case "glDeleteTextures":
			for (int i = 0; i < (Integer) a[0]; i++) {
				mLive.remove(a[1] instanceof int[] ? ((int[]) a[1])[(Integer) a[2] + i] : ((IntBuffer) a[1]).get(i));
			}
			return null;
		case "glBindTexture":
			if (!mLive.contains(a[1])) mBadBinds++;
			return null;
		case "glDrawArrays":
		case "glDrawElements":
			mDrawCalls++;
			return null;
		case "hashCode":
			return System.identityHashCode(proxy);
		case "equals":
			return proxy == a[0];
		case "toString":
			return "DeviceGL";
		}
		Class<?> r = m.getReturnType();
		if (r == int.class) return 0;
		if (r == boolean.class) return false;
		if (r == String.class) return "";
		return null;
	}
}
