// Stand-in for libGDX Color: mutable RGBA in 0..1.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);

    public float r, g, b, a;

    public Color() {
    }

    public Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color set(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    /** Packs the colour as ABGR bytes into a float, as vertex colours are stored. */
    public float toFloatBits() {
        int bits = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
