package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The update package that CheckUpdate's url names (GET /download/NAME) and the pictures that the
 * data names under the app's img_website (GET /images/NAME), from data/download/NAME and
 * data/images/NAME, else 404.
 */
final class DownloadService {

    static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = Paths.get(System.getProperty("hospital.data", "stubs/server/data"), exchange.getHttpContext().getPath(),
                path.substring(path.lastIndexOf('/') + 1));
        byte[] out = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        int status = out.length > 0 ? 200 : 404;
        System.out.println("GET " + path + " -> " + status);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }
}
