// Stand-in for the feedback telemetry endpoint https://mobile-telemetry.example (a server that can't
// be had): a loopback HTTP server that takes the JSON report POST and answers 200. start() points the client at it through
// the system property "abp.telemetry.url"; the reports it took are kept in sReports.
package telemetry;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TelemetryServer {
    public static final String PROPERTY = "abp.telemetry.url";
    public static final List<JSONObject> sReports = Collections.synchronizedList(new ArrayList<>());
    private static HttpServer sServer;

    /** Starts the server once and points the client at it. */
    public static synchronized void start() throws IOException {
        if (sServer == null) {
            sServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            sServer.createContext("/", exchange -> {
                try {
                    sReports.add(new JSONObject(new String(
                            exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                } catch (JSONException e) {
                    throw new IOException(e);
                }
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
            sServer.start();
        }
        System.setProperty(PROPERTY, "http://" + sServer.getAddress().getAddress().getHostAddress()
                + ":" + sServer.getAddress().getPort() + "/");
    }
}
