/*
 * Part of the stub server (see StubServer): the endpoints of the day's schedule, its visits and
 * reports, the beat plans and the distributors' primary orders. Schedule rows and beat plans keep
 * their date as a day offset ("day") from the server's today.
 */
package stubserver;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class ScheduleEndpoints {
    private ScheduleEndpoints() {
    }

    /** The day offset from today of a yyyy-MM-dd date. */
    static String day(String date) {
        return String.valueOf(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date)));
    }

    static Map<String, String> customer(StubServer s, String id) {
        List<Map<String, String>> found = s.select("customers", "id", id);
        return found.isEmpty() ? Map.of() : found.get(0);
    }

    /** A visit line of the rep at the customer, now, without a product: an ORDER line to fill in. */
    static Map<String, String> line(StubServer s, String repid, String customerId) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("repid", repid);
        row.put("cdate", LocalDate.now().toString());
        row.put("reportedtime", LocalTime.now().withNano(0).toString());
        row.put("doctor_id", customerId);
        row.put("doctor_name", customer(s, customerId).getOrDefault("doctor_name", ""));
        for (String k : new String[]{"beatname", "stockistid", "stockistname", "pdtid", "pdtname", "drunavailablereason"}) row.put(k, "");
        for (String k : new String[]{"pdtqty", "pdtmrp", "pdttotmrp"}) row.put(k, "0");
        row.put("ostatus", "SECONDARY");
        row.put("status", "ORDER");
        return row;
    }

    /** The time of the visit an orders row belongs to. */
    static String visit(Map<String, String> o) {
        return o.get("cdate") + " " + o.get("reportedtime");
    }

    static void register(StubServer s) {
        // The day's calls of the rep, with the customer's details, the last visit and the amount ordered.
        s.endpoint("viewcurrentdayschedulebasedonvisitpart3.php", q -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> w : s.select("schedule", Map.of("repid", q.get("rep_id"), "day", day(q.get("date"))))) {
                Map<String, String> c = customer(s, w.get("doctor_id"));
                String lastdate = "";
                double amount = 0;
                for (Map<String, String> o : s.select("orders", Map.of("repid", w.get("repid"), "doctor_id", w.get("doctor_id")))) {
                    if (o.get("cdate").compareTo(lastdate) > 0) lastdate = o.get("cdate");
                    amount += o.get("pdttotmrp").isEmpty() ? 0 : Double.parseDouble(o.get("pdttotmrp"));
                }
                Map<String, String> row = new LinkedHashMap<>();
                row.put("wp_id", w.get("id"));
                row.put("wp_dc_id", w.get("doctor_id"));
                for (String k : new String[]{"drorchemist", "doctor_name", "doc_pincode", "favourite", "doctor_addrs",
                        "doc_contact_no", "doc_qualification", "doc_specilist_id"}) row.put(k, c.getOrDefault(k, ""));
                row.put("dr_latitude", c.getOrDefault("dr_latitude", "0"));
                row.put("dr_longitude", c.getOrDefault("dr_longitude", "0"));
                row.put("lastdate", lastdate.isEmpty() ? "NOT VISITED" : lastdate);
                row.put("pob_amt", String.valueOf(amount));
                row.put("reportstatus", w.get("reportstatus"));
                row.put("attendancestatus", w.get("attendancestatus"));
                rows.add(row);
            }
            return StubServer.json(rows);
        });
        // The picked customers become calls of the rep on wp_date (one already planned that day is kept once).
        s.endpoint("currentappointmentinsertfordrforloopppp.php", q -> {
            String day = day(q.get("wp_date"));
            for (String id : q.get("wp_dc_id").split(",")) {
                if (s.select("schedule", Map.of("repid", q.get("wp_rep_id"), "day", day, "doctor_id", id)).isEmpty()) {
                    s.insert("schedule", Map.of("repid", q.get("wp_rep_id"),
                            "day", day, "doctor_id", id, "attendancestatus", "0", "reportstatus", "0"));
                }
            }
            return "success";
        });
        s.endpoint("view_no_order_type.php", q -> StubServer.json(s.rows("no_order_reasons")));
        // A call: drunavailable "0" is a visit without an order, stored with its reason (sent as its id); otherwise the
        // reason is the report of the customer's latest visit. Either way the call is visited and reported.
        s.endpoint("insertprescvaluenewxylocall.php", q -> {
            Map<String, String> w = s.select("schedule", "id", q.get("wp_id")).get(0);
            w.put("attendancestatus", "1");
            w.put("reportstatus", "1");
            if (q.get("drunavailable").equals("0")) {
                Map<String, String> row = line(s, w.get("repid"), q.get("dr_id"));
                List<Map<String, String>> reason = s.select("no_order_reasons", "id", q.get("drunavailablereason"));
                row.put("status", "NO ORDER");
                row.put("drunavailablereason", reason.isEmpty() ? q.get("drunavailablereason") : reason.get(0).get("reason"));
                s.insert("orders", row);
            } else {
                List<Map<String, String>> visits = s.select("orders", Map.of("repid", w.get("repid"), "doctor_id", q.get("dr_id")));
                String last = "";
                for (Map<String, String> o : visits) if (visit(o).compareTo(last) > 0) last = visit(o);
                for (Map<String, String> o : visits) if (visit(o).equals(last)) o.put("drunavailablereason", q.get("drunavailablereason"));
            }
            return "success";
        });
        // The customer's visits, newest first, one row a visit with its reason or report.
        s.endpoint("repreportnowview.php", q -> {
            Map<String, Map<String, String>> visits = new TreeMap<>(Comparator.reverseOrder());
            for (Map<String, String> o : s.select("orders", "doctor_id", q.get("doctorid"))) {
                visits.put(visit(o), Map.of("drunavailablereason", o.get("drunavailablereason"),
                        "reporteddate", o.get("cdate"), "reportedtime", o.get("reportedtime")));
            }
            return StubServer.json(new ArrayList<>(visits.values()));
        });
        // The products the customer ordered from the distributor, with their rate and quantity.
        s.endpoint("prod_val.php", q -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> o : s.select("orders", Map.of("repid", q.get("rep_id"), "doctor_id", q.get("client_id"),
                    "stockistid", q.get("dis"), "status", "ORDER"))) {
                rows.add(Map.of("productid", o.get("pdtid"), "pro_name", o.get("pdtname"), "price", o.get("pdtmrp"), "qty", o.get("pdtqty")));
            }
            return StubServer.json(rows);
        });
        // The beats of a distributor and the rep's beats of no distributor (Addbeat sends none);
        // beat_status "1" when the beat is planned for the date.
        s.endpoint("view_beat_list5.php", q -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> b : s.select("beats", "repid", q.get("rep_id"))) {
                if (!b.get("disid").equals(q.get("dis")) && !b.get("disid").isEmpty()) continue;
                Map<String, String> row = new LinkedHashMap<>(b);
                boolean planned = !s.select("beat_plans", Map.of("repid", q.get("rep_id"), "day", day(q.get("datee")), "beatid", b.get("id"))).isEmpty();
                row.put("beat_status", planned ? "1" : "0");
                rows.add(row);
            }
            return StubServer.json(rows);
        });
        s.endpoint("insertfordoctorforloop_beat.php", q -> {
            for (String id : q.get("beatid").split(",")) {
                s.insert("beat_plans", Map.of("repid", q.get("wp_rep_id"), "day", day(q.get("datee")), "beatid", id, "mid", q.get("mid")));
            }
            return "success";
        });
        // Removes the plans of the beat sent as repid (the app sends no usable date or manager with it).
        s.endpoint("deleteassignmanagertp.php", q -> {
            s.rows("beat_plans").removeIf(p -> p.get("beatid").equals(q.get("repid")));
            return "success";
        });
        // The rep's distributors, each with its stock by product (sales, a JSON array as text).
        s.endpoint("bar_chart_new.php", q -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> d : s.select("customers", Map.of("repid", q.get("rep_id"), "kind", "distributor"))) {
                List<Map<String, String>> sales = new ArrayList<>();
                for (Map<String, String> st : s.select("distributor_stock", "disid", d.get("id"))) {
                    Map<String, String> line = new LinkedHashMap<>(st);
                    line.put("product_name", s.select("products", "id", st.get("product_id")).get(0).get("pro_name"));
                    line.put("client_id", d.get("id"));
                    sales.add(line);
                }
                rows.add(Map.of("id", d.get("id"), "doctor_name", d.get("doctor_name"), "doc_pincode", d.get("doc_pincode"),
                        "sales", StubServer.json(sales)));
            }
            return StubServer.json(rows);
        });
        // A primary order of a distributor: one ORDER line a product with a quantity, at the product's pts.
        s.endpoint("bookingforclientfff55.php", q -> {
            String[] ids = q.get("productid").split(","), qtys = q.get("qty").split(",");
            for (int i = 0; i < ids.length; i++) {
                if (Integer.parseInt(qtys[i]) == 0) continue;
                Map<String, String> p = s.select("products", "id", ids[i]).get(0);
                Map<String, String> row = line(s, q.get("repid"), q.get("client_id"));
                row.put("stockistid", q.get("stockistid"));
                row.put("stockistname", row.get("doctor_name"));
                row.put("pdtid", ids[i]);
                row.put("pdtname", p.get("pro_name"));
                row.put("pdtqty", qtys[i]);
                row.put("pdtmrp", p.get("pts"));
                row.put("pdttotmrp", String.valueOf(Integer.parseInt(qtys[i]) * Double.parseDouble(p.get("pts"))));
                row.put("ostatus", "PRIMARY");
                s.insert("orders", row);
            }
            return "success";
        });
    }
}
