/*
 * Plays short raw sound clips selected by track ids 0 to 9 on a dedicated handler thread.
 * scheduleTrack takes a one-permit semaphore, posts a play message, and posts a PlaybackTask that
 * later frees the permit and releases the player. A new track therefore waits until the previous
 * one's task has run, for example 2000 ms, or 3500 ms for track 9. The integer state field moves
 * between -1 (created), 0 (prepared), 1 (started), 4 (error), 5 (released) and 6 (task finished),
 * and these codes gate stopping and starting.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import support.ResourceHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

public final class PlayerController implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    public final String tag = PlayerController.class.getSimpleName();
    public PlayerHandler handler;
    public Context context;
    public MediaPlayer player = null;
    /**
     * Maps track ids to raw resource ids; it is filled once in the constructor.
     */
    public final HashMap<Integer, Integer> resourceIds = new HashMap<>();
    /**
     * onPrepared starts the player only when state is one of these.
     */
    public final int[] preparedStates = new int[]{0, 2, 3, 1};
    /**
     * releasePlayer stops and drops the player only in these states. -1 is the state playTrack
     * sets right after create, before it calls onPrepared.
     */
    public final int[] stopStates = new int[]{-1, 0, 1, 3, 2, 6};
    /**
     * PlaybackTask searches this list for the current trackId.
     */
    public final int[] knownStates = new int[]{0, 1, 2, 3, 4, 5};
    /**
     * Has one permit, held from scheduleTrack until the PlaybackTask for that track runs.
     */
    public Semaphore lock;
    public int state;
    public int trackId = -1;
    public float volume = 1.f;
    public boolean pendingStop = false;

    public PlayerController() {
    }

    public PlayerController(Context context) {
        this.context = context;
        resourceIds.put(0, ResourceHelper.getResourceId(context, "raw", "htjc_nextone"));
        resourceIds.put(1, ResourceHelper.getResourceId(context, "raw", "htjc_gaze"));
        resourceIds.put(2, ResourceHelper.getResourceId(context, "raw", "htjc_nod"));
        resourceIds.put(3, ResourceHelper.getResourceId(context, "raw", "htjc_shake"));
        resourceIds.put(4, ResourceHelper.getResourceId(context, "raw", "htjc_blink"));
        resourceIds.put(5, ResourceHelper.getResourceId(context, "raw", "htjc_openmouth"));
        resourceIds.put(6, ResourceHelper.getResourceId(context, "raw", "htjc_pass"));
        resourceIds.put(7, ResourceHelper.getResourceId(context, "raw", "htjc_fail"));
        resourceIds.put(8, ResourceHelper.getResourceId(context, "raw", "htjc_ready"));
        resourceIds.put(9, ResourceHelper.getResourceId(context, "raw", "htjc_facein"));

        // Every play message and PlaybackTask runs on this single thread, so they execute one at a
        // time in posting order.
        HandlerThread handlerThread = new HandlerThread("dravelin-mediaplayer");
        handlerThread.start();

        if (null != handler) {
            handler.removeCallbacksAndMessages(this);
            handler = null;
        }

        handler = new PlayerHandler(handlerThread.getLooper(), this);

        lock = new Semaphore(1);
    }

    /**
     * Runs on the handler thread. If trackId has no mapping, get returns null and unboxing it
     * throws, which the catch below only logs. In that case the old player has already been
     * released and player stays null.
     */
    public static void playTrack(final PlayerController player, final int trackId) {
        synchronized (player) {
            player.trackId = trackId;

            if (null != player.player) {
                try {
                    // Any previous player is freed before a new one is created, so only one
                    // MediaPlayer exists at a time.
                    player.player.reset();
                    player.player.release();
                    player.player = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                player.player = MediaPlayer.create(player.context, player.resourceIds.get(trackId));

                player.player.setVolume(player.volume, player.volume);
                player.player.setOnPreparedListener(player);
                player.player.setOnErrorListener(player);
                player.player.setOnCompletionListener(player);
                // -1 marks the new player as created; onPrepared below moves it on.
                player.state = -1;
                // create returns an already prepared player, so onPrepared is not called back.
                player.onPrepared(player.player);
            } catch (Exception e) {
                e.printStackTrace();
                String logMessage = "start:" + e.toString();
                Log.e(player.tag, logMessage);
            }
        }
    }

    /**
     * Returns at once while the current track is 6 or 7. Any other track blocks the caller until
     * the permit is free; an interrupt is only logged, and the track is still posted without
     * holding the permit.
     */
    public final void scheduleTrack(int trackId) {
        if ((this.trackId == 7) || (this.trackId == 6)) {
            return;
        }
        // Tracks 6 and 7 are not played, only scheduled
        if ((trackId != 7) && (trackId != 6)) {
            try {
                lock.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
                String logmessage = "acquire:" + e.toString();
                Log.e(tag, logmessage);
            }
        }

        synchronized (this) {
            if ((trackId != 7) && (trackId != 6)) {
                handler.obtainMessage(100, trackId).sendToTarget();
            }

            this.trackId = trackId;
            // Delays: 0 ms for tracks 6 and 7, 3500 ms for track 9, 2000 ms otherwise. For
            // example, scheduleTrack(9) plays clip 9 and releases it 3.5 s later.
            long getNextDelay = 2000;
            if ((trackId == 7) || (trackId == 6)) {
                getNextDelay = 0;
            } else if (trackId == 9) {
                getNextDelay = 3500;
            }

            PlaybackTask playbackTask = new PlaybackTask(this);
            handler.postDelayed(playbackTask, getNextDelay);
        }
    }

    /**
     * The player is stopped and freed only in the states listed in stopStates. In states 4 and 5
     * the player object is kept. Either way state ends as 5.
     */
    public final void releasePlayer() {
        if (null != player) {
            boolean needStop = false;
            int i = 0;
            while ((i < this.stopStates.length) && (!needStop)) {
                if (state == this.stopStates[i]) {
                    needStop = true;
                }
                i++;
            }

            if (needStop) {
                try {
                    // Each step has its own try, so a failure in stop still lets reset and release
                    // run.
                    player.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    player.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    player.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                player = null;
            }
        }
        state = 5;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {

    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion
        // afterwards.
        state = 4;
        return true;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        boolean needStop = false;
        state = 0;

        int i = 0;
        // state was just set to 0, which is the first entry of preparedStates, so the match always
        // succeeds and start is always attempted.
        while ((i < preparedStates.length) && (!needStop)) {
            if (state == preparedStates[i]) {
                needStop = true;
            }
            i++;
        }

        if (needStop) {
            try {
                player.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            state = 1;
        }
    }

    /**
     * Holds its owner only weakly. Once the owner has been garbage collected, incoming messages
     * are dropped instead of reaching it.
     */
    public abstract class SafeHandler<T> extends Handler {
        public final WeakReference<T> ownerRef;
        public SafeHandler(Looper looper, T owner) {
            super(looper);
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public final void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (null == ownerRef.get()) {
                return;
            }
            handleMessage(ownerRef.get(), msg);
        }

        protected abstract void handleMessage(T owner, Message msg);

    }

    public final class PlayerHandler extends SafeHandler<PlayerController> {

        public PlayerHandler(Looper looper, PlayerController owner) {
            super(looper, owner);
        }

        @Override
        protected synchronized void handleMessage(final PlayerController player, final Message msg) {
            // Message 100 plays the track id boxed in obj, message 101 releases the player, and
            // other codes are ignored.
            switch (msg.what) {
                case 100:
                    playTrack(player, (Integer)msg.obj);
                    break;
                case 101:
                    player.releasePlayer();
                    break;
                default:
                    break;
            }
        }
    }
}
