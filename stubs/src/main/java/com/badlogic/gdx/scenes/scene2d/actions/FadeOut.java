// Stand-in for libGDX 0.9.x FadeOut action: fades the actor's alpha to 0.
package com.badlogic.gdx.scenes.scene2d.actions;

public class FadeOut extends FadeTo {
    public static FadeOut $(float duration) {
        FadeOut action = new FadeOut();
        action.to = 0;
        action.duration = duration;
        return action;
    }
}
