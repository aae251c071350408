package com.networkbench.agent.impl.session.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.networkbench.agent.impl.gesture.TouchTrail;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Takes the shots that go with gestures: the time, the gesture and, when a view is given, a picture
 * of it. The last {@link #MAX_SHOTS} shots are kept.
 */
public class NBSScreenShotController {
    public static final int MAX_SHOTS = 10;

    public enum ShotControllerType {
        SCREEN_SHOT_TYPE
    }

    public static class Shot {
        public final long timestamp;
        public final TouchTrail trail;
        public final Bitmap bitmap;

        Shot(long timestamp, TouchTrail trail, Bitmap bitmap) {
            this.timestamp = timestamp;
            this.trail = trail;
            this.bitmap = bitmap;
        }
    }

    private static final Map<ShotControllerType, NBSScreenShotController> controllers = new EnumMap<>(ShotControllerType.class);

    private final List<Shot> shots = new ArrayList<>();

    public static synchronized NBSScreenShotController getShotController(ShotControllerType type) {
        NBSScreenShotController controller = controllers.get(type);
        if (controller == null) {
            controller = new NBSScreenShotController();
            controllers.put(type, controller);
        }
        return controller;
    }

    public synchronized void doShot(long timestamp, TouchTrail trail, View root) {
        Bitmap bitmap = null;
        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.RGB_565);
            root.draw(new Canvas(bitmap));
        }
        if (shots.size() >= MAX_SHOTS) {
            shots.remove(0);
        }
        shots.add(new Shot(timestamp, trail, bitmap));
    }

    public synchronized List<Shot> getShots() {
        return new ArrayList<>(shots);
    }
}
