/*
 * Part of the stub server (see StubServer): the endpoints of one group of screens.
 */
package stubserver;

final class ScheduleEndpoints {
    private ScheduleEndpoints() {
    }

    static void register(StubServer s) {
    }
}
