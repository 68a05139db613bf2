/*
 * Marks a public, non-static, one-argument method as a bus receiver, read at runtime.
 */
package com.peltemex.xishiguanjia.rx.bus.annotation;

import com.peltemex.xishiguanjia.rx.bus.ThreadMode;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface BusReceiver {
    // The receiver's delivery mode; without a value, ThreadMode.Main is used.
    ThreadMode mode() default ThreadMode.Main;
}
