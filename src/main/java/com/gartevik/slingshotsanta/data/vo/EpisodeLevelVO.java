/*
 * One level entry of an episode: its level id and index.
 */
package com.gartevik.slingshotsanta.data.vo;

public class EpisodeLevelVO {
    public int level_id;
    public int index;
}
