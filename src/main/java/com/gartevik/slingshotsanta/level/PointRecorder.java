package com.gartevik.slingshotsanta.level;

import com.badlogic.gdx.math.Vector2;
import com.gartevik.slingshotsanta.event.Trigger;

final class PointRecorder implements Trigger {
        final LevelScreen level;

        PointRecorder(LevelScreen level) {
                this.level = level;
        }

        @Override
        public final void onTrigger() {
                // The position is recorded only while the box is flying; other triggers add nothing.
                if (this.level.giftBox.flying) {
                        this.level.startPoints.add(new Vector2(this.level.giftBox.x, this.level.giftBox.y));
                }
        }
}
