/*
 * Calls Util's static conversions directly, with no Android runtime, and pins each one to known
 * values. A negative input gives -1 for the three to-gems conversions, an empty string for
 * gems-to-time and 0.0 for gems-to-cash. Zero gives zero, or its all-zero time text. Some cases
 * check a relation instead of a fixed number.
 */
package vn.velnenor.cocgemcalculator;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The conversion rules the calculators rest on, one test a conversion over its branches.
 */
public class UtilTest {
    @Test
    public void goldOrElixirToGems() {
        assertEquals(-1, Util.doCalcElixirToGems(-5));
        assertEquals(0, Util.doCalcElixirToGems(0));
        assertEquals(1, Util.doCalcElixirToGems(100));
        assertEquals(13, Util.doCalcElixirToGems(5000));
        assertEquals(177, Util.doCalcElixirToGems(200000));
        // Just over one million elixir costs 600 gems.
        assertEquals(600, Util.doCalcElixirToGems(1000001));
        assertEquals(6600, Util.doCalcElixirToGems(21000000));
    }

    @Test
    public void darkElixirToGems() {
        assertEquals(-1, Util.doCalcDarkElixirToGems(-1));
        assertEquals(0, Util.doCalcDarkElixirToGems(0));
        assertEquals(1, Util.doCalcDarkElixirToGems(1));
        assertEquals(15, Util.doCalcDarkElixirToGems(50));
        assertEquals(1681, Util.doCalcDarkElixirToGems(50000));
        // 20,000,000 dark elixir costs exactly twice as many gems as 10,000,000.
        assertEquals(2 * Util.doCalcDarkElixirToGems(10000000), Util.doCalcDarkElixirToGems(20000000));
    }

    @Test
    public void timeToGems() {
        assertEquals(-1, Util.doCalcTimeToGems(-60));
        assertEquals(0, Util.doCalcTimeToGems(0));
        assertEquals(1, Util.doCalcTimeToGems(60));
        assertEquals(30, Util.doCalcTimeToGems(7200));
        assertEquals(272, Util.doCalcTimeToGems(95400));
        // 14 days is 1,209,600 seconds; one more minute past that adds exactly one gem.
        assertEquals(1 + Util.doCalcTimeToGems(14 * 24 * 3600), Util.doCalcTimeToGems(14 * 24 * 3600 + 60));
    }

    @Test
    public void gemsToTime() {
        assertEquals("", Util.calcGemsToTime(-1));
        assertEquals("0d 0h 0m 0s", Util.calcGemsToTime(0));
        assertEquals("0d 0h 4m 5s", Util.calcGemsToTime(1));
        assertEquals("0d 0h 31m 59s", Util.calcGemsToTime(10));
        assertEquals("0d 8h 45m 44s", Util.calcGemsToTime(100));
        assertEquals("7d 0h 4m 59s", Util.calcGemsToTime(1000));
    }

    @Test
    public void gemsToDollarsTakesWholePacks() {
        // A delta of 0 demands an exact 0.0 for negative and zero input.
        assertEquals(0.0, Util.doCalcGemToCash(-10), 0);
        assertEquals(0.0, Util.doCalcGemToCash(0), 0);
        assertEquals(4.99, Util.doCalcGemToCash(100), 1e-9);
        // The price is a double sum, 24.979999999999997 as seen in MainScreenTest, so it is
        // compared within 1e-9.
        assertEquals(24.98, Util.doCalcGemToCash(3000), 1e-9);
        // 30,000 gems are priced as a sum of whole packs: two at 99.99, one at 9.99 and two at
        // 4.99.
        assertEquals(99.99 + 99.99 + 9.99 + 4.99 + 4.99, Util.doCalcGemToCash(30000), 1e-9);
    }
}
