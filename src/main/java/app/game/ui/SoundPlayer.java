/*
 * Creates one SoundPool limited to a single stream, so only one sound plays at a time, and loads
 * three raw sounds into it. The load calls return the pool's sound ids, kept in the final fields
 * for later playback. Loading runs asynchronously, so a sound may not be ready right after
 * construction.
 */
package app.game.ui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.brarelin.pallanguzhi.R;

// Loads the game's sound effects into a single-stream SoundPool.

public final class SoundPlayer {
    public final int tapSoundId;
    public final int moveSound;
    public final int alertSound;
    public boolean muted;
    public SoundPool pool;

    public SoundPlayer(Context context) {
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_GAME).build();
        SoundPool soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attributes).build();
        this.pool = soundPool;
        this.tapSoundId = soundPool.load(context, R.raw.tap, 1);
        this.moveSound = this.pool.load(context, R.raw.move, 1);
        this.alertSound = this.pool.load(context, R.raw.win_pop, 1);
    }
}
