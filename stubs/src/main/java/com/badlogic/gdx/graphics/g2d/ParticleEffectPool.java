// Stand-in for libGDX ParticleEffectPool: hands out reset copies of a template effect.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;

public class ParticleEffectPool {
    public class PooledEffect extends ParticleEffect {
        PooledEffect(ParticleEffect effect) {
            super(effect);
        }

        /** Resets the effect and returns it to its pool. */
        public void free() {
            reset();
            if (freeEffects.size() < max && !freeEffects.contains(this)) freeEffects.add(this);
        }
    }

    private final ParticleEffect template;
    private final int max;
    private final ArrayList<PooledEffect> freeEffects;

    public ParticleEffectPool(ParticleEffect template, int initialCapacity, int max) {
        this.template = template;
        this.max = max;
        freeEffects = new ArrayList<>(initialCapacity);
    }

    public PooledEffect obtain() {
        PooledEffect effect = freeEffects.isEmpty() ? new PooledEffect(template) : freeEffects.remove(freeEffects.size() - 1);
        effect.reset();
        return effect;
    }
}
