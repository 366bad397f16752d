package com.welbevan.yoruba.utils;

/**
 * App-wide values: the selected category, the points per correct answer and the reminder texts.
 */
public class CommonVariables {
    /**
     * The selected category id; categories start at 1.
     */
    public static int cId = 1;
    public static int point = 5;
    /**
     * Days between the 10:30 reminders, indexed by the reminder's ids (0 to 2).
     */
    public static int[] days = {1, 2, 3};
    public static String great = "Let’s start learning!";
    public static String awesome = "Improve your language skill";
    public static String ready = "Ready to learn again?";
}
