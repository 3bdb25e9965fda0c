// Stand-in for libGDX OrthographicCamera: 2D camera with zoom; update() builds the 2D projection.
package com.badlogic.gdx.graphics;

import java.util.Arrays;

public class OrthographicCamera extends Camera {
    public float zoom = 1;

    public OrthographicCamera(float viewportWidth, float viewportHeight) {
        this.viewportWidth = viewportWidth;
        this.viewportHeight = viewportHeight;
    }

    @Override
    public void update() {
        float[] m = combined.val;
        Arrays.fill(m, 0);
        m[0] = 2 / (viewportWidth * zoom);
        m[5] = 2 / (viewportHeight * zoom);
        m[10] = 1;
        m[12] = -position.x * m[0];
        m[13] = -position.y * m[5];
        m[15] = 1;
    }
}
