/*
 * Sorts a BMI value into one of eight bands. Each band carries a display label, its range as text
 * and a hex color.
 */
package com.pridedex.ifasting.data.enums;

public enum BMIVariation {

    VERY_SEVERELY_UNDERWEIGHT("体重超级不足", "< 15", "#990099"),
    SEVERELY_UNDERWEIGHT("体重严重不足", "15 - 16", "#b2a1c7"),
    UNDERWEIGHT("体重不足", "16 - 18.5", "#95b3d7"),
    NORMAL("正常（健康）体重", "18.5 - 25", "#92d050"),
    OVERWEIGHT("体重超重", "25 - 30", "#ffff00"),
    MODERATELY_OBESE("中度肥胖", "30 - 35", "#ff6600"),
    SEVERELY_OBESE("严重肥胖", "35 - 40", "#ff0066"),
    VERY_SEVERELY_OBESE("非常严重（病态）肥胖", "> 40", "#ff0000"),
    ;

    public String variation;
    public String range;
    public String color;

    BMIVariation(String variation, String range, String color) {
        this.variation = variation;
        this.range = range;
        this.color = color;
    }

    /**
     * Shared bounds such as 16, 25 or 40 go to the lower band, because the earlier branch matches
     * first: 25.0 gives NORMAL and 25.1 gives OVERWEIGHT. Only NaN fails every comparison and
     * returns null.
     */
    public static BMIVariation calculate(float bmi) {
        if (bmi < 15) {
            return VERY_SEVERELY_UNDERWEIGHT;
        } else if (bmi >= 15 && bmi <= 16) {
            return SEVERELY_UNDERWEIGHT;
        } else if (bmi >= 16 && bmi <= 18.5) {
            return UNDERWEIGHT;
        } else if (bmi >= 18.5 && bmi <= 25) {
            return NORMAL;
        } else if (bmi >= 25 && bmi <= 30) {
            return OVERWEIGHT;
        } else if (bmi >= 30 && bmi <= 35) {
            return MODERATELY_OBESE;
        } else if (bmi >= 35 && bmi <= 40) {
            return SEVERELY_OBESE;
        } else if (bmi > 40) {
            return VERY_SEVERELY_OBESE;
        } else {
            return null;
        }
    }

}
