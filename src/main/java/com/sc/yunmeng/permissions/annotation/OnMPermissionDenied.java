package com.sc.yunmeng.permissions.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the method MPermission calls for the request code in value().
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OnMPermissionDenied {
    /**
     * Request code; the method must take no parameters and belong to the activity class itself.
     */
    int value();
}
