/*
 * Reflects over every nested class of R except styleable and compares each static int field with
 * the id that Resources.getIdentifier resolves for the same name and type in the package.
 * Mismatches are collected, so a single failing assertion lists all of them. A second test checks
 * string-array lengths against the largest index their readers use.
 */
package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Guards the tracked R.java: every id it names must be the id aapt gave that resource in the apk. */
@RunWith(RobolectricTestRunner.class)
public class RIdsMatchApkTest {
	@Test
	public void trackedRMatchesResourceApk() throws Exception {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		List<String> bad = new ArrayList<String>();
		int checked = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			// The int fields of styleable are positions into its attribute arrays, not resource
			// ids, so getIdentifier cannot resolve them; one of its entries is checked at the end
			// instead.
			if (type.getSimpleName().equals("styleable")) continue;
			for (Field f : type.getDeclaredFields()) {
				// Only static int fields carry ids; any other field is passed over.
				if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
				int tracked = f.getInt(null);
				// getIdentifier returns 0 for a name it cannot find, so a resource missing from
				// the apk shows up as apk=0x0.
				int actual = res.getIdentifier(f.getName(), type.getSimpleName(), "jp.co.evsato.dot_ranger_free");
				checked++;
				if (tracked != actual) bad.add(type.getSimpleName() + "/" + f.getName() + " tracked=0x"
						+ Integer.toHexString(tracked) + " apk=0x" + Integer.toHexString(actual));
			}
		}
		// A lower bound on the count keeps a loop that compared almost nothing from passing
		// without checking anything.
		assertTrue("checked " + checked, checked > 400);
		assertEquals("R ids differ from the apk: " + bad, 0, bad.size());
		// The position named by the backgroundColor index inside the AdView styleable array must
		// hold the backgroundColor attribute's id.
		assertEquals(R.attr.backgroundColor, R.styleable.com_admob_android_ads_AdView[R.styleable.com_admob_android_ads_AdView_backgroundColor]);
	}

	@Test
	public void arraysHoldAnEntryForEveryIndexTheirReadersUse() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		// Ranking reads country_name[kokki - 1]; the last country's number is the list's length.
		assertEquals(new CountryConvert().getKokkiNo("PA", false), res.getStringArray(R.array.country_name).length);
		// Log reads ENEMY_NAME[floor][No % 100 - 1] (waves up to 34) and ABILITY[bit] for 21 bits.
		for (int id : new int[] { R.array.enemy_name_1, R.array.enemy_name_2, R.array.enemy_name_3, R.array.enemy_name_4 }) {
			assertEquals(34, res.getStringArray(id).length);
		}
		assertEquals(21, res.getStringArray(R.array.Ability).length);
		assertEquals(5, res.getStringArray(R.array.exitAlertDialog).length);
	}
}
