// Stand-in for DKVideoPlayer (com.dueeeke.videoplayer.player.AbstractPlayer): the media player
// that IjkVideoView drives. This stand-in decodes nothing; a subclass may act on these calls.
package com.dueeeke.videoplayer.player;

public abstract class AbstractPlayer {

    public void setDataSource(String path) {
    }

    public void start() {
    }

    public void pause() {
    }

    public void release() {
    }
}
