// Stand-in for libGDX ParticleEffect: a set of plain emitters read from this project's own format.
//
// Effect file format: UTF-8 text, one emitter per block, blocks separated by a blank line, lines
// "key: value". "emitter: NAME" starts a block; "image: REGION" names a region that must exist in
// the atlas given to load(); then duration (seconds), continuous (true/false), emission (particles
// per second), life (seconds), max (particle count), spawnWidth. Unknown keys are ignored.
//     emitter: snow
//     image: particle
//     duration: 1.5
//     continuous: true
//     emission: 30
//     life: 2.0
//     max: 100
//     spawnWidth: 0
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;
import java.util.ArrayList;

public class ParticleEffect {
    private final ArrayList<ParticleEmitter> emitters = new ArrayList<>();

    public ParticleEffect() {
    }

    public ParticleEffect(ParticleEffect effect) {
        for (ParticleEmitter emitter : effect.emitters) emitters.add(new ParticleEmitter(emitter));
    }

    public void load(FileHandle effectFile, TextureAtlas atlas) {
        emitters.clear();
        ParticleEmitter emitter = null;
        for (String line : effectFile.readString().split("\r?\n")) {
            int colon = line.indexOf(':');
            if (line.isBlank()) emitter = null;
            if (colon < 0) continue;
            String key = line.substring(0, colon).trim(), value = line.substring(colon + 1).trim();
            if (key.equals("emitter")) {
                emitter = new ParticleEmitter(value);
                emitters.add(emitter);
            } else if (emitter == null) {
                continue;
            } else if (key.equals("image")) {
                emitter.region = atlas.findRegion(value);
                if (emitter.region == null)
                    throw new GdxRuntimeException("Region '" + value + "' not in atlas, effect " + effectFile.path());
            } else if (key.equals("duration")) {
                emitter.duration = Float.parseFloat(value);
            } else if (key.equals("continuous")) {
                emitter.setContinuous(Boolean.parseBoolean(value));
            } else if (key.equals("emission")) {
                emitter.emission = Float.parseFloat(value);
            } else if (key.equals("life")) {
                emitter.life = Float.parseFloat(value);
            } else if (key.equals("max")) {
                emitter.max = Integer.parseInt(value);
            } else if (key.equals("spawnWidth")) {
                emitter.getSpawnWidth().setHigh(Float.parseFloat(value));
            }
        }
        for (ParticleEmitter e : emitters)
            if (e.region == null) throw new GdxRuntimeException("Emitter " + e.name + " has no image in " + effectFile.path());
        if (emitters.isEmpty()) throw new GdxRuntimeException("No emitter in effect " + effectFile.path());
    }

    public void setPosition(float x, float y) {
        for (ParticleEmitter emitter : emitters) emitter.setPosition(x, y);
    }

    public void start() {
        for (ParticleEmitter emitter : emitters) emitter.start();
    }

    public void update(float delta) {
        for (ParticleEmitter emitter : emitters) emitter.update(delta);
    }

    public void draw(SpriteBatch batch) {
        for (ParticleEmitter emitter : emitters) emitter.draw(batch);
    }

    /** True once no emitter emits any more and no particle is alive. */
    public boolean isComplete() {
        for (ParticleEmitter emitter : emitters) if (!emitter.isComplete()) return false;
        return true;
    }

    /** Stops emitting now (continuous emitters too); the effect completes when its particles die. */
    public void allowCompletion() {
        for (ParticleEmitter emitter : emitters) emitter.allowCompletion();
    }

    /** Removes every particle and starts again. */
    public void reset() {
        for (ParticleEmitter emitter : emitters) emitter.reset();
    }

    public ArrayList<ParticleEmitter> getEmitters() {
        return emitters;
    }
}
