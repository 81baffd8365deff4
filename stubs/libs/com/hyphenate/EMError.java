// Stand-in for the Hyphenate IM SDK's EMError (the SDK's native core cannot load on the JVM): the
// error codes that the in-memory stand-in and the app answer with.
package com.hyphenate;

public class EMError {
    public static final int USER_ALREADY_LOGIN = 200;
    public static final int USER_NOT_LOGIN = 201;
    public static final int USER_AUTHENTICATION_FAILED = 202;
    public static final int USER_NOT_FOUND = 204;
    public static final int INVALID_PARAM = 205;
    public static final int USER_PERMISSION_DENIED = 210;
    public static final int GROUP_INVALID_ID = 600;
    public static final int GROUP_NOT_JOINED = 602;
    public static final int GROUP_PERMISSION_DENIED = 603;
}
