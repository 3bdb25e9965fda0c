// Stand-in for libGDX 0.9.x ScaleTo action: scales the actor to scaleX, scaleY.
package com.badlogic.gdx.scenes.scene2d.actions;

public class ScaleTo extends AnimationAction {
    private float toX, toY;

    public static ScaleTo $(float scaleX, float scaleY, float duration) {
        ScaleTo action = new ScaleTo();
        action.toX = scaleX;
        action.toY = scaleY;
        action.duration = duration;
        return action;
    }

    @Override
    protected void begin() {
        // Start values are read at first act; libGDX reads them in setTarget.
        range(target.scaleX, target.scaleY, toX, toY);
    }

    @Override
    protected void apply(float a, float b) {
        target.scaleX = a;
        target.scaleY = b;
    }
}
