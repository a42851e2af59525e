/*
 * Turns proximity sensor readings into near or far callbacks for one listener at a time. start
 * looks up the proximity sensor through a token-checked wrapper, stores the listener, then
 * registers the internal SensorEventListener through the hooked registration helper; stop
 * unregisters it and clears the listener. The event callback copies the volatile proximityListener
 * into a local before calling it, so a stop that clears the field between the null check and the
 * call cannot cause a null call. A null Context at construction leaves sensorManager null, after
 * which start returns false and stop does nothing.
 */
package com.ss.android.lark.audio;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bytedance.covode.number.Covode;
import com.bytedance.helios.statichook.a.b_2;
import com.bytedance.helios.statichook.a.c_2;
import com.bytedance.helios.statichook.a.d_2;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;
import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;
import com.ss.android.lark.log.Log;
import com.obralix.lark.component.logger.trace.LogTrace;

public class ProximitySensorController {

    public static ChangeQuickRedirect patchRedirect;
    private SensorManager sensorManager;
    /**
     * Volatile so that writes from start and stop are seen by onSensorChanged; null means events
     * are dropped.
     */
    public volatile ProximityListener proximityListener;
    /**
     * One instance per controller; registering and unregistering this same object is what lets
     * stop remove the registration made by start.
     */
    private SensorEventListener sensorListener = new SensorEventListener() {
        public static ChangeQuickRedirect patchRedirect;

        static {
            Covode.recordClassIndex(64314);
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // When the patch proxy reports the call as supported, its handling replaces this body;
            // the same guard opens the other methods of this file.
            if (PatchProxy.proxy(new Object[]{sensorEvent}, this, patchRedirect, false, 117637).isSupported) {
                return;
            }
            // Events from any other sensor, or events without values, are ignored.
            if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY && sensorEvent.values != null) {
                // A reading at or above the sensor's maximum range counts as far and anything
                // lower as near. For example, with a maximum range of 5.0, a value of 5.0 calls
                // onFar and 0.0 calls onNear. Every accepted event calls one of the two, not only
                // a change.
                if (sensorEvent.values[0] >= sensorEvent.sensor.getMaximumRange()) {
                    ProximityListener listener = proximityListener;
                    if (listener != null) {
                        listener.onFar();
                    }
                } else {
                    ProximityListener listener = proximityListener;
                    if (listener != null) {
                        listener.onNear();
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    static {
        Covode.recordClassIndex(64313);
    }

    // Registration goes through the Helios static hook, which may answer the call itself.
    private static boolean registerSensorListener(SensorManager sensorManager, SensorEventListener sensorEventListener, Sensor sensor, int samplingPeriodUs, int maxReportLatencyUs) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sensorManager, sensorEventListener, sensor, new Integer(samplingPeriodUs), new Integer(maxReportLatencyUs)}, null, patchRedirect, true, 117639);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        d_2 hookCall = new c_2().a(100700, "android/hardware/SensorManager", "registerListener", sensorManager, new Object[]{sensorEventListener, sensor, Integer.valueOf(samplingPeriodUs), Integer.valueOf(maxReportLatencyUs)}, "boolean", new b_2(false, "(Landroid/hardware/SensorEventListener;Landroid/hardware/Sensor;II)Z", "-8902221689324897408"));
        if (!hookCall.a()) {
            return sensorManager.registerListener(sensorEventListener, sensor, samplingPeriodUs, maxReportLatencyUs);
        }
        return (Boolean) hookCall.b();
    }

    public ProximitySensorController(Context context) {
        if (context != null) {
            // "sensor" is the value of Context.SENSOR_SERVICE.
            this.sensorManager = (SensorManager) context.getSystemService("sensor");
        }
    }

    /**
     * Receives onFar or onNear once for each proximity event delivered while registered.
     */
    public interface ProximityListener {
        boolean begin$ = begin$();

        static boolean begin$() {
            Covode.recordClassIndex(64315);
            return true;
        }

        void onFar();

        void onNear();
    }

    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 117638).isSupported) {
            return;
        }
        SensorManager manager = this.sensorManager;
        if (manager == null) {
            return;
        }
        manager.unregisterListener(this.sensorListener);
        // Cleared after unregistering, so any event already in flight finds null and calls
        // nothing.
        this.proximityListener = null;
    }

    /**
     * Returns false when there is no manager or listener, when the sensor lookup throws or finds
     * no sensor, or when the registration fails. In those cases no listener is stored.
     */
    public boolean start(ProximityListener listener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 117640);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (this.sensorManager == null || listener == null) {
            return false;
        } else {
            Sensor sensor;
            try {
                sensor = com.bytedance.supervisor.wrapper.e.c_2.b.a(this.sensorManager, Sensor.TYPE_PROXIMITY, new Token("LARK-PSDA-im_audio_proximity_ensor"));
                LogTrace.markLocation("modules/platform/audio/", "ProximitySensor", "68");
                Log.i("ProximitySensor", "getSensor success");
            } catch (SensitiveAPIException e) {
                LogTrace.markLocation("modules/platform/audio/", "ProximitySensor", "70");
                Log.e("ProximitySensor", "getSensor fail", e);
                return false;
            }
            if (sensor == null) {
                Log.e("ProximitySensor", "getSensor returned null");
                return false;
            }
            // Stored before registering so that an event delivered right after registration
            // already finds the listener.
            this.proximityListener = listener;
            // 500 is the maximum report latency in microseconds. A failed registration clears the
            // listener and returns false.
            if (!registerSensorListener(this.sensorManager, this.sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL, 500)) {
                Log.e("ProximitySensor", "registerListener fail");
                this.proximityListener = null;
                return false;
            }
            return true;
        }
    }
}
