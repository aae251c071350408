/*
 * Waits for the sample that BaseActivity.playSound loads, then plays it 20 ms later at the
 * captured volume by posting a SoundPlayTask.
 */
package app.search;

import android.media.SoundPool;
import android.os.Handler;

public class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final BaseActivity activity;
    /**
     * Holds the id returned by SoundPool.load.
     */
    public final int streamId;
    public final float volume;

    public SoundLoadListener(BaseActivity activity, int streamId, float volume) {
        this.activity = activity;
        this.streamId = streamId;
        this.volume = volume;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        new Handler().postDelayed(new SoundPlayTask(this), 20L);
    }
}
