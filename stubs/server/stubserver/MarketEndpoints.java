/*
 * Part of the stub server (see StubServer): the endpoints of one group of screens.
 */
package stubserver;

final class MarketEndpoints {
    private MarketEndpoints() {
    }

    static void register(StubServer s) {
    }
}
