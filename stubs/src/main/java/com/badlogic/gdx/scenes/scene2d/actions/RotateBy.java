// Stand-in for libGDX 0.9.x RotateBy action: turns the actor by a rotation (degrees).
package com.badlogic.gdx.scenes.scene2d.actions;

public class RotateBy extends AnimationAction {
    private float by;

    public static RotateBy $(float rotation, float duration) {
        RotateBy action = new RotateBy();
        action.by = rotation;
        action.duration = duration;
        return action;
    }

    @Override
    protected void begin() {
        range(target.rotation, 0, target.rotation + by, 0);
    }

    @Override
    protected void apply(float a, float b) {
        target.rotation = a;
    }
}
