// Stand-in for libGDX Polygon: local vertices placed at a position; point-in-polygon test.
package com.badlogic.gdx.math;

public class Polygon {
    private final float[] vertices;
    private float x, y, originX, originY;

    public Polygon(float[] vertices) {
        this.vertices = vertices;
    }

    /** Kept for rotation/scale, which this stand-in does not apply. */
    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Even-odd test of (px, py) against the vertices moved by the position. */
    public boolean contains(float px, float py) {
        boolean inside = false;
        int n = vertices.length / 2;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            float xi = vertices[2 * i] + x, yi = vertices[2 * i + 1] + y;
            float xj = vertices[2 * j] + x, yj = vertices[2 * j + 1] + y;
            if ((yi > py) != (yj > py) && px < (xj - xi) * (py - yi) / (yj - yi) + xi) inside = !inside;
        }
        return inside;
    }
}
