/*
 * Part of the stub server (see StubServer): the endpoints of one group of screens.
 */
package stubserver;

final class ChatEndpoints {
    private ChatEndpoints() {
    }

    static void register(StubServer s) {
    }
}
