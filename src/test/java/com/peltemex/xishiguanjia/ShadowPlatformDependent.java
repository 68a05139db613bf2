package com.peltemex.xishiguanjia;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix for RxJava 1 under Robolectric (robolectric.properties): RxJava reads android.os.Build$VERSION through
 * the JVM's system class loader, whose copy of android-all fails to initialize off a device, and that error
 * stops every Schedulers user. Here it reads the sandbox's Build$VERSION, as the system loader of a device would.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

    @Implementation
    protected static ClassLoader getSystemClassLoader() {
        return ShadowPlatformDependent.class.getClassLoader();
    }
}
