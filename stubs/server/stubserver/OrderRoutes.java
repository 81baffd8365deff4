/*
 * Part of the stand-in server (see StubServer): the plan and order endpoints (plan detail and providers, ordering, paying, the order list, detail and actions, invoices, likes, payment results).
 */
package stubserver;

public class OrderRoutes {

    public static void register(StubServer server) {
    }
}
