package com.norriren.framework.apiplugin.manager;

import com.alibaba.fastjson.JSON;
import com.norriren.framework.apiplugin.LKEvent;
import com.norriren.framework.apiplugin.annotation.LKPluginFunction;
import com.norriren.framework.apiplugin.annotation.LKRequiredParam;
import com.norriren.framework.apiplugin.callback.ApiCallback;
import com.norriren.framework.apiplugin.common.LKBaseResponseModel;
import com.norriren.framework.apiplugin.entity.LKPluginHandleResult;
import com.ss.android.lark.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry of API plugins: each method of a registered plugin marked with LKPluginFunction
 * answers the events of its name. An event's JSON params fill the method's request model; the
 * response model that the method hands its callback goes back to the event as JSON.
 */
public class LKPluginManager {
    /** Failure codes of the answers that the manager gives itself. */
    public static final int ERROR_NO_HANDLER = 104;
    public static final int ERROR_INVALID_PARAM = 103;
    public static final int ERROR_INTERNAL = 102;

    private static final String TAG = "LKPluginManager";

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();

    private static final class Handler {
        final Object plugin;
        final Method method;

        Handler(Object plugin, Method method) {
            this.plugin = plugin;
            this.method = method;
        }
    }

    /** Registers every plugin function of the plugin; a later plugin replaces an earlier one's event. */
    public void registerPlugin(Object plugin) {
        for (Method method : plugin.getClass().getMethods()) {
            LKPluginFunction function = method.getAnnotation(LKPluginFunction.class);
            if (function != null && method.getParameterTypes().length == 3) {
                handlers.put(function.eventName(), new Handler(plugin, method));
            }
        }
    }

    public boolean canHandle(String eventName) {
        return handlers.containsKey(eventName);
    }

    /** Hands the event to its plugin function; not handled when no plugin answers its name. */
    public LKPluginHandleResult handleEvent(LKEvent event) {
        Handler handler = handlers.get(event.getEventName());
        if (handler == null) {
            event.callbackFail(ERROR_NO_HANDLER, error("no handler for " + event.getEventName()));
            return new LKPluginHandleResult(false);
        }
        Class<?> requestType = handler.method.getParameterTypes()[1];
        Object request;
        try {
            JSONObject params = event.getParams();
            request = JSON.parseObject(params == null ? "{}" : params.toString(), requestType);
            if (request == null) {
                request = requestType.getDeclaredConstructor().newInstance();
            }
            String missing = missingParam(request);
            if (missing != null) {
                event.callbackFail(ERROR_INVALID_PARAM, error("missing param " + missing));
                return new LKPluginHandleResult(true);
            }
        } catch (Exception e) {
            Log.e(TAG, "bad params of " + event.getEventName(), e);
            event.callbackFail(ERROR_INVALID_PARAM, error("invalid params: " + e.getMessage()));
            return new LKPluginHandleResult(true);
        }
        ApiCallback<Object> callback = response -> answer(event, response);
        try {
            handler.method.invoke(handler.plugin, event, request, callback);
        } catch (Exception e) {
            Log.e(TAG, "plugin function of " + event.getEventName() + " failed", e);
            event.callbackFail(ERROR_INTERNAL, error(String.valueOf(e.getCause() != null ? e.getCause() : e)));
        }
        return new LKPluginHandleResult(true);
    }

    private static void answer(LKEvent event, Object response) {
        JSONObject result;
        try {
            result = response == null ? new JSONObject() : new JSONObject(JSON.toJSONString(response));
        } catch (JSONException e) {
            result = new JSONObject();
        }
        if (response instanceof LKBaseResponseModel && ((LKBaseResponseModel) response).getApiErrNo() != 0) {
            event.callbackFail(((LKBaseResponseModel) response).getApiErrNo(), result);
        } else {
            event.callbackSuccess(result);
        }
    }

    /** The first required field that the request lacks, or null. */
    private static String missingParam(Object request) throws IllegalAccessException {
        for (Class<?> type = request.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getAnnotation(LKRequiredParam.class) != null) {
                    field.setAccessible(true);
                    if (field.get(request) == null) {
                        return field.getName();
                    }
                }
            }
        }
        return null;
    }

    private static JSONObject error(String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("errMsg", message);
        } catch (JSONException ignored) {
            // a string value always fits
        }
        return json;
    }
}
