/*
 * Holds one static flag, enabled. a copies it into a local inside a try whose throwables are
 * passed to ExceptionProcessor.processException, with a second call if that throws; b returns at
 * once.
 */
package com.mobile.auth.util;

/**
 * enabled is read by a; b never reads it.
 */
public class Logger {
    public static boolean enabled;

    public static void a(String msg) {
        try {
            boolean enabled = Logger.enabled;
        } catch (Throwable e) {
            try {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                com.mobile.auth.gatewayauth.ExceptionProcessor.processException(e1);
            }
        }

    }

    public static void b(String msg) {
    }
}
