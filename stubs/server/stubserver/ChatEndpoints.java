/*
 * Part of the stub server (see StubServer): the endpoints of the group chat.
 */
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatEndpoints {
    private ChatEndpoints() {
    }

    static void register(StubServer s) {
        // The messages of the rep's group (the reps of the rep's state), oldest first; repname is "name-HQ".
        s.endpoint("view_group_chat_new.php", q -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> rep : s.select("reps", "id", q.get("rep_id"))) {
                for (Map<String, String> m : s.rows("group_chat")) {
                    Map<String, String> sender = s.select("reps", "id", m.get("gc_user_id")).get(0);
                    if (!sender.get("stateid").equals(rep.get("stateid"))) continue;
                    Map<String, String> row = new LinkedHashMap<>(m);
                    row.put("repname", sender.get("rep_name") + "-" + s.select("rep_hq", "repid", sender.get("id")).get(0).get("rephq"));
                    rows.add(row);
                }
            }
            return StubServer.json(rows);
        });
        s.endpoint("group_chat_insert.php", q -> {
            s.insert("group_chat", Map.of("gc_user_id", q.get("user_id"), "gc_msg", q.get("msg"), "gc_status", q.get("status"),
                    "gc_date_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
            return "1";
        });
    }
}
