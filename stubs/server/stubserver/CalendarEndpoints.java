/*
 * Part of the stub server (see StubServer): the endpoints of one group of screens.
 */
package stubserver;

final class CalendarEndpoints {
    private CalendarEndpoints() {
    }

    static void register(StubServer s) {
    }
}
