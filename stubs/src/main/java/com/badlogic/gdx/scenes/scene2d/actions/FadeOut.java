// Stand-in for libGDX 0.9.x FadeOut action: fades the actor's alpha to 0.
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeOut extends AnimationAction {
    private float to;

    public static FadeOut $(float duration) {
        FadeOut action = new FadeOut();
        action.to = 0;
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
