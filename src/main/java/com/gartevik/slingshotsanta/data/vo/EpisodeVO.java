/*
 * An episode read from the level data: its id and levels.
 */
package com.gartevik.slingshotsanta.data.vo;

import java.util.ArrayList;
import java.util.List;

public class EpisodeVO {
    public int episode_id;
    public List<EpisodeLevelVO> levels = new ArrayList<>();
}
