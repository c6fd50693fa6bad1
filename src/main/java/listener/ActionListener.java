package listener;

import com.dravelin.ivs.alg.Action;
import com.dravelin.ivs.alg.ActionStatus;
import com.dravelin.ivs.alg.FaceQuality;
import com.dravelin.ivs.alg.LiveStatus;

/** What LiveDetector reports on the main thread: each action's start and end, each frame's face. */
public interface ActionListener {
    void beginAction(Action action);

    void endAction(Action action, ActionStatus status);

    void update(FaceQuality quality, LiveStatus status);
}
