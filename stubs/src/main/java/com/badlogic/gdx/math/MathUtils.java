// Stand-in for libGDX MathUtils: the constant the game uses.
package com.badlogic.gdx.math;

public class MathUtils {
    public static final float degreesToRadians = (float) (Math.PI / 180);
}
