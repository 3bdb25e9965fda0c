// Stand-in for libGDX 0.9.x scene2d Actor: public fields, actions, local-coordinate hit and touch.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import java.util.ArrayList;

public class Actor {
    public Group parent;
    public Stage stage;
    public String name;
    public boolean touchable = true;
    public boolean visible = true;
    public float x, y, width, height, originX, originY, rotation;
    public float scaleX = 1, scaleY = 1;
    public final Color color = new Color(1, 1, 1, 1);
    private final ArrayList<Action> actions = new ArrayList<>();

    public Actor() {
    }

    public Actor(String name) {
        this.name = name;
    }

    /** Runs every action side by side; finished ones are dropped. */
    public void act(float delta) {
        if (actions.isEmpty()) return;
        for (Action action : actions.toArray(new Action[0])) {
            if (!actions.contains(action)) continue;
            action.act(delta);
            if (action.isDone()) actions.remove(action);
        }
    }

    public void draw(SpriteBatch batch, float parentAlpha) {
    }

    /** x, y in local coordinates; the actor's own rectangle by default. */
    public Actor hit(float x, float y) {
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    public boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    public void touchUp(float x, float y, int pointer) {
    }

    public void touchDragged(float x, float y, int pointer) {
    }

    public void action(Action action) {
        action.setTarget(this);
        if (!actions.contains(action)) actions.add(action);
    }

    public void clearActions() {
        actions.clear();
    }

    public void remove() {
        if (parent != null) parent.removeActor(this);
    }
}
