// Stand-in for libGDX 0.9.x FadeIn action: fades the actor's alpha to 1.
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeIn extends FadeTo {
    public static FadeIn $(float duration) {
        FadeIn action = new FadeIn();
        action.to = 1;
        action.duration = duration;
        return action;
    }
}
