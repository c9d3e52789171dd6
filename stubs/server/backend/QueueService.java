package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * queueCallService and realtimeService.PushQueueCall: today's queue calling in the hospitals that
 * offer it (queue.json). Each queue -- a department's general clinic, a doctor's expert clinic, an
 * ultrasound room -- calls its next number each time it is asked for, up to the last number; the
 * numbers called are kept in State.queues. A patient's place comes from the orders in State.orders
 * (the order's number in its clinic's queue), and the visits of tomorrow are reminded once
 * (State.remindedOrders).
 */
final class QueueService {

    /** Calls the next number of a queue and answers it. */
    static int next(String queue) throws Exception {
        int number = Math.min(State.data("queue.json").getInt("last"), State.queues.getOrDefault(queue, 0) + 1);
        State.queues.put(queue, number);
        return number;
    }

    /** The queue an order's number stands in: its doctor's expert clinic, or its department's general clinic. */
    static String queue(JSONObject order) {
        return order.optString("docId").isEmpty() ? "dept" + order.optString("deptId") : "doc" + order.optString("docId");
    }

    /** The hospital asked for, if it offers queue calling. */
    static String hospital(Call call) throws Exception {
        String hosId = call.arg("hosId");
        JSONArray offering = Catalog.list("queue.json", "hospitals");
        for (int i = 0; i < offering.length(); i++) {
            if (offering.getString(i).equals(hosId)) {
                return hosId;
            }
        }
        throw new ApiError("-1", "该医院暂未开通排队叫号");
    }

    /** A reply with list and date at its top level, where the app reads them. */
    static Object top(JSONArray list) throws Exception {
        HospitalServer.Top reply = new HospitalServer.Top();
        reply.put("list", list).put("date", String.valueOf(System.currentTimeMillis()));
        return reply;
    }

    /** QueryGeneralQueueCall {hosId}: the number each department's general clinic calls now. */
    static Object general(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject dept : ExpertService.departments(hospital(call))) {
            list.put(new JSONObject().put("deptName", dept.getString("deptName"))
                    .put("curNo", String.valueOf(next("dept" + dept.getString("deptId")))));
        }
        return top(list);
    }

    /** QueryExpertQueueCall {hosId, docName}: the number each doctor (whose name holds docName) calls now. */
    static Object expert(Call call) throws Exception {
        String name = call.arg("docName") == null ? "" : call.arg("docName").trim();
        JSONArray list = new JSONArray();
        for (JSONObject doc : ExpertService.doctors(hospital(call))) {
            if (doc.getString("docName").contains(name)) {
                list.put(new JSONObject().put("docName", doc.getString("docName"))
                        .put("deptName", Catalog.depart(doc.getString("deptId")).getString("deptName"))
                        .put("curNo", String.valueOf(next("doc" + doc.getString("docId")))));
            }
        }
        return top(list);
    }

    /** QueryBCQueueListCall {hosId}: the number each ultrasound room calls now (room letter and three digits), and the polling interval. */
    static Object rooms(Call call) throws Exception {
        String hosId = hospital(call);
        JSONObject file = State.data("queue.json");
        JSONArray list = new JSONArray();
        for (JSONObject room : Catalog.rows("queue.json", "rooms", "hosId", hosId)) {
            list.put(new JSONObject().put("queueId", room.getString("queueId")).put("queueName", room.getString("queueName"))
                    .put("deptName", room.getString("deptName"))
                    .put("curNo", String.format("B%03d", next(room.getString("queueId")))));
        }
        return new JSONObject().put("list", list).put("date", String.valueOf(System.currentTimeMillis()))
                .put("pushTime", file.getString("pushTime"));
    }

    /** A patient's valid orders at a hospital (all hospitals when null) from the day given on. */
    static List<JSONObject> orders(String card, String hosId, LocalDate from) throws Exception {
        PatientService.patients();
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject order : State.orders) {
            if (order.getString("patientCard").equals(card) && "0".equals(order.getString("orderState"))
                    && (hosId == null || order.getString("hosId").equals(hosId))
                    && !LocalDate.parse(order.getString("orderDate"), SchemeService.YMD).isBefore(from)) {
                list.add(order);
            }
        }
        return list;
    }

    /** A number of today's queue: the number called now and how many wait before it. */
    static JSONObject call(JSONObject order) throws Exception {
        int called = next(queue(order));
        String remain = String.valueOf(Math.max(0, Integer.parseInt(order.getString("orderNumber")) - called));
        return new JSONObject().put("id", order.getString("orderId")).put("hosId", order.getString("hosId"))
                .put("deptName", order.getString("deptName")).put("docName", order.getString("docName"))
                .put("regNo", order.getString("orderNumber")).put("curNo", String.valueOf(called)).put("remainCount", remain)
                .put("clinicDate", LocalDate.now().toString()).put("clinicType", order.getString("docId").isEmpty() ? "普通门诊" : "专家门诊");
    }

    /** QueryQueueCallInfo {hosId} (logged in): the patient's numbers at the hospital in today's queues. */
    static Object mine(Call call) throws Exception {
        JSONArray calls = new JSONArray();
        for (JSONObject order : orders(call.patientCard(), hospital(call), LocalDate.now())) {
            if (LocalDate.parse(order.getString("orderDate"), SchemeService.YMD).equals(LocalDate.now())) {
                calls.put(call(order));
            }
        }
        return new JSONObject().put("call", calls).put("date", String.valueOf(System.currentTimeMillis()));
    }

    /** PushQueueCall {patientCard}: the calls of the patient's numbers today, and a reminder of each visit tomorrow (once). */
    static Object push(Call call) throws Exception {
        String card = call.arg("patientCard");
        JSONArray calls = new JSONArray();
        JSONArray reminders = new JSONArray();
        for (JSONObject order : card == null || card.isEmpty() ? new ArrayList<JSONObject>() : orders(card, null, LocalDate.now())) {
            LocalDate day = LocalDate.parse(order.getString("orderDate"), SchemeService.YMD);
            if (day.equals(LocalDate.now())) {
                calls.put(call(order));
            } else if (day.equals(LocalDate.now().plusDays(1)) && State.remindedOrders.add(order.getString("orderId"))) {
                reminders.put(new JSONObject().put("ddid", order.getString("orderId")).put("msg", "【预约就诊提醒】您预约了明天"
                        + order.getString("hosName") + order.getString("deptName") + order.getString("docName") + "的"
                        + order.getString("orderNumber") + "号，请提前30分钟到医院取号。"));
            }
        }
        return new JSONObject().put("pushTime", State.data("queue.json").getString("pushTime")).put("call", calls)
                .put("dxtx", reminders);
    }
}
