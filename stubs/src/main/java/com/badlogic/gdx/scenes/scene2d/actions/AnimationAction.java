// Stand-in for libGDX 0.9.x AnimationAction: tweens two values of the target over a duration,
// from the values read at its first step, through an optional interpolator.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Interpolator;

public abstract class AnimationAction extends Action {
    protected float duration;
    protected Interpolator interpolator;
    private float taken, startA, startB, endA, endB;
    private boolean started;

    public AnimationAction setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    @Override
    public void setTarget(Actor actor) {
        super.setTarget(actor);
        started = false;
        taken = 0;
    }

    @Override
    public void act(float delta) {
        if (done) return;
        if (!started) {
            started = true;
            begin();
        }
        taken += delta;
        float t = duration <= 0 ? 1 : Math.min(1, taken / duration);
        if (interpolator != null) t = interpolator.getInterpolation(t);
        apply(startA + (endA - startA) * t, startB + (endB - startB) * t);
        if (taken >= duration) finish();
    }

    /** Called at the first step: reads the target's current values and fixes the end values. */
    protected abstract void begin();

    protected abstract void apply(float a, float b);

    protected void range(float startA, float startB, float endA, float endB) {
        this.startA = startA;
        this.startB = startB;
        this.endA = endA;
        this.endB = endB;
    }
}
