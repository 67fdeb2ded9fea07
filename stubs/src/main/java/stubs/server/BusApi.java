// Part of the school server's stand-in: the school bus (a student's line and stations, the bus's
// position, card sign-in records, escort exception messages) and the bus websocket, which keeps
// and logs every message it receives (the app logs in there with its XML UserLogin message).
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import stubs.server.SchoolServer.Request;

class BusApi {

    static void register(SchoolServer server) throws IOException {
        // 校车站点列表: the student's line with its stations and the student's own station
        server.route("/mt/locate/bus/findByStudent", (Request r) -> {
            JSONObject rider = server.find("busRiders", "studentId", r.getInt("studentId"));
            if (rider == null) {
                return SchoolServer.ok((List<?>) null);
            }
            JSONObject bus = (JSONObject) server.find("buses", "busId", rider.get("busId")).clone();
            bus.remove("position");
            bus.put("siteId", rider.get("siteId"));
            return SchoolServer.ok(bus);
        });

        // 校车位置: "lat,lng,siteId" of the bus with that number, in statusHint
        server.route("/mt/locate/follow/getPosition", (Request r) -> {
            JSONObject bus = server.find("buses", "busNo", r.get("busNo"));
            if (bus == null) {
                return SchoolServer.fail(0, "没有该校车");
            }
            JSONObject at = bus.getJSONObject("position");
            Map<String, Object> answer = SchoolServer.ok();
            answer.put("statusHint", at.get("lat") + "," + at.get("lng") + "," + at.get("siteId"));
            return answer;
        });

        // 打卡信息 and 护送记录: the student's own, ten a page
        server.route("/mt/clock/student/statistics/findByStudent", (Request r) ->
                SchoolServer.ok(SchoolServer.page(ofStudent(server, "signInRecords", r.getInt("studentId")), r.getInt("pageCount"), 10)));
        server.route("/mt/locate/escort/record/findByEscort", (Request r) ->
                SchoolServer.ok(SchoolServer.page(ofStudent(server, "escortRecords", r.getInt("studentId")), r.getInt("pageCount"), 10)));

        BusSocket socket = new BusSocket(server);
        socket.setDaemon(true);
        socket.start();
        try {
            if (!socket.started.await(10, TimeUnit.SECONDS)) {
                throw new IOException("bus websocket did not start");
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        server.socketPort = socket.getPort();
    }

    private static List<JSONObject> ofStudent(SchoolServer server, String name, int studentId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : server.list(name)) {
            if (item.getIntValue("studentId") == studentId) {
                found.add(item);
            }
        }
        return found;
    }

    /** The bus websocket at /websocket: it logs what it receives and answers nothing. */
    private static class BusSocket extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        private final SchoolServer server;

        BusSocket(SchoolServer server) {
            super(new InetSocketAddress("127.0.0.1", 0));
            this.server = server;
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            if (!"/websocket".equals(handshake.getResourceDescriptor())) {
                conn.close(CloseFrame.POLICY_VALIDATION, "no such path");
            }
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            server.log("websocket " + message);
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            server.log("websocket failed: " + ex);
        }

        @Override
        public void onStart() {
            started.countDown();
        }
    }
}
