/*
 * Delayed task that scheduleTrack posts to end a track. It frees the controller's semaphore permit
 * so the next scheduleTrack can proceed, releases the player and sets state 6. It then adjusts
 * trackId or pendingStop according to which track was scheduled.
 */
package app.player;

public final class PlaybackTask implements Runnable {
    public final PlayerController owner;

    public PlaybackTask(PlayerController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        boolean exist = false;

        // The permit is released before anything else, so a caller blocked in scheduleTrack is let
        // through even when one of the early returns below is taken.
        owner.lock.release();

        owner.releasePlayer();
        owner.state = 6;

        // Track 0 with no stop pending is reset to -1, meaning no current track.
        if (((owner.trackId == 0) && (!owner.pendingStop))) {
            owner.trackId = -1;
            return;
        }
        // Tracks 6 and 7 leave trackId as it is and set pendingStop. Because trackId stays 6 or 7,
        // scheduleTrack ignores every later request.
        if ((6 == owner.trackId) || (7 == owner.trackId)) {
            owner.pendingStop = true;
            return;
        }
        if (9 == owner.trackId) {
            return;
        }

        for (int i = 0; (i < owner.knownStates.length) && (!exist); ++i) {
            if (owner.trackId == owner.knownStates[i]) {
                exist = true;
            }
        }
    }
}
