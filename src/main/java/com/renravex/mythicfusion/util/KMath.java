/*
 * rDouble returns a uniform double from min (inclusive) to max (exclusive).
 */
package com.renravex.mythicfusion.util;

import java.util.concurrent.ThreadLocalRandom;

public class KMath {
    public static double rDouble(double min, double max) {
        return ThreadLocalRandom.current().nextDouble(min, max);
    }
}
