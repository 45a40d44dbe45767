/*
 * Part of the stub server (see StubServer): the endpoints of the rep's home screen.
 */
package stubserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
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
        // In (status "0") and Out (status "1") times of the rep, with the place.
        s.endpoint("updateinandouttime.php", q -> {
            s.insert("inouttimes", Map.of("repid", q.get("repid"), "lat", q.get("lat"), "long", q.get("long"),
                    "status", q.get("status"), "time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
            return "1";
        });
        // Visits made offline (doctors or distributors), as comma-joined lists: each one a visit without an order.
        s.endpoint("offlinestoringfordoctorvisit.php", q -> {
            String[] ids = q.get("wp_dc_id").split(",");
            String[] reasons = q.get("drunavailable").split(",", -1);
            for (int i = 0; i < ids.length; i++) {
                Map<String, String> visit = new LinkedHashMap<>();
                visit.put("repid", q.get("wp_rep_id"));
                visit.put("cdate", LocalDate.now().toString());
                visit.put("reportedtime", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
                visit.put("doctor_id", ids[i]);
                visit.put("doctor_name", s.select("customers", "id", ids[i]).get(0).get("doctor_name"));
                for (String column : new String[]{"beatname", "stockistname", "pdtid", "pdtname", "pdtqty", "pdtmrp", "pdttotmrp", "ostatus"}) {
                    visit.put(column, "");
                }
                visit.put("status", "NO ORDER");
                visit.put("drunavailablereason", reasons[i]);
                s.insert("orders", visit);
            }
            return "1";
        });
        // Daily call report: one row a visit (customer and time) of the rep on the date.
        s.endpoint("dailyexcsafsdfhelreportdo515.php", q -> {
            List<Map<String, String>> lines = s.select("orders", Map.of("repid", q.get("rep_id"), "cdate", q.get("date")));
            Map<String, Map<String, String>> calls = new LinkedHashMap<>();
            for (Map<String, String> o : lines) {
                Map<String, String> call = calls.computeIfAbsent(o.get("doctor_id") + " " + o.get("reportedtime"), k -> {
                    Map<String, String> row = reportHead(s, o, lines);
                    row.put("doctorname", o.get("doctor_name"));
                    row.put("status", o.get("status"));
                    row.put("reportedtime", o.get("reportedtime"));
                    row.put("ostatus", o.get("ostatus"));
                    row.put("pdtcount", "0");
                    row.put("totamount", money(0));
                    return row;
                });
                if ("ORDER".equals(o.get("status"))) {
                    call.put("pdtcount", String.valueOf(Integer.parseInt(call.get("pdtcount")) + 1));
                    call.put("totamount", money(Double.parseDouble(call.get("totamount")) + amount(o)));
                }
            }
            return StubServer.json(new ArrayList<>(calls.values()));
        });
        // Order report: one row an ordered product of the rep on the date.
        s.endpoint("dailyexcsafsdfhelreportdo5.php", q -> {
            List<Map<String, String>> lines = s.select("orders", Map.of("repid", q.get("rep_id"), "cdate", q.get("date"), "status", "ORDER"));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> o : lines) {
                Map<String, String> row = reportHead(s, o, lines);
                row.put("wp_dc_id", o.get("doctor_id"));
                for (String column : new String[]{"doctor_name", "pdtname", "pdtmrp", "pdtqty", "pdttotmrp", "drunavailablereason", "beatname"}) {
                    row.put(column, o.get(column));
                }
                rows.add(row);
            }
            return StubServer.json(rows);
        });
        // The rep's photo (img_upload, Base64 JPEG): stores the picture under a new file name, makes it
        // the rep's image, answers the file name.
        s.endpoint("upload.php", q -> {
            String name = "rep" + q.get("repid") + "_" + (s.rows("rep_photos").size() + 1) + ".jpg";
            s.insert("rep_photos", Map.of("repid", q.get("repid"), "name", name));
            s.pictures.put(name, java.util.Base64.getMimeDecoder().decode(q.get("image")));
            for (Map<String, String> rep : s.select("reps", "id", q.get("repid"))) {
                rep.put("image", name);
            }
            return name;
        });
    }

    /** The head of a report row: the rep, the rep's HQ, the line's date and distributor, and the day's total. */
    private static Map<String, String> reportHead(StubServer s, Map<String, String> line, List<Map<String, String>> day) {
        Map<String, String> hq = s.select("rep_hq", "repid", line.get("repid")).get(0);
        Map<String, String> row = new LinkedHashMap<>();
        row.put("repname", s.select("reps", "id", line.get("repid")).get(0).get("rep_name"));
        row.put("rephq", hq.get("rephq"));
        row.put("state", hq.get("state"));
        row.put("district", hq.get("district"));
        row.put("cdate", line.get("cdate"));
        row.put("stockistname", line.get("stockistname"));
        double total = 0;
        for (Map<String, String> o : day) {
            total += amount(o);
        }
        row.put("pdtsummrp", money(total));
        return row;
    }

    private static double amount(Map<String, String> line) {
        return "ORDER".equals(line.get("status")) ? Double.parseDouble(line.get("pdttotmrp")) : 0;
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }
}
