package com.bytedance.supervisor.wrapper.device;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.bytedance.supervisor.token.Token;
import com.bytedance.supervisor.token.TokenPolicy;
import com.bytedance.supervisor.wrapper.common.SensitiveAPIException;

/**
 * Stand-in for the maker's privacy-supervisor sensor wrapper: checks the token against
 * {@link TokenPolicy}, then calls the system API.
 */
public class SecretSensor {
    public static Sensor getDefaultSensor(SensorManager manager, int type, Token token) throws SensitiveAPIException {
        TokenPolicy.check(token);
        return manager.getDefaultSensor(type);
    }
}
