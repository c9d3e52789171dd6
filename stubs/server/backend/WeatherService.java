package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * Stand-in for the weather service the home screens ask (GET /data/cityinfo/CODE.html):
 * {"weatherinfo":{city,temp1,temp2,img1}} of that city code from weather.json, else 404.
 */
final class WeatherService {

    static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String code = path.substring(path.lastIndexOf('/') + 1).replace(".html", "");
        byte[] out = new byte[0];
        int status = 404;
        try {
            JSONObject city = State.data("weather.json").optJSONObject(code);
            if (city != null) {
                out = new JSONObject().put("weatherinfo", new JSONObject(city.toString()).put("cityid", code))
                        .toString().getBytes("UTF-8");
                status = 200;
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
        }
        System.out.println("GET " + path + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }
}
