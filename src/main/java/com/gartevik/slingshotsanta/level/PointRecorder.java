package com.gartevik.slingshotsanta.level;

import com.badlogic.gdx.math.Vector2;
import com.gartevik.slingshotsanta.event.Trigger;

final class PointRecorder implements Trigger {
        final LevelScreen game;

        PointRecorder(LevelScreen game) {
                this.game = game;
        }

        @Override
        public final void onTrigger() {
                // The position is recorded only while the box is flying; other triggers add nothing.
                if (this.game.giftBox.flying) {
                        this.game.startPoints.add(new Vector2(this.game.giftBox.x, this.game.giftBox.y));
                }
        }
}
