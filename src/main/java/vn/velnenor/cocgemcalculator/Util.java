/*
 * Holds static conversions between game resources, waiting time, gems and purchase price. The
 * three doCalc...ToGems methods share one scheme. An amount up to the first break point costs the
 * first gem value, and amounts between break points are interpolated linearly with integer
 * division. Amounts above a cap are split into whole caps plus a remainder through recursion.
 * calcGemsToTime works the time scale backwards, doCalcGemToCash greedily sums pack prices, and
 * each method catches any Exception and returns what it had so far.
 */
package vn.velnenor.cocgemcalculator;

public class Util {
    /**
     * Dark elixir amounts up to the 10,000,000 cap past 100,000 keep the last segment's slope of
     * 90,000 / 2400 = 37 per gem, so 100,000 gives 600 + 90,000 / 37 = 3032.
     */
    public static int doCalcDarkElixirToGems(int resources) {
        int gem = 0;
        try {
            final int r0 = 1, r1 = 10, r2 = 100, r3 = 1000, r4 = 10000, r5 = 100000;
            final int g0 = 1, g1 = 5, g2 = 25, g3 = 125, g4 = 600, g5 = 3000;
            final int storageMax = 10000000;

            final int ranges[] = {r0, r1, r2, r3, r4, r5};
            final int gems[] = {g0, g1, g2, g3, g4, g5};

            if (resources < 0) {
                return -1;
            } else if (resources == 0) {
                return 0;
            } else if (resources > ranges[0]) {
                // The loop stops before the last break point, which the block after it handles
                // along with everything up to the cap.
                for (int i = 1; i < ranges.length - 1; i++) {
                    if (resources <= ranges[i]) {
                        // Every operand is an int, so the step size and the quotient are both
                        // truncated before the double, and Math.round has nothing left to round.
                        double y = gems[i - 1] + ((resources - ranges[i - 1]) / ((ranges[i] - ranges[i - 1]) / (gems[i] - gems[i - 1])));
                        gem = (int) Math.round(y);
                        return gem;
                    }
                }
                if (resources <= storageMax) {
                    double y = gems[gems.length - 2] + ((resources - ranges[ranges.length - 2]) / ((ranges[ranges.length - 1] - ranges[ranges.length - 2]) / (gems[gems.length - 1] - gems[gems.length - 2])));
                    gem = (int) Math.round(y);
                } else {
                    // Whole caps are priced at the cap's cost and added to the remainder's cost; a
                    // remainder of 0 adds 0.
                    gem = (int) (doCalcDarkElixirToGems(resources % storageMax) + Math.floor(resources / storageMax) * doCalcDarkElixirToGems(storageMax));
                }
            } else {
                // Reached only for an input of 1, the first break point.
                gem = gems[0];
            }

            return gem;
        } catch (Exception ex) {
        }
        // Reached only after an exception; gem then holds 0 or the value last assigned.
        return gem;
    }

    /**
     * tinh Gem to gold and elixir
     *
     * @param resources gold or elixir
     * @return number of gems
     */
    public static int doCalcElixirToGems(int resources) {
        int gem = 0;
        try {
            final int r0 = 100, r1 = 1000, r2 = 10000, r3 = 100000, r4 = 1000000, r5 = 10000000;
            final int g0 = 1, g1 = 5, g2 = 25, g3 = 125, g4 = 600, g5 = 3000;
            final int storageMax = 10000000;

            final int ranges[] = {r0, r1, r2, r3, r4, r5};
            final int gems[] = {g0, g1, g2, g3, g4, g5};

            if (resources < 0) {
                return -1;
            } else if (resources == 0) {
                return 0;
            }
            // resources > 100
            else if (resources > ranges[0]) {
                // r[i-1] < r < ri && g[i-1] < g < gi
                for (int i = 1; i < ranges.length - 1; i++) {
                    if (resources <= ranges[i]) {
                        // Example: 550 gives 1 + 450 / (900 / 4) = 1 + 450 / 225 = 3.
                        double y = gems[i - 1] + ((resources - ranges[i - 1]) / ((ranges[i] - ranges[i - 1]) / (gems[i] - gems[i - 1])));
                        gem = (int) Math.round(y);
                        return gem;
                    }
                }
                // Covers 1,000,001 to 10,000,000 with a step of 9,000,000 / 2400 = 3750, so the
                // cap itself gives exactly 3000.
                if (resources <= storageMax) {
                    double y = gems[gems.length - 2] + ((resources - ranges[ranges.length - 2]) / ((ranges[ranges.length - 1] - ranges[ranges.length - 2]) / (gems[gems.length - 1] - gems[gems.length - 2])));
                    gem = (int) Math.round(y);
                }
                // resources > storageMax
                else {
                    // Example: 21,000,000 is 2 × 10,000,000 + 1,000,000, which gives 2 × 3000 +
                    // 600 = 6600 gems.
                    gem = (int) (doCalcElixirToGems(resources % storageMax) + Math.floor(resources / storageMax) * doCalcElixirToGems(storageMax));
                }
            } else {
                // Every amount from 1 to 100 costs the first value, 1 gem.
                gem = gems[0];
            }

            return gem;
        } catch (Exception ex) {
        }
        return gem;
    }

