// Stand-in for libGDX 0.9.x FadeTo action: fades the actor's alpha to a value.
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeTo extends AnimationAction {
    protected float to;

    public static FadeTo $(float alpha, float duration) {
        FadeTo action = new FadeTo();
        action.to = alpha;
        action.duration = duration;
        return action;
    }

    @Override
    protected void begin() {
        range(target.color.a, 0, to, 0);
    }

    @Override
    protected void apply(float a, float b) {
        target.color.a = a;
    }
}
