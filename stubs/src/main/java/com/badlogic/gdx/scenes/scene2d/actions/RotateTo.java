// Stand-in for libGDX 0.9.x RotateTo action: turns the actor to a rotation (degrees).
package com.badlogic.gdx.scenes.scene2d.actions;

public class RotateTo extends AnimationAction {
    private float to;

    public static RotateTo $(float rotation, float duration) {
        RotateTo action = new RotateTo();
        action.to = rotation;
        action.duration = duration;
        return action;
    }

    @Override
    protected void begin() {
        range(target.rotation, 0, to, 0);
    }

    @Override
    protected void apply(float a, float b) {
        target.rotation = a;
    }
}