    /**
     * Break points are a minute, an hour, a day and a week, with a 14-day cap; any time up to 60 s
     * costs 1 gem.
     */
    public static int doCalcTimeToGems(int seconds) {
        int g = 0;
        try {
            final int t0 = 60, t1 = 60 * 60, t2 = 24 * 60 * 60, t3 = 7 * 24 * 60 * 60;
            final int g0 = 1, g1 = 20, g2 = 260, g3 = 1000;
            final int max_time = 14 * 24 * 3600;

            final int times[] = {t0, t1, t2, t3};
            final int gems[] = {g0, g1, g2, g3};


            if (seconds < 0) {
                return -1;
            } else if (seconds == 0) {
                return 0;
            } else if (seconds > t0) {
                for (int i = 1; i < times.length - 1; i++) {
                    if (seconds <= times[i]) {
                        // Steps are 3540 / 19 = 186 s per gem below an hour and 82,800 / 240 = 345
                        // below a day; for example, 7200 s gives 20 + 3600 / 345 = 30.
                        double y = gems[i - 1] + ((seconds - times[i - 1]) / ((times[i] - times[i - 1]) / (gems[i] - gems[i - 1])));
                        g = (int) Math.round(y);
                        return g;
                    }
                }
                // Past one day, up to 14 days, the week segment's slope of 518,400 / 740 = 700 s
                // per gem is used, and it extends beyond the week point.
                if (seconds <= max_time) {
                    double y = gems[gems.length - 2] + ((seconds - times[times.length - 2]) / ((times[times.length - 1] - times[times.length - 2]) / (gems[gems.length - 1] - gems[gems.length - 2])));
                    g = (int) Math.round(y);
                } else {
                    // Whole 14-day blocks cost 1864 gems each (260 + 1,123,200 / 700), and the
                    // cost of the remainder is added to them.
                    g = (int) (doCalcTimeToGems(seconds % max_time) + Math.floor(seconds / max_time) * doCalcTimeToGems(max_time));
                }
            } else {
                g = gems[0];
            }

            return g;
        } catch (Exception ex) {
        }
        return g;
    }


    /**
     * Scans from the largest pack down and buys pack i once the count exceeds twice the next
     * smaller pack, otherwise the smallest pack, then recurses on what is left; a count of zero or
     * below costs nothing. 1000 gems gives 4.99 + 4.99 = 9.98, while 1001 gives a single 9.99.
     */
    public static double doCalcGemToCash(int gemsinput) {
        double totalprice = 0;
        // Tra cuu gia tri
        try {
            final double price_Google[] = {4.99, 9.99, 19.99, 49.99, 99.99};
            final int gems_Google[] = {500, 1200, 2500, 6500, 14000};
            if (gemsinput > 0) {
                for (int i = gems_Google.length - 1; i > 0; i--) {
                    if (gemsinput > gems_Google[i - 1] * 2) {
                        return price_Google[i] + doCalcGemToCash(gemsinput - gems_Google[i]);
                    }
                }
                return price_Google[0] + doCalcGemToCash(gemsinput - gems_Google[0]);
            }
            return totalprice;
        } catch (Exception ex) {
        }
        return totalprice;
    }

    /**
     * Each branch finds the first second costing gems + 1 on doCalcTimeToGems's slopes and steps
     * back one second. For example, 2 gems gives 60 + 2 × 186 − 1 = 431 s, and 432 s would cost 3.
     */
    public static String calcGemsToTime(int gems) {
        String result = "NULL";
        try {
            final int timerange[] = {60, 3600, 86400, 604800};
            final int gemsrange[] = {1, 20, 260, 1000};
            double second = 0.0;
            if (gems < 0) {
                return "";
            } else if (gems == 0) {
                second = 0;
            } else if (gems <= gemsrange[0]) {
                // One gem always maps to 245 s, shown as "0d 0h 4m 5s"; 246 s costs 2.
                second = 245;
            } else if (gems + 1 <= gemsrange[1]) {
                // Ints throughout, so Math.ceil receives a whole number and the − 1 is the only
                // adjustment; this branch covers 2 to 19 gems.
                second = Math.ceil(timerange[0] + ((gems + 1 - gemsrange[0]) * ((timerange[1] - timerange[0]) / (gemsrange[1] - gemsrange[0])))) - 1;
            } else if (gems + 1 <= gemsrange[2]) {
                // Covers 20 to 259 gems at 345 s per gem; 20 gems gives 3600 + 345 − 1 = 3944 s.
                second = Math.ceil(timerange[1] + ((gems + 1 - gemsrange[1]) * ((timerange[2] - timerange[1]) / (gemsrange[2] - gemsrange[1])))) - 1;
            } else {
                // From 260 gems on, 700 s per gem; the 1L makes the product long, so large counts
                // do not wrap. 272 gems gives 86,400 + 13 × 700 − 1 = 95,499 s.
                second = Math.ceil(timerange[2] + ((gems + 1L - gemsrange[2]) * ((timerange[3] - timerange[2]) / (gemsrange[3] - gemsrange[2])))) - 1;
            }

            // Splits the seconds into days, hours, minutes and seconds; 95,499 becomes 1d 2h 31m
            // 39s.
            double day = Math.floor(second / 86400);
            second = second % 86400;
            double hour = Math.floor(second / 3600);
            second = second % 3600;
            double minute = Math.floor(second / 60);
            second = second % 60;

            result = (int) day + "d " + (int) hour + "h " + (int) minute + "m " + (int) (second) + "s";
            return result;
        } catch (Exception ex) {
        }
        // Reached only after an exception, in which case it returns the initial "NULL" text.
        return result;
    }
}
