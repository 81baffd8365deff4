/*
 * Part of the stand-in server (see StubServer): the service provider endpoints (apply, info, team, staff, publish, my plans, service status, claim).
 */
package stubserver;

public class ProviderRoutes {

    public static void register(StubServer server) {
    }
}
