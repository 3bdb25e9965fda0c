// Stand-in for libGDX 0.9.x Sequence action: runs its actions one after another on the same actor
// (each restarted when its turn comes), then tells its own listener.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Sequence extends Action {
    private Action[] actions;
    private int index;

    public static Sequence $(Action... actions) {
        Sequence sequence = new Sequence();
        sequence.actions = actions.clone();
        return sequence;
    }

    @Override
    public void setTarget(Actor actor) {
        super.setTarget(actor);
        index = 0;
        if (actions.length > 0) actions[0].setTarget(actor);
    }

    @Override
    public void act(float delta) {
        if (done) return;
        if (index < actions.length) {
            Action current = actions[index];
            current.act(delta);
            if (current.isDone() && ++index < actions.length) actions[index].setTarget(target);
        }
        if (index >= actions.length) finish();
    }
}
