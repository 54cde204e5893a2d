package app.game.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.brarelin.pallanguzhi.R;

// Loads the game's sound effects into a single-stream SoundPool.

public final class SoundPlayer {
    public final int tapSoundId;
    public final int moveSoundId;
    public final int winSoundId;
    public boolean loaded;
    public SoundPool soundPool;

    public SoundPlayer(Context context) {
        AudioAttributes build = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_GAME).build();
        SoundPool build2 = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(build).build();
        this.soundPool = build2;
        this.tapSoundId = build2.load(context, R.raw.tap, 1);
        this.moveSoundId = this.soundPool.load(context, R.raw.move, 1);
        this.winSoundId = this.soundPool.load(context, R.raw.win_pop, 1);
    }
}
