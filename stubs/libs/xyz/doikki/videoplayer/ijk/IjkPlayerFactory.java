// Stand-in for DKVideoPlayer's IjkPlayerFactory (xyz.doikki.android.dkplayer:player-ijk, not
// served). Its native ijkplayer cannot load here, so each player it creates is the served
// dkplayer-java's Android MediaPlayer player.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;

import xyz.doikki.videoplayer.player.AbstractPlayer;
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class IjkPlayerFactory extends PlayerFactory<AbstractPlayer> {

    public final AndroidMediaPlayerFactory mediaPlayerFactory = AndroidMediaPlayerFactory.create();

    public static IjkPlayerFactory create() {
        return new IjkPlayerFactory();
    }

    @Override
    public AbstractPlayer createPlayer(Context context) {
        return mediaPlayerFactory.createPlayer(context);
    }
}
