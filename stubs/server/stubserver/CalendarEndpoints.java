/*
 * Part of the stub server (see StubServer): the endpoints of the tour-plan calendar, the expenses
 * and the POB value screen.
 */
package stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class CalendarEndpoints {
    private CalendarEndpoints() {
    }

    static void register(StubServer s) {
        // Seed rows of calendar.tsv give their day as "dayoffset", days from the server's today.
        dated(s, "tourplan", "leaveapplieddate");
        dated(s, "orders", "cdate");
        // The rep's planned days: date, work type (expenses) and call count.
        s.endpoint("expensescalendarview_new.php", q -> StubServer.json(s.select("tourplan", "repid", q.get("rep_id"))));
        // A day's work type, stored for the calendar to read back.
        s.endpoint("checkingaddleaveleave.php", q -> {
            s.insert("tourplan", Map.of("repid", q.get("repid"), "leaveapplieddate", q.get("leaveapplieddate"),
                    "expenses", q.get("expenses"), "reason", q.get("reason"), "callcount", "0"));
            return "success";
        });
        // One day's visit lines of the rep.
        s.endpoint("dailyreportcals.php", q -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> o : s.select("orders", Map.of("repid", q.get("rep_id"), "cdate", q.get("wp_date")))) {
                rows.add(report(o, o.get("doctor_name"), o.get("pdtname"), o.get("pdttotmrp")));
            }
            return StubServer.json(rows);
        });
        // The rep's month (wp_date yyyy-MM), a row a day: calls, customers with an order, POB value.
        s.endpoint("dailyreportcals_new.php", q -> {
            Map<String, List<Map<String, String>>> days = new TreeMap<>();
            for (Map<String, String> o : s.select("orders", "repid", q.get("rep_id"))) {
                if (o.get("cdate").startsWith(q.get("wp_date") + "-")) days.computeIfAbsent(o.get("cdate"), d -> new ArrayList<>()).add(o);
            }
            List<Map<String, String>> rows = new ArrayList<>();
            for (List<Map<String, String>> day : days.values()) {
                Set<String> calls = new HashSet<>();
                Set<String> orders = new HashSet<>();
                double pob = 0;
                for (Map<String, String> o : day) {
                    calls.add(o.get("doctor_id"));
                    if ("ORDER".equals(o.get("status"))) orders.add(o.get("doctor_id"));
                    pob += o.get("pdttotmrp").isEmpty() ? 0 : Double.parseDouble(o.get("pdttotmrp"));
                }
                rows.add(report(day.get(0), String.valueOf(orders.size()), String.valueOf(calls.size()), String.format(Locale.ROOT, "%.2f", pob)));
            }
            return StubServer.json(rows);
        });
        s.endpoint("view_exp_type.php", q -> StubServer.json(s.rows("expense_types")));
        // The expenses of a day: type ids, amounts and remarks come comma-joined in the same order.
        s.endpoint("expensesinserttt.php", q -> {
            String[] ids = q.get("farename").split(",");
            String[] amounts = q.get("fareamount").split(",");
            String[] remarks = q.get("expenses").split(",");
            for (int i = 0; i < ids.length; i++) {
                s.insert("expenses", Map.of("repid", q.get("repid"), "cdate", q.get("scheduleddate"), "ctime", q.get("scheduledtime"),
                        "exp_id", ids[i], "amount", amounts[i], "remark", remarks[i], "photo", q.get("imgg")));
            }
            return "success";
        });
        // Registered users of the client by group, each row with the total of all groups.
        s.endpoint("view_users_for_client.php", q -> {
            int total = 0;
            for (Map<String, String> r : s.rows("client_users")) total += Integer.parseInt(r.get("cnt"));
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> r : s.rows("client_users")) {
                Map<String, String> row = new LinkedHashMap<>(r);
                row.put("total_users", String.valueOf(total));
                rows.add(row);
            }
            return StubServer.json(rows);
        });
    }

    private static void dated(StubServer s, String table, String column) {
        for (Map<String, String> r : s.rows(table)) {
            if (r.containsKey("dayoffset")) r.put(column, LocalDate.now().plusDays(Long.parseLong(r.get("dayoffset"))).toString());
        }
    }

    /** A report row with the keys the calendar reads. */
    private static Map<String, String> report(Map<String, String> visit, String doctor, String product, String pob) {
        Map<String, String> r = new LinkedHashMap<>();
        r.put("wp_dc_id", visit.get("cdate"));
        r.put("doctor_name", doctor);
        r.put("stockist_name", visit.get("stockistname"));
        r.put("name", visit.get("beatname"));
        r.put("pro_name", product);
        r.put("ptr", pob);
        return r;
    }
}
