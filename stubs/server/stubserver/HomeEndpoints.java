/*
 * Part of the stub server (see StubServer): the endpoints of the rep's home screen.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(StubServer s) {
        // Products: one row a brand for the slider and brand grid, every product for the full lists.
        s.endpoint("product_list1.php", q -> {
            Map<String, Map<String, String>> brands = new LinkedHashMap<>();
            for (Map<String, String> p : s.rows("products")) brands.putIfAbsent(p.get("brand"), p);
            return StubServer.json(new ArrayList<>(brands.values()));
        });
        s.endpoint("product_listfull.php", q -> StubServer.json(s.rows("products")));
        s.endpoint("product_listfullnew.php", q -> StubServer.json(s.rows("products")));
        s.endpoint("displayoverallheads5.php", q -> StubServer.json(s.select("managers", "repid", q.get("id"))));
        // POB targets of the rep: achieved share (rount, in %) worked out from target and amount;
        // cdate is the server's current date.
        s.endpoint("target_pob_rep_new.php", q -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> t : s.select("pob_targets", "repid", q.get("repid"))) {
                Map<String, String> row = new LinkedHashMap<>();
                double target = Double.parseDouble(t.get("target"));
                double amount = Double.parseDouble(t.get("pobamt"));
                row.put("rount", String.valueOf(Math.round(amount * 10000 / target) / 100.0));
                row.put("cdate", LocalDate.now().toString());
                row.put("target", t.get("target"));
                row.put("pobamt", t.get("pobamt"));
                row.put("type", t.get("type"));
                rows.add(row);
            }
            return StubServer.json(rows);
        });
    }
}
