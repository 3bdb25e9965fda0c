package com.gartevik.slingshotsanta;

/**
 * The chosen art set and the scale factors, set once at start from the display. screenSize is
 * {height, width} of the art set: {320, 480}, {480, 800} or {800, 1280}. X-like factors are the width
 * over 800, the others the height over 480; the screens set the last four themselves.
 */
public final class AdManager {
    public static int[] screenSize = {480, 800};
    public static float scaleX = 1f;
    public static float unitWidth = 1f;
    public static float uiScaleX = 1f;
    public static float paddingX = 1f;
    public static float scaleY = 1f;
    public static float unitHeight = 1f;
    public static float uiScaleY = 1f;
    public static float paddingY = 1f;
    public static float offsetScale = 1f;
    public static float aspectScale = 1f;
    public static float scale = 1f;
    public static float scaleD = 1f;
    public static float fontScale = 1f;
    public static float heightScale = 1f;
    public static float widthScale = 1f;
    public static float uiScale = 1f;
    public static float gameScale = 1f;
}
