package com.bytedance.ee.bear.basesdk.services;

/** The documents base SDK's bridge to the app's services. */
public class BaseSdkService implements com.bytedance.ee.bear.drive.services.DriveBridgeService {
    /** The app services the documents SDK calls, served by the app's dependency module. */
    public interface ServicesApi {
    }
}
