/*
 * Holds mutable static values with starting defaults; they live only in memory and reset when the
 * process restarts.
 */
package com.elrotia.numbers.wrist.hands.display.visible.clockes.always.SettingConcept;

public class StaticValues {

    public static int clock_num = 1;
    public static String previewClockName = "digital";
    public static String digiClockName = "no7";
    public static int digiClockSize = 40;
    public static boolean isPicClock;
    public static boolean isSideClock;
    public static boolean isLockeScreen;
}
