// Stand-in for libGDX 0.9.x FadeIn action: fades the actor's alpha to 1.
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeIn extends AnimationAction {
    private float to;

    public static FadeIn $(float duration) {
        FadeIn action = new FadeIn();
        action.to = 1;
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
