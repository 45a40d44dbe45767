/*
 * Part of the stub server (see StubServer): the endpoints of one group of screens.
 */
package stubserver;

import java.util.Map;

final class ScheduleEndpoints {
    private ScheduleEndpoints() {
    }

    static void register(StubServer s) {
        // The beats of a distributor.
        s.endpoint("view_beat_list5.php", q -> StubServer.json(s.select("beats", Map.of("repid", q.get("rep_id"), "disid", q.get("dis")))));
    }
}
