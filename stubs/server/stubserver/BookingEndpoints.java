/*
 * Part of the stub server (see StubServer): the endpoints of order booking and the product
 * catalogue. A booking stores one row a product in the shared table "orders".
 */
package stubserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BookingEndpoints {
    private BookingEndpoints() {
    }

    static void register(StubServer s) {
        // Brands of the catalogue's tabs; brandcount is the tab title: the brand and its number of products.
        s.endpoint("product_list1new.php", q -> {
            Map<String, Map<String, String>> brands = new LinkedHashMap<>();
            for (Map<String, String> p : s.rows("products")) {
                brands.computeIfAbsent(p.get("brand"), b -> {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("id", p.get("id"));
                    row.put("brand", b);
                    row.put("brandcount", b + " (" + s.select("products", "brand", b).size() + ")");
                    return row;
                });
            }
            return StubServer.json(new ArrayList<>(brands.values()));
        });
        // Products of one category (brand).
        s.endpoint("fullproductlistt5.php", q -> StubServer.json(s.select("products", "brand", q.get("id"))));
        s.endpoint("bookingforclientnew.php", q -> book(s, q, "SECONDARY"));
        s.endpoint("bookingforclientnwww1.php", q -> book(s, q, "PRIMARY"));
        s.endpoint("bookingforclientnwww2.php", q -> book(s, q, "SECONDARY"));
    }

    /** Stores the booked products (comma lists productid and qty) at the product's ptr as rate. */
    private static String book(StubServer s, Map<String, String> q, String type) {
        Map<String, String> customer = first(s.select("customers", "id", q.get("client_id")));
        Map<String, String> beat = first(s.select("beats", "id", customer.getOrDefault("beat_dis", "")));
        Map<String, String> stockist = first(s.select("customers", "id", q.get("stockistid")));
        String[] ids = q.get("productid").split(",");
        String[] qtys = q.get("qty").split(",");
        for (int i = 0; i < ids.length; i++) {
            Map<String, String> product = first(s.select("products", "id", ids[i]));
            if (product.isEmpty()) product = first(s.select("products1", "id", ids[i])); // the second catalogue (localout 2)
            if (product.isEmpty()) continue; // the apps send productid "100" when nothing was picked
            Map<String, String> row = new LinkedHashMap<>();
            row.put("repid", q.get("repid"));
            row.put("cdate", LocalDate.now().toString());
            row.put("reportedtime", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
            row.put("doctor_id", q.get("client_id"));
            row.put("doctor_name", customer.getOrDefault("doctor_name", ""));
            row.put("beatname", beat.getOrDefault("name", ""));
            row.put("stockistname", stockist.getOrDefault("doctor_name", ""));
            row.put("pdtid", ids[i]);
            row.put("pdtname", product.get("pro_name"));
            row.put("pdtqty", qtys[i]);
            row.put("pdtmrp", product.get("ptr"));
            row.put("pdttotmrp", new BigDecimal(product.get("ptr")).multiply(new BigDecimal(qtys[i])).toPlainString());
            row.put("ostatus", type);
            row.put("status", "ORDER");
            row.put("drunavailablereason", q.get("drunavailablereason"));
            for (String key : List.of("wp_id", "drunavailable", "jointworkby", "latitude", "longitude")) row.put(key, q.get(key));
            s.insert("orders", row);
        }
        return "success";
    }

    private static Map<String, String> first(List<Map<String, String>> rows) {
        return rows.isEmpty() ? Map.of() : rows.get(0);
    }
}
