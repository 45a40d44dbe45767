/*
 * Part of the stub server (see StubServer): the endpoints of the market user's screens.
 */
package stubserver;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MarketEndpoints {
    private MarketEndpoints() {
    }

    static void register(StubServer s) {
        // The rep's shops, each with its stock list under "sales".
        s.endpoint("bar_chart_market.php", q -> {
            StringBuilder sb = new StringBuilder("[");
            for (Map<String, String> c : s.select("customers", Map.of("repid", q.get("rep_id"), "kind", "customer"))) {
                List<Map<String, String>> sales = new ArrayList<>();
                for (Map<String, String> st : s.select("market_stock", "customer_id", c.get("id"))) {
                    sales.add(sale(st.get("product_id"), product(s, st.get("product_id")).get("pro_name"), st.get("open"), st.get("self"), st.get("close")));
                }
                withSales(sb, Map.of("id", c.get("id"), "doctor_name", c.get("doctor_name")), sales);
            }
            return sb.append(']').toString();
        });
        // The day's market orders, one object a shop with its lines under "sales".
        s.endpoint("bar_chart_marketview.php", q -> {
            Map<String, List<Map<String, String>>> byShop = new LinkedHashMap<>();
            Map<String, String> names = new LinkedHashMap<>();
            for (Map<String, String> o : marketOrders(s, q)) {
                names.put(o.get("doctor_id"), o.get("doctor_name"));
                byShop.computeIfAbsent(o.get("doctor_id"), k -> new ArrayList<>())
                        .add(sale(o.get("pdtid"), o.get("pdtname"), o.get("open"), o.get("self"), o.get("close")));
            }
            StringBuilder sb = new StringBuilder("[");
            byShop.forEach((id, sales) -> withSales(sb, Map.of("doctor_id", id, "doctor_name", names.get(id)), sales));
            return sb.append(']').toString();
        });
        // The day's market order lines with the rep's HQ and distributor.
        s.endpoint("bar_chart_marketdownload.php", q -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> o : marketOrders(s, q)) {
                Map<String, String> rep = s.select("reps", "id", q.get("rep_id")).get(0);
                Map<String, String> hq = s.select("market_reps", "repid", q.get("rep_id")).get(0);
                Map<String, String> dis = s.select("customers", "id", hq.get("stockist_id")).get(0);
                Map<String, String> row = new LinkedHashMap<>();
                row.put("product_id", o.get("pdtid"));
                row.put("product_name", o.get("pdtname"));
                row.put("qty", o.get("pdtqty"));
                row.put("open", o.get("open"));
                row.put("self", o.get("self"));
                row.put("close", o.get("close"));
                row.put("ptr", o.get("pdtmrp"));
                row.put("totptr", o.get("pdttotmrp"));
                row.put("repname", rep.get("rep_name"));
                row.put("rephq", hq.get("rephq"));
                row.put("state", hq.get("state"));
                row.put("district", hq.get("district"));
                row.put("stockistname", dis.get("doctor_name"));
                row.put("address", dis.get("doctor_addrs"));
                row.put("mobile", dis.get("doc_contact_no"));
                rows.add(row);
            }
            return StubServer.json(rows);
        });
        // A booking: one order line a product, with the shop's opening, sold and closing stock.
        s.endpoint("bookingforclient_market.php", q -> {
            String[] ids = q.get("productid").split(","), qty = q.get("qty").split(","),
                    open = q.get("open").split(","), self = q.get("self").split(","), close = q.get("close").split(",");
            List<Map<String, String>> shop = s.select("customers", "id", q.get("client_id"));
            List<Map<String, String>> hq = s.select("market_reps", "repid", q.get("repid"));
            List<Map<String, String>> dis = hq.isEmpty() ? hq : s.select("customers", "id", hq.get(0).get("stockist_id"));
            for (int i = 0; i < ids.length; i++) {
                Map<String, String> p = product(s, ids[i]);
                Map<String, String> row = new LinkedHashMap<>();
                row.put("repid", q.get("repid"));
                row.put("cdate", LocalDate.now().toString());
                row.put("reportedtime", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
                row.put("doctor_id", q.get("client_id"));
                row.put("doctor_name", shop.isEmpty() ? "" : shop.get(0).get("doctor_name"));
                row.put("beatname", "");
                row.put("stockistname", dis.isEmpty() ? "" : dis.get(0).get("doctor_name"));
                row.put("pdtid", ids[i]);
                row.put("pdtname", p.get("pro_name"));
                row.put("pdtqty", qty[i]);
                row.put("pdtmrp", p.get("ptr"));
                row.put("pdttotmrp", String.format("%.2f", Integer.parseInt(qty[i]) * Double.parseDouble(p.get("ptr"))));
                row.put("ostatus", "MARKET");
                row.put("status", "ORDER");
                row.put("drunavailablereason", "");
                row.put("open", open[i]);
                row.put("self", self[i]);
                row.put("close", close[i]);
                s.insert("orders", row);
            }
            return "success";
        });
        s.endpoint("updateinandouttime_market.php", q -> {
            s.insert("market_inout", Map.of("repid", q.get("repid"), "lat", q.get("lat"), "long", q.get("long"),
                    "status", q.get("status"), "cdate", LocalDate.now().toString()));
            return "success";
        });
        // The showroom's stock update: a row a product.
        s.endpoint("marketpeopleinsert.php", q -> {
            String[] ids = q.get("productid").split(","), open = q.get("open_stock").split(","),
                    close = q.get("close_stock").split(","), order = q.get("order").split(",");
            for (int i = 0; i < ids.length; i++) {
                s.insert("showroom_stock", Map.of("repid", q.get("repid"), "cdate", LocalDate.now().toString(),
                        "product_id", ids[i], "open_stock", open[i], "close_stock", close[i], "order", order[i]));
            }
            return "success";
        });
        s.endpoint("approved_users_clientnew.php", q -> StubServer.json(s.select("event_users", "event_id", q.get("event_id"))));
    }

    private static Map<String, String> product(StubServer s, String id) {
        return s.select("products", "id", id).get(0);
    }

    private static List<Map<String, String>> marketOrders(StubServer s, Map<String, String> q) {
        return s.select("orders", Map.of("repid", q.get("rep_id"), "cdate", q.get("date"), "ostatus", "MARKET"));
    }

    private static Map<String, String> sale(String id, String name, String open, String self, String close) {
        Map<String, String> sale = new LinkedHashMap<>();
        sale.put("product_id", id);
        sale.put("product_name", name);
        sale.put("open", open);
        sale.put("self", self);
        sale.put("close", close);
        return sale;
    }

    /** Appends the object's string values and its nested "sales" array, as StubServer.json can't nest. */
    private static void withSales(StringBuilder sb, Map<String, String> values, List<Map<String, String>> sales) {
        String object = StubServer.json(List.of(values));
        if (sb.length() > 1) sb.append(',');
        sb.append(object, 1, object.length() - 2).append(",\"sales\":").append(StubServer.json(sales)).append('}');
    }
}
