/*
 * Defines vendor-specific camera2 metadata keys, each identified by a name string and a value
 * type, plus ready-made values to set under them. Each key constant is created once during class
 * initialization. instance() builds the request keys, and instanceGet() builds the single
 * CameraCharacteristics key; both call the non-public Key(String, Class) constructor by reflection
 * and yield null if that fails. The Byte constants near the top are reused by later constants, so
 * OPEN and CLOSE are the very same objects as AI_FITNESS and HOME_CAM.
 */
package com.ss.android.vc.irtc.impl.rooms;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;

import com.bytedance.covode.number.Covode;
import com.bytedance.hotfix.PatchProxy;
import com.bytedance.hotfix.PatchProxyResult;
import com.bytedance.hotfix.base.ChangeQuickRedirect;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class CaptureRequestEx {

    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        Covode.recordClassIndex(154195);
    }

    public static final CaptureRequest.Key CAMERA_SCENE_MODE_TV = instance("com.camera.capture.metadata.cameraSceneModeTv", Byte.class);
    public static final CaptureRequest.Key ZOOM_RATIO = instance("com.camera.capture.metadata.zoomRatio", Byte.class);
    /**
     * Byte values 0, 1 and 2. OPEN, CLOSE and the config arrays below are built from these same
     * values.
     */
    public static final Byte HOME_CAM = 0;
    public static final Byte AI_FITNESS = 1;
    public static final Byte VIDEO_CALL = 2;

    public static final CaptureRequest.Key VIDEO_AUTO_ZOOM = instance("com.camera.capture.metadata.autoZoom", Byte.class);
    /**
     * The config key carries a boxed Byte[], while the switch key above it takes a single Byte.
     */
    public static final CaptureRequest.Key VIDEO_AUTO_ZOOM_CONFIG= instance("com.camera.capture.metadata.autoZoomConfig", Byte[].class);

    /**
     * These encoder-related keys mostly take Integer[]; the I-frame request, LTR and drop-frame
     * keys use Byte[] instead.
     */
    public static final CaptureRequest.Key VIDEO_AUTO_BITRATE_MODE = instance("com.camera.capture.metadata.bitrateMode", Integer[].class);
    public static final CaptureRequest.Key VIDEO_AUTO_ENCODEBITRATE = instance("com.camera.capture.metadata.encodeBitrate", Integer[].class);
    public static final CaptureRequest.Key VIDEO_AUTO_IFRAMEINTERVAL = instance("com.camera.capture.metadata.iframeInterval", Integer[].class);
    public static final CaptureRequest.Key VIDEO_AUTO_CABACMODE = instance("com.camera.capture.metadata.cabacMode", Integer[].class);
    public static final CaptureRequest.Key VIDEO_AUTO_QUALITYPARAM = instance("com.camera.capture.metadata.qualityParam", Integer[].class);
    public static final CaptureRequest.Key VIDEO_AUTO_REQUESTIFRAME = instance("com.camera.capture.metadata.requestIFrame", Byte[].class);
    public static final CaptureRequest.Key VIDEO_AUTO_LTRREQ = instance("com.camera.capture.metadata.ltrReq", Byte[].class);
    public static final CaptureRequest.Key VIDEO_AUTO_STREAMRESOLUTION = instance("com.camera.capture.metadata.elementaryStreamResolution", Integer[].class);
    public static final CaptureRequest.Key VIDEO_AUTO_DROPNEXTFRAME = instance("com.camera.capture.metadata.dropNextFrame", Byte[].class);
    public static final CaptureRequest.Key VIDEO_AUTO_PEAKRATIO = instance("com.camera.capture.metadata.peakRatio", Integer[].class);
    public static final CaptureRequest.Key MIRROR = instance("com.camera.capture.metadata.previewMirror", Byte.class);

    public static final CaptureRequest.Key AI_MODE = instance("com.camera.capture.metadata.skeletonDetection", Byte.class);
    public static final CaptureRequest.Key AI_CONFIG = instance("com.camera.capture.metadata.skeletonDetectionConfig", Byte[].class);

    public static final CaptureRequest.Key ROKID_HUE = instance("com.camera.capture.metadata.hue", Integer.class);
    /**
     * ISP_UPDATE_PACKAGE and ODM_META are the only keys typed with primitive byte[]; every other
     * array key uses a boxed array type.
     */
    public static final CaptureRequest.Key ISP_UPDATE_PACKAGE = instance("com.camera.capture.metadata.updatePackage", byte[].class);
    public static final CaptureRequest.Key RESIZE = instance("com.camera.capture.metadata.postZoomRegion", Integer[].class);
    public static final CaptureRequest.Key IMAGE_PAUSE = instance("com.camera.capture.metadata.imagePause", Integer.class);
    public static final CaptureRequest.Key SET_OSD_IMG = instance("com.camera.capture.metadata.setOsdImg", Byte[].class);

    public static final CaptureRequest.Key DYNAMIC_FPS = instance("com.camera.capture.metadata.dynamicFps", Byte[].class);
    public static final CaptureRequest.Key ODM_META = instance("com.camera.capture.metadata.odmMeta", byte[].class);
    public static final CaptureRequest.Key ROTATION_PICTURE_BY_HAL = instance("com.camera.capture.metadata.pictureRotationByHal", Integer.class);
    public static final CaptureRequest.Key H264_SVC = instance("com.camera.capture.metadata.h264svc", Integer[].class);
    /**
     * The only characteristics key, read from a camera's capabilities rather than set on a
     * request, so it is built through instanceGet.
     */
    public static final CameraCharacteristics.Key H264_SVC_MODES = instanceGet("com.camera.device.capabilities.h264svcModes", Integer[].class);

    /**
     * Four-element Integer[] arrays, matching the type of the RESIZE key. The second one halves
     * each nonzero entry of the first, going from 640x480 to 320x240.
     */
    public static final Integer[] RESIZE_RECT_CONFIG = new Integer[] { 0, 0, 640, 480 };
    public static final Integer[] RESIZE_RECT_CONFIG2 = new Integer[] { 0, 0, 320, 240 };
    /**
     * Evaluates to {4, 0, 0, 0} because HOME_CAM is 0; the element type matches the Byte[] type of
     * AI_CONFIG.
     */
    public static final Byte[] AI_CONFIG_DATA = new Byte[]{4,HOME_CAM,HOME_CAM,HOME_CAM};
    /**
     * OPEN is 1 and CLOSE is 0, so OPEN_CONFIG is {0, 1} and CLOSE_CONFIG is {0, 0}.
     */
    public static final Byte OPEN  = AI_FITNESS;
    public static final Byte CLOSE = HOME_CAM;
    public static final Byte[] OPEN_CONFIG = new Byte[]{CLOSE,OPEN};
    public static final Byte[] CLOSE_CONFIG = new Byte[]{CLOSE,CLOSE};

    // The Key constructor is hidden, so vendor keys are built reflectively; null on failure.
    @SuppressWarnings("unchecked")
    private static CaptureRequest.Key instance(String name, Class type) {
        // If PatchProxy reports the call as supported, its result is returned and the reflective
        // build is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, type}, null, changeQuickRedirect, true, 365889);
        if (result.isSupported) {
            return (CaptureRequest.Key) result.result;
        }
        CaptureRequest.Key key = null;
        try {
            // Looked up by binary name with $ because Key is a nested class of CaptureRequest.
            Class<?> clazz = Class.forName("android.hardware.camera2.CaptureRequest$Key");
            Constructor<CaptureRequest.Key> con = (Constructor<CaptureRequest.Key>) clazz.getConstructor(String.class, Class.class);
            // On any of the five caught exceptions the stack trace is printed and key stays null,
            // so the public constant built from this call is null too.
            key = con.newInstance(name, type);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Same reflective construction as instance(), but for CameraCharacteristics.Key; it is used
     * only for H264_SVC_MODES. It also returns null when reflection fails, and a supported
     * PatchProxy result skips it.
     */
    @SuppressWarnings("unchecked")
    private static CameraCharacteristics.Key instanceGet (String name, Class type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name, type}, null, changeQuickRedirect, true, 365890);
        if (result.isSupported) {
            return (CameraCharacteristics.Key) result.result;
        }
        CameraCharacteristics.Key key = null;
        try {
            Class<?> clazz = Class.forName("android.hardware.camera2.CameraCharacteristics$Key");
            Constructor<CameraCharacteristics.Key> con = (Constructor<CameraCharacteristics.Key>) clazz.getConstructor(String.class, Class.class);
            key = con.newInstance(name, type);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return key;
    }
}
