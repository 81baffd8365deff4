/*
 * Part of the stand-in server (see StubServer): the account endpoints (user/*, v2/qa/list, v2/callback/submit, system/system, tool/aliyun-sts).
 */
package stubserver;

public class AccountRoutes {

    public static void register(StubServer server) {
    }
}
