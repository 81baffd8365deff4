/*
 * Simple mutable holder of a path, a video flag and an index, set through setters.
 */
package com.neo.ssp.mvp.model;

/**
 * One banner page of a plan: the video or a picture. Built by the plan screens, not parsed;
 * position is the picture index, -1 for the video.
 */
public class BannerBean {

    public String path;
    public boolean video;
    /**
     * Defaults to 0 when never set, and 0 is a valid picture index, so the video page must set -1
     * explicitly.
     */
    public int position;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
