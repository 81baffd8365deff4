package com.mobile.auth.util;

/**
 * Flag read by a; b never reads it.
 */
public class e_2 {
    public static boolean a;

    public static void a(String msg) {
        try {
            boolean enabled = e_2.a;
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
