// Stand-in for libGDX 0.9.x DecelerateInterpolator: fast start, slowing to the end.
package com.badlogic.gdx.scenes.scene2d.interpolators;

import com.badlogic.gdx.scenes.scene2d.Interpolator;

public class DecelerateInterpolator implements Interpolator {
    public static DecelerateInterpolator $() {
        return new DecelerateInterpolator();
    }

    public float getInterpolation(float input) {
        return 1 - (1 - input) * (1 - input);
    }
}
