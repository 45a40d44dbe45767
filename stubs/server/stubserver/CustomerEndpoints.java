/*
 * Part of the stub server (see StubServer): the endpoints of one group of screens.
 */
package stubserver;

final class CustomerEndpoints {
    private CustomerEndpoints() {
    }

    static void register(StubServer s) {
    }
}
