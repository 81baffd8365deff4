/*
 * Part of the stand-in server (see StubServer): the home screen's endpoints (order statistics, plan categories, the plan list, notices).
 */
package stubserver;

public class HomeRoutes {

    public static void register(StubServer server) {
    }
}
