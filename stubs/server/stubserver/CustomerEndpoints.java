/*
 * Part of the stub server (see StubServer): the endpoints of one group of screens.
 */
package stubserver;

import java.util.Map;

final class CustomerEndpoints {
    private CustomerEndpoints() {
    }

    static void register(StubServer s) {
        // The rep's doctors and shops, distributors, and favourite doctors and shops.
        s.endpoint("overalldrplacewith.php", q -> StubServer.json(s.select("customers", Map.of("repid", q.get("pid"), "kind", "customer"))));
        s.endpoint("overalldrplacewith1.php", q -> StubServer.json(s.select("customers", Map.of("repid", q.get("pid"), "kind", "distributor"))));
        s.endpoint("overalldrplacewithfav.php", q -> StubServer.json(s.select("customers", Map.of("repid", q.get("pid"), "kind", "customer", "favourite", "1"))));
    }
}
