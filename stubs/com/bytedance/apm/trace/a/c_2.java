package com.bytedance.apm.trace.a;

import android.view.Choreographer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the maker's performance SDK (APM) frame-rate monitor: between {@link #a()} (start)
 * and {@link #b()} (stop) it counts the frames that Android's Choreographer draws, then hands the
 * frame rate and the dropped-frame counts to its listeners.
 */
public class c_2 {
    private static final long FRAME_NANOS = 16_666_667L;

    private final String scene;
    private b_2.d_2 fpsListener;
    private b_2.c_2 dropListener;
    private final Map<Integer, Integer> drops = new HashMap<>();
    private long startNanos;
    private long lastFrameNanos;
    private int frames;
    private boolean running;

    private final Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!running) {
                return;
            }
            if (lastFrameNanos != 0) {
                int dropped = (int) ((frameTimeNanos - lastFrameNanos) / FRAME_NANOS) - 1;
                if (dropped > 0) {
                    Integer seen = drops.get(dropped);
                    drops.put(dropped, seen == null ? 1 : seen + 1);
                }
            } else {
                startNanos = frameTimeNanos;
            }
            lastFrameNanos = frameTimeNanos;
            frames++;
            Choreographer.getInstance().postFrameCallback(this);
        }
    };

    public c_2(String scene) {
        this.scene = scene;
    }

    public void a(b_2.d_2 listener) {
        this.fpsListener = listener;
    }

    public void a(b_2.c_2 listener) {
        this.dropListener = listener;
    }

    /** Starts monitoring; must be called on the main thread. */
    public void a() {
        if (running) {
            return;
        }
        running = true;
        frames = 0;
        lastFrameNanos = 0;
        drops.clear();
        Choreographer.getInstance().postFrameCallback(frameCallback);
    }

    /** Stops monitoring and reports the span; must be called on the main thread. */
    public void b() {
        if (!running) {
            return;
        }
        running = false;
        Choreographer.getInstance().removeFrameCallback(frameCallback);
        long span = lastFrameNanos - startNanos;
        if (fpsListener != null && frames > 1 && span > 0) {
            fpsListener.fpsCallBack((frames - 1) * 1_000_000_000.0 / span);
        }
        if (dropListener != null) {
            JSONObject json = new JSONObject();
            try {
                for (Map.Entry<Integer, Integer> entry : drops.entrySet()) {
                    json.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            } catch (JSONException ignored) {
                // keys are plain numbers
            }
            dropListener.a(json);
        }
    }
}
