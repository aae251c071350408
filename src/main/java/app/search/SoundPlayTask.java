/*
 * Plays the activity's loaded sample once at equal left and right volume, priority 1, no loop and
 * normal rate.
 */
package app.search;

public class SoundPlayTask implements Runnable {
    public final SoundLoadListener owner;

    public SoundPlayTask(SoundLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.mSoundPool.play(owner.streamId, owner.volume, owner.volume, 1, 0, 1.0f);
    }

}
