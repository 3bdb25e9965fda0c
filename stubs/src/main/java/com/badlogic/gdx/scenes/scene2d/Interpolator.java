// Stand-in for libGDX 0.9.x Interpolator: maps linear progress 0..1 to eased progress.
package com.badlogic.gdx.scenes.scene2d;

public interface Interpolator {
    float getInterpolation(float input);
}
