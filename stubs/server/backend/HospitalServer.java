package backend;

import com.dalsalio.zsyybz.util.CryptoUtils;
import com.soft.jni.JniClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Replacement for the app's backend, which can't be had: an HTTP server on 127.0.0.1 that speaks
 * the app's SOAP protocol (types MT, MT2 and PC2, as SoapHelper builds them) and answers each
 * "service.method" with the handler registered for it. Start: {@code main(port)}, or
 * {@link #start(int)} with port 0 for a free port.
 */
public final class HospitalServer {

    /** Serves one call: returns the reply's data, or throws an ApiError for an error reply. */
    interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** An answer whose keys stand at the reply's top level ("data" among them), where some screens read them. */
    static final class Top extends JSONObject {
    }

    /** The calls served, by "service.method". */
    static final Map<String, Handler> HANDLERS = new HashMap<String, Handler>();
    static {
        HANDLERS.put("updateService.CheckUpdate", UpdateService::checkUpdate);
        HANDLERS.put("jxClientService.Index", JxClientService::index);
        HANDLERS.put("jxClientService.SearchApkHosList", JxClientService::searchApkHosList);
        HANDLERS.put("jxClientService.SaveCollectHos", JxClientService::saveCollectHos);
        HANDLERS.put("jxClientService.CancelCollectHos", JxClientService::cancelCollectHos);
        HANDLERS.put("patientService.Login", PatientService::login);
        HANDLERS.put("patientService.PatientCheck", PatientService::patientCheck);
        HANDLERS.put("patientService.RegPatient", PatientService::regPatient);
        HANDLERS.put("patientService.XieYi", PatientService::xieYi);
        HANDLERS.put("patientService.TakePassword", PatientService::takePassword);
        HANDLERS.put("patientService.ResetPwd1", PatientService::resetPwd1);
        HANDLERS.put("patientService.ResetPwd2", PatientService::resetPwd2);
        HANDLERS.put("patientService.ResetPwd3", PatientService::resetPwd3);
        HANDLERS.put("patientService.ResetPwd4", PatientService::resetPwd4);
        HANDLERS.put("patientService.ResetPwd5", PatientService::resetPwd5);
        HANDLERS.put("patientService.UpdatePassword", PatientService::updatePassword);
        HANDLERS.put("patientService.ModifyPatient", PatientService::modifyPatient);
        HANDLERS.put("patientService.PatientInfo", PatientService::patientInfo);
        HANDLERS.put("patientService.XydList", PatientService::xydList);
        HANDLERS.put("patientService.Jifen", PatientService::jifen);
        HANDLERS.put("smsService.SendRegCode", SmsService::sendRegCode);
        HANDLERS.put("smsService.SendUpdatePatCode", SmsService::sendUpdatePatCode);
        HANDLERS.put("smsService.SendOrderMsg", SmsService::sendOrderMsg);
        HANDLERS.put("feedBackService.SaveFeedBack", FeedBackService::saveFeedBack);
        HANDLERS.put("bulletinService.QueryBulletinList", BulletinListService::queryBulletinList);
        HANDLERS.put("recommendAppService.QueryRecommendAppList", RecommendAppService::queryRecommendAppList);
        HANDLERS.put("areaService.QueryAreaList", ClinicListService::queryAreaList);
        HANDLERS.put("hospitalService.QueryHosList", ClinicListService::queryHosList);
        HANDLERS.put("departService.QueryClassDepartList", ClinicListService::queryClassDepartList);
        HANDLERS.put("doctorService.QueryDocInfo", ClinicListService::queryDocInfo);
        HANDLERS.put("schemeService.QuerySchemeList", SchemeService::querySchemeList);
        HANDLERS.put("numResourceService.QueryNumResourceListForPat", SchemeService::queryNumResourceListForPat);
        HANDLERS.put("getPltCodeService.QueryOrderCode", OrderService::queryOrderCode);
        HANDLERS.put("orderService.RegisterOrder", OrderService::registerOrder);
        HANDLERS.put("orderService.QueryHosOrderListPage", OrderService::queryHosOrderListPage);
        HANDLERS.put("orderService.CancelOrder", OrderService::cancelOrder);
        HANDLERS.put("rateService.SaveRate", RateService::saveRate);
        HANDLERS.put("myCollectService.SaveCollect", CollectService::saveCollect);
        HANDLERS.put("myCollectService.QueryMyCollectList", CollectService::queryMyCollectList);
        HANDLERS.put("myCollectService.CancelMyCollect", CollectService::cancelMyCollect);
        HANDLERS.put("searchService.SearchHos", SearchService::searchHos);
        HANDLERS.put("searchService.SearchDept", SearchService::searchDept);
        HANDLERS.put("searchService.SearchDoc", SearchService::searchDoc);
        HANDLERS.put("queueCallService.QueryGeneralQueueCall", QueueService::general);
        HANDLERS.put("queueCallService.QueryExpertQueueCall", QueueService::expert);
        HANDLERS.put("queueCallService.QueryBCQueueListCall", QueueService::rooms);
        HANDLERS.put("queueCallService.QueryQueueCallInfo", QueueService::mine);
        HANDLERS.put("realtimeService.PushQueueCall", QueueService::push);
        HANDLERS.put("hospitalService.QueryHosByBusinessStatus", HosInfoService::byBusiness);
        HANDLERS.put("hospitalService.QueryHosInfo", HosInfoService::info);
        HANDLERS.put("hospitalService.QueryHosFloor", HosInfoService::floors);
        HANDLERS.put("heartbeatService.HeartPush", HealthService::heartPush);
        HANDLERS.put("bulletinService.QueryHosClassBulletinList", HealthService::classBulletins);
        HANDLERS.put("bulletinService.QueryClassBulletinInfo", HealthService::bulletinInfo);
        HANDLERS.put("departService.QueryDepartInfo", ExpertService::departInfo);
        HANDLERS.put("doctorService.QueryDeptDocList", ExpertService::deptDoctors);
        HANDLERS.put("doctorService.SearchHosDoc", ExpertService::searchDoctors);
        HANDLERS.put("hosSchemeService.QueryHosSchemeDept", ExpertService::schemeDepartments);
        HANDLERS.put("hosSchemeService.QueryHosSchemeListByHosIdAndDeptId", ExpertService::departmentRoster);
        HANDLERS.put("hosSchemeService.QueryHosSchemeListByHosId", ExpertService::hospitalRoster);
        HANDLERS.put("hosRepService.QueryLisReportInfo", ReportService::lisInfo);
        HANDLERS.put("hosPacsService.QueryPacsReportInfo", ReportService::pacsInfo);
        HANDLERS.put("repService.QueryLISList", ReportService::scan);
        HANDLERS.put("repService.QueryRepListPage", ReportService::myReports);
        HANDLERS.put("tiJianReportService.QueryList", ReportService::checkList);
        HANDLERS.put("tiJianReportService.QueryReportInfo", ReportService::checkInfo);
        HANDLERS.put("tiJianReportService.QueryReportPacsInfo", ReportService::checkPacs);
        HANDLERS.put("tiJianReportService.QueryReportLisInfo", ReportService::checkLis);
        HANDLERS.put("partsService.QueryPartsList", TriageService::parts);
        HANDLERS.put("symptomService.QuerySymptomList", TriageService::symptoms);
        HANDLERS.put("symptomService.QuerySymptomMapList", TriageService::symptomMaps);
        HANDLERS.put("symptomService.QuerySymDeptList", TriageService::symptomDepartments);
        HANDLERS.put("vaccineService.VaccineList", VaccineService::list);
        HANDLERS.put("vaccineService.SearchVaccineList", VaccineService::search);
        HANDLERS.put("vaccineService.VaccineInfo", VaccineService::info);
        HANDLERS.put("vaccineService.VaccineBulletin", VaccineService::notices);
        HANDLERS.put("vaccineService.ChildVaccinePlaneList", VaccineService::childPlan);
        HANDLERS.put("vaccineService.UpdateChildVaccine", VaccineService::update);
    }

    private static final Pattern TYPE = Pattern.compile("<n0:(\\w*)[\\s>]");
    private static final Pattern JSONSTR = Pattern.compile("<jsonstr[^>]*>(.*?)</jsonstr>", Pattern.DOTALL);
    private static final Pattern TOKEN = Pattern.compile("<token[^>]*>(.*?)</token>", Pattern.DOTALL);

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", HospitalServer::serve);
        server.createContext("/data/cityinfo/", WeatherService::serve);
        server.createContext("/download/", DownloadService::serve);
        server.createContext("/images/", DownloadService::serve);
        server.start();
        return server;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
        Matcher type = TYPE.matcher(body);
        String typeName = type.find() ? type.group(1) : "";
        JSONObject reply = answer(typeName, body, exchange.getRequestHeaders().getFirst("Host"));
        // The reply is the JSON as escaped text of one element, which is what SoapHelper reads.
        String xml = "<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body><ns2:"
                + typeName + "Response xmlns:ns2=\"http://ws.service.example/\"><return>"
                + escape(reply.toString()) + "</return></ns2:" + typeName + "Response></S:Body></S:Envelope>";
        byte[] out = xml.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static JSONObject answer(String type, String body, String host) {
        String name = "?";
        JSONObject reply;
        try {
            Matcher jsonstr = JSONSTR.matcher(body);
            if (!jsonstr.find() || !(type.equals("MT") || type.equals("MT2") || type.equals("PC2"))) {
                throw new ApiError("-1", "请求格式错误");
            }
            // MT carries the JSON in clear; MT2 and PC2 carry it encrypted.
            String json = type.equals("MT") ? jsonstr.group(1)
                    : new String(CryptoUtils.decrypt(jsonstr.group(1)), "UTF-8");
            JSONObject request = new JSONObject(json);
            JSONObject args = request.optJSONObject("args");
            String service = request.optString("service");
            String method = request.optString("method");
            name = service + "." + method;
            // Every call but CheckUpdate is signed the way JniClient signs it.
            if (!method.equals("CheckUpdate") && !JniClient.encrypt(service, method,
                    args == null ? 0 : args.toString().length()).equals(request.optString("appKey"))) {
                throw new ApiError("-1", "非法请求");
            }
            Handler handler = HANDLERS.get(name);
            if (handler == null) {
                throw new ApiError("-1", "不支持的接口：" + name);
            }
            Matcher token = TOKEN.matcher(body);
            Object data = handler.handle(new Call(type, args == null ? new JSONObject() : args,
                    type.equals("PC2") && token.find() ? token.group(1) : null, host));
            // A Top answer is the whole reply: its keys stand beside code and message. A text
            // answer is also the message, which most screens show on success.
            reply = (data instanceof Top ? (JSONObject) data : new JSONObject().put("data", data))
                    .put("code", "0").put("message", data instanceof String ? data : "成功");
        } catch (ApiError e) {
            reply = error(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = error("-1", "请求数据失败：" + e);
        }
        System.out.println(type + " " + name + " -> " + reply.optString("code") + " " + reply.optString("message"));
        return reply;
    }

    private static JSONObject error(String code, String message) {
        // Some screens read an error's text from "data", most from "message".
        try {
            return new JSONObject().put("code", code).put("message", message).put("data", message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
