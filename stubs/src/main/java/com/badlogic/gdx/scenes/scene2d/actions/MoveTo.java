// Stand-in for libGDX 0.9.x MoveTo action: moves the actor to x, y.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveTo extends AnimationAction {
    private float toX, toY;

    public static MoveTo $(float x, float y, float duration) {
        MoveTo action = new MoveTo();
        action.toX = x;
        action.toY = y;
        action.duration = duration;
        return action;
    }

    @Override
    protected void begin() {
        range(target.x, target.y, toX, toY);
    }

    @Override
    protected void apply(float a, float b) {
        target.x = a;
        target.y = b;
    }
}
