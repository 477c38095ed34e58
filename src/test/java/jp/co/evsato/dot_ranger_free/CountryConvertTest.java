package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CountryConvertTest {
	private final CountryConvert mCC = new CountryConvert();

	@Test
	public void countryLookupIgnoresCaseAndLimitsTheTestRange() {
		assertEquals(1, mCC.getKokkiNo("jp", false));
		assertEquals(2, mCC.getKokkiNo("US", false));
		assertEquals(0, mCC.getKokkiNo(null, false));
		assertEquals(0, mCC.getKokkiNo("XX", false));
		// GH is number 41: found in the full list, not within the first 36 searched in test mode.
		assertEquals(41, mCC.getKokkiNo("GH", false));
		assertEquals(0, mCC.getKokkiNo("GH", true));
		assertEquals(0, mCC.checkKokkiNo(41));
		assertEquals(35, mCC.checkKokkiNo(35));
	}

	@Test
	public void flagCellsWrapAfterSevenPerRow() {
		assertEquals(4f / 512f, mCC.getKokkiTexU(1), 1e-6f);
		assertEquals(4f / 256f, mCC.getKokkiTexV(1), 1e-6f);
		// Number 9 is the second flag of the second row.
		assertEquals((4f + 72f) / 512f, mCC.getKokkiTexU(9), 1e-6f);
		assertEquals((4f + 48f) / 256f, mCC.getKokkiTexV(9), 1e-6f);
		assertEquals(4f / 512f, mCC.getKokkiTexU(8), 1e-6f);
	}
}
