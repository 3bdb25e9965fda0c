// Stand-in for libGDX Vector2.
package com.badlogic.gdx.math;

public class Vector2 {
    public float x, y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    /** Angle from the x axis in degrees, 0..360. */
    public float angle() {
        float angle = (float) Math.toDegrees(Math.atan2(y, x));
        return angle < 0 ? angle + 360 : angle;
    }

    public float len() {
        return (float) Math.sqrt(x * x + y * y);
    }
}
