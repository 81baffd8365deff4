/*
 * Part of the stand-in server (see StubServer): the verification, wallet and bill endpoints (verify info, OCR, verify, pay-verify, wallet, withdraw, receipt accounts, bill list).
 */
package stubserver;

public class WalletRoutes {

    public static void register(StubServer server) {
    }
}
