// Stand-in for libGDX 0.9.x Action: runs on a target actor until done, then tells its listener once.
// setTarget restarts it, so one instance may run again (also twice within one Sequence).
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    protected Actor target;
    protected OnActionCompleted listener;
    protected boolean done;

    public Action setCompletionListener(OnActionCompleted listener) {
        this.listener = listener;
        return this;
    }

    /** Attaches the action to an actor and restarts it. */
    public void setTarget(Actor actor) {
        target = actor;
        done = false;
    }

    public abstract void act(float delta);

    public boolean isDone() {
        return done;
    }

    protected void finish() {
        done = true;
        if (listener != null) listener.completed(this);
    }
}
