package com.bytedance.supervisor.wrapper.e;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

/**
 * Stand-in for the maker's privacy-supervisor sensor wrapper: no policy refuses the call, so the
 * default sensor of the type is returned.
 */
public class c_2 {
    public static class b {
        public static Sensor a(SensorManager sensorManager, int type, Token token) throws SensitiveAPIException {
            return sensorManager.getDefaultSensor(type);
        }
    }
}
