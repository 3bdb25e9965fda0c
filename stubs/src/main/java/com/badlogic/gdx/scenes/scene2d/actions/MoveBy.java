// Stand-in for libGDX 0.9.x MoveBy action: moves the actor by x, y.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveBy extends AnimationAction {
    private float byX, byY;

    public static MoveBy $(float x, float y, float duration) {
        MoveBy action = new MoveBy();
        action.byX = x;
        action.byY = y;
        action.duration = duration;
        return action;
    }

    @Override
    protected void begin() {
        range(target.x, target.y, target.x + byX, target.y + byY);
    }

    @Override
    protected void apply(float a, float b) {
        target.x = a;
        target.y = b;
    }
}
