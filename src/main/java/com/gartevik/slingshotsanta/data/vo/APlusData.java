package com.gartevik.slingshotsanta.data.vo;

import java.util.HashMap;
import java.util.List;

/**
 * A+ conditions: the level type of each "episode_level" key and the condition text of each type.
 */
public class APlusData {
    public HashMap<String, Integer> types = new HashMap<>();
    public List<String> texts;

    public int getType(String key) {
        Integer type = types.get(key);
        return type == null ? 0 : type;
    }

    public String getTypeString(String key) {
        return texts.get(getType(key));
    }
}
