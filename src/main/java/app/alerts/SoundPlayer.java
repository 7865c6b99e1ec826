/*
 * Plays one of six bundled sounds, chosen by AQI, through a single SoundPool. getInstance lazily
 * builds the one shared player from the application context under a class lock. from, initialize
 * and record are thin aliases onto getInstance and playForAqi. The position of each load in
 * soundIds is the index that playSound takes.
 */
package app.alerts;

import android.content.Context;
import android.media.SoundPool;

import com.solrevia.airquality.R;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SoundPlayer {
    public static SoundPlayer instance;
    public final List soundIds;
    public final SoundPool soundPool;

    public SoundPlayer(Context context) {
        this.soundPool = new SoundPool.Builder().setMaxStreams(10).build();
        // SoundPool.load is asynchronous, so a sound played right after construction may be
        // skipped until loading completes. Calling initialize early gives loading a head start.
        this.soundIds = CollectionsKt.listOf(new Integer[]{Integer.valueOf(this.soundPool.load(context, R.raw.siren_steady, 1)), Integer.valueOf(this.soundPool.load(context, R.raw.siren_oscillating, 1)), Integer.valueOf(this.soundPool.load(context, R.raw.siren_rising,
                1)), Integer.valueOf(this.soundPool.load(context, R.raw.police_flashers_strobe, 1)), Integer.valueOf(this.soundPool.load(context, R.raw.lightning_strike, 1)), Integer.valueOf(this.soundPool.load(context, R.raw.rain_birds, 1))});
    }

    /** The one player of the app (also reached as store.AqiRecordStore and aqirecord.AqiRecordStore). */
    public static synchronized SoundPlayer getInstance(Context context) {
        // Using the application context keeps the long-lived singleton from holding an activity.
        if (instance == null) instance = new SoundPlayer(context.getApplicationContext());
        return instance;
    }

    public static SoundPlayer from(Context context) { return getInstance(context); }

    public static void initialize(Context context) { getInstance(context); }

    public final void record(int aqi) { playForAqi(aqi); }

    public final void playSound(int index) {
        // index must be from 0 to 5. Plays at 0.8 volume on both channels, without looping, at normal
        // rate.
        this.soundPool.play(((Number) this.soundIds.get(index)).intValue(), 0.8f, 0.8f, 1, 0, 1.0f);
    }

    // Lower AQI selects a higher sound index
    public final void playForAqi(int aqi) {
        int index;
        if (aqi >= 0 && aqi < 50) {
            index = 5;
        } else if (50 <= aqi && aqi < 100) {
            index = 4;
        } else if (100 <= aqi && aqi < 150) {
            index = 3;
        } else if (150 <= aqi && aqi < 200) {
            index = 2;
        } else {
            // Example: aqi 120 gives index 3, the police_flashers_strobe sound. An aqi of 300 or
            // more, and any negative aqi, falls through to index 0.
            index = 200 <= aqi && aqi < 300 ? 1 : 0;
        }
        playSound(index);
    }
}
