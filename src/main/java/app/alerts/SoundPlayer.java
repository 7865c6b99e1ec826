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
        SoundPool build = new SoundPool.Builder().setMaxStreams(10).build();
        this.soundPool = build;
        Integer valueOf = Integer.valueOf(R.raw.siren_steady);
        // The list order fixes the indices that playSound and playForAqi use, so reordering it
        // changes which sound plays. SoundPool loads asynchronously, so early plays may be silent.
        this.soundIds = CollectionsKt.listOf(new Integer[]{Integer.valueOf(build.load(context, valueOf.intValue(), 1)), Integer.valueOf(build.load(context, R.raw.siren_oscillating, 1)), Integer.valueOf(build.load(context, R.raw.siren_rising,
                1)), Integer.valueOf(build.load(context, R.raw.police_flashers_strobe, 1)), Integer.valueOf(build.load(context, R.raw.lightning_strike, 1)), Integer.valueOf(build.load(context, 2131820546, 1))});
    }

    /** The one player of the app (also reached as store.AqiRecordStore and aqirecord.AqiRecordStore). */
    public static synchronized SoundPlayer getInstance(Context context) {
        if (instance == null) instance = new SoundPlayer(context.getApplicationContext());
        return instance;
    }

    public static SoundPlayer from(Context context) { return getInstance(context); }

    public static void initialize(Context context) { getInstance(context); }

    public final void record(int aqi) { playForAqi(aqi); }

    public final void playSound(int i5) {
        List list = this.soundIds;
        // i5 must be from 0 to 5. Plays at 0.8 volume on both channels, without looping, at normal
        // rate.
        this.soundPool.play(((Number) list.get(i5)).intValue(), 0.8f, 0.8f, 1, 0, 1.0f);
    }

    // Lower AQI selects a higher sound index
    public final void playForAqi(int i5) {
        int i6;
        // Negative values and values of 300 or more both fall through to index 0.
        if (i5 >= 0 && i5 < 50) {
            i6 = 5;
        } else if (50 <= i5 && i5 < 100) {
            i6 = 4;
        } else if (100 <= i5 && i5 < 150) {
            i6 = 3;
        } else if (150 <= i5 && i5 < 200) {
            i6 = 2;
        } else {
            i6 = 200 <= i5 && i5 < 300 ? 1 : 0;
        }
        playSound(i6);
    }
}
