/*
 * Pins how three enums turn input into constants: StatsVariation by exact label, ThemeType by text
 * regardless of case, and BMIVariation by the band a value falls in.
 */
package com.pridedex.ifasting.data.enums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EnumParsingTest {

    @Test
    public void statsVariationMatchesOnlyExactLabels() {
        // Only the displayed labels match; the constant's own name and null both give null.
        assertEquals(StatsVariation.WEEKLY, StatsVariation.convertStringToEnum("周"));
        assertEquals(StatsVariation.MONTHLY, StatsVariation.convertStringToEnum("月"));
        assertEquals(StatsVariation.YEARLY, StatsVariation.convertStringToEnum("年"));
        assertEquals(StatsVariation.PERIODICALLY, StatsVariation.convertStringToEnum("期间"));
        assertNull(StatsVariation.convertStringToEnum("MONTHLY"));
        assertNull(StatsVariation.convertStringToEnum(null));
    }

    @Test
    public void themeTypeIgnoresCaseAndReturnsNullForUnknown() {
        // Spaces must match but case need not. A partial name gives null, while null input throws.
        assertEquals(ThemeType.GREEN_LEAF, ThemeType.getThemeByText("green leaf"));
        assertEquals(ThemeType.MIDNIGHT_BLUE, ThemeType.getThemeByText("Midnight Blue"));
        assertNull(ThemeType.getThemeByText("Green"));
    }

    @Test(expected = NullPointerException.class)
    public void themeTypeRejectsNull() {
        ThemeType.getThemeByText(null);
    }

    @Test
    public void bmiBandsPreferTheEarlierBandOnShared() {
        // 16 and 40 lie where two bands meet and resolve to the lower band, while 40.1 is past
        // that edge. NaN fails every comparison, so it matches no band.
        assertEquals(BMIVariation.VERY_SEVERELY_UNDERWEIGHT, BMIVariation.calculate(14.9f));
        assertEquals(BMIVariation.SEVERELY_UNDERWEIGHT, BMIVariation.calculate(16f));
        assertEquals(BMIVariation.NORMAL, BMIVariation.calculate(25f));
        assertEquals(BMIVariation.SEVERELY_OBESE, BMIVariation.calculate(40f));
        assertEquals(BMIVariation.VERY_SEVERELY_OBESE, BMIVariation.calculate(40.1f));
        assertNull(BMIVariation.calculate(Float.NaN));
    }
}
