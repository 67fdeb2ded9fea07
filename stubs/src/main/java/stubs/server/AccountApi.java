// Part of the school server's stand-in: start-up and account paths (splash picture, privacy page,
// app version).
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import stubs.server.SchoolServer.Request;

class AccountApi {

    static void register(SchoolServer server) throws IOException {
        JSONObject db = server.db;
        JSONObject splash = db.getJSONObject("splash");
        server.putFile(splash.getString("promoUrl"), resource(splash.getString("promoName")));
        server.putFile("/comm/base/protocol/view", db.getString("privacyPolicy").getBytes(StandardCharsets.UTF_8));

        // 开屏画面: appType 2 is the parent app, promoType 1 the splash picture
        server.route("/mt/base/promo/findPromoByType", (Request r) ->
                r.getInt("appType") == 2 && r.getInt("promoType") == 1 ? SchoolServer.ok(splash) : SchoolServer.ok());

        // the newest version of the app of one type (3: parent app) on one platform (applyId)
        server.route("/mt/base/version/findByType", (Request r) -> {
            for (JSONObject version : server.list("versions")) {
                if (version.getIntValue("typeId") == r.getInt("typeId") && version.getIntValue("applyId") == r.getInt("applyId")) {
                    return SchoolServer.ok(version);
                }
            }
            return SchoolServer.ok();
        });
    }

    static byte[] resource(String name) throws IOException {
        try (InputStream in = AccountApi.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }
}
