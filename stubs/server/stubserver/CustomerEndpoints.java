/*
 * Part of the stub server (see StubServer): the endpoints of one group of screens.
 */
package stubserver;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CustomerEndpoints {
    private CustomerEndpoints() {
    }

    /** The columns the edit form reads (mnagerdreditt.php). */
    private static final String[] EDIT_KEYS = {"doctor_name", "doc_hospital_clinic_name", "doctor_addrs", "doc_qualification",
            "doc_specilist_id", "visitpermonth", "prescriber", "doc_specific", "time_specific", "doc_contact_no"};

    static void register(StubServer s) {
        // The rep's doctors and shops, distributors, and favourite doctors and shops.
        s.endpoint("overalldrplacewith.php", q -> StubServer.json(s.select("customers", Map.of("repid", q.get("pid"), "kind", "customer"))));
        s.endpoint("overalldrplacewith1.php", q -> StubServer.json(s.select("customers", Map.of("repid", q.get("pid"), "kind", "distributor"))));
        s.endpoint("overalldrplacewithfav.php", q -> StubServer.json(s.select("customers", Map.of("repid", q.get("pid"), "kind", "customer", "favourite", "1"))));
        // A new doctor or shop, or a new distributor: stored for the rep and answered as the list rows are.
        s.endpoint("addnewdoctormalefieldqw.php", q -> StubServer.json(List.of(addCustomer(s, q, "customer"))));
        s.endpoint("addingnewdistributorbyrep.php", q -> StubServer.json(List.of(addCustomer(s, q, "distributor"))));
        s.endpoint("insert_beat_repwise.php", q -> {
            s.insert("beats", Map.of("repid", q.get("rep_id"), "disid", "", "name", q.get("beatname"), "pinid", q.get("docpinid"), "pincode", q.get("pincode")));
            return "success";
        });
        // One detail of a customer: the star, birthday, e-mail or registration number.
        s.endpoint("annivesaryfavclient.php", q -> update(s, q.get("id"), Map.of("favourite", q.get("status_id"))));
        s.endpoint("insertdoctorbirthday.php", q -> update(s, q.get("id"), Map.of("dob", q.get("bd"))));
        s.endpoint("annivesaryremi.php", q -> update(s, q.get("id"), Map.of("email", q.get("bd"))));
        s.endpoint("insertregisterationnum.php", q -> update(s, q.get("id"), Map.of("rno", q.get("bd"))));
        // The edit form of a customer.
        s.endpoint("mnagerdreditt.php", q -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> c : s.select("customers", "id", q.get("drid"))) {
                Map<String, String> row = new LinkedHashMap<>();
                for (String k : EDIT_KEYS) row.put(k, c.getOrDefault(k, ""));
                rows.add(row);
            }
            return StubServer.json(rows);
        });
        s.endpoint("addmobileeditonrep_new.php", q -> {
            Map<String, String> edit = new LinkedHashMap<>();
            for (String k : EDIT_KEYS) edit.put(k, q.get(k));
            edit.put("visitpermonth", q.get("patientpervisit"));
            edit.put("doc_pincode", q.get("doc_pincode"));
            edit.put("disid", q.get("stockist_id"));
            edit.put("beat_dis", q.get("beatid"));
            return update(s, q.get("id"), edit);
        });
        // A visit booked on the map: one order line a product, or a single no-order line.
        s.endpoint("bookingforclient1.php", q -> {
            Map<String, String> visit = new LinkedHashMap<>();
            visit.put("repid", q.get("repid"));
            visit.put("cdate", LocalDate.now().toString());
            visit.put("reportedtime", LocalTime.now().withNano(0).toString());
            visit.put("doctor_id", q.get("dr_id"));
            Map<String, String> customer = first(s.select("customers", "id", q.get("client_id")));
            visit.put("doctor_name", customer.getOrDefault("doctor_name", ""));
            visit.put("beatname", first(s.select("beats", "id", customer.getOrDefault("beat_dis", ""))).getOrDefault("name", ""));
            visit.put("stockistname", first(s.select("customers", "id", q.get("stockistid"))).getOrDefault("doctor_name", ""));
            visit.put("ostatus", "SECONDARY");
            visit.put("drunavailable", q.get("drunavailable"));
            visit.put("drunavailablereason", q.get("drunavailablereason"));
            visit.put("latitude", q.get("latitude"));
            visit.put("longitude", q.get("longitude"));
            String[] ids = q.get("productid").split(",");
            String[] qtys = q.get("qty").split(",");
            boolean ordered = false;
            for (int i = 0; i < ids.length; i++) {
                Map<String, String> p = first(s.select("products", "id", ids[i]));
                if (p.isEmpty() || i >= qtys.length) continue;
                Map<String, String> line = new LinkedHashMap<>(visit);
                line.put("pdtid", ids[i]);
                line.put("pdtname", p.get("pro_name"));
                line.put("pdtqty", qtys[i]);
                line.put("pdtmrp", p.get("pro_mrp"));
                line.put("pdttotmrp", String.valueOf(Double.parseDouble(qtys[i]) * Double.parseDouble(p.get("pro_mrp"))));
                line.put("status", "ORDER");
                s.insert("orders", line);
                ordered = true;
            }
            if (!ordered) {
                visit.putAll(Map.of("pdtid", "", "pdtname", "", "pdtqty", "0", "pdtmrp", "0", "pdttotmrp", "0", "status", "NO ORDER"));
                s.insert("orders", visit);
            }
            return "success";
        });
    }

    /** Stores the customer of an add form for the rep; the area is the pincode's. */
    private static Map<String, String> addCustomer(StubServer s, Map<String, String> q, String kind) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("repid", q.get("repid"));
        row.put("kind", kind);
        row.put("doctor_name", q.get("drname"));
        row.put("drorchemist", q.get("gender"));
        row.put("doc_contact_no", q.get("doc_contact_no"));
        row.put("email", q.get("dremailid"));
        row.put("area_name", first(s.select("areas", "pincode", q.get("docpincode"))).getOrDefault("area_name", ""));
        row.put("doc_qualification", q.get("qualification"));
        row.put("doc_specilist_id", q.get("specialist"));
        row.put("doc_pincode", q.get("docpincode"));
        row.put("visitcardclinicphoto", "");
        row.put("doc_gender", q.get("doc_gender"));
        row.put("doctor_addrs", q.get("docaddress"));
        row.put("beat_dis", q.get("beatid"));
        row.put("managerapprovestatus", "0");
        row.put("applyforedit", "0");
        row.put("onetimeallowforrep", "0");
        // A date column: what is not a date is stored as the zero date.
        row.put("dob", q.get("dob").matches("\\d{4}-\\d{2}-\\d{2}") ? q.get("dob") : "0000-00-00");
        row.put("favourite", "0");
        row.put("corebrand", q.get("corebrand"));
        row.put("prescriber", q.get("prescriber"));
        row.put("disid", q.get("disid"));
        row.put("doc_hospital_clinic_name", q.get("hospitalname"));
        row.put("visitpermonth", q.get("patientpervisit"));
        row.put("doc_specific", "");
        row.put("time_specific", "");
        row.put("rno", q.get("rno"));
        row.put("pinid", q.get("docpinid"));
        row.put("id", s.insert("customers", row));
        return row;
    }

    private static String update(StubServer s, String id, Map<String, String> values) {
        for (Map<String, String> c : s.select("customers", "id", id)) c.putAll(values);
        return "success";
    }

    private static Map<String, String> first(List<Map<String, String>> rows) {
        return rows.isEmpty() ? Map.of() : rows.get(0);
    }
}
