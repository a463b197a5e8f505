/*
 * Replacement server, start and shell: connection test, service authentication (every other call needs the token it
 * hands out), user login with device registration, client resources, and the user's menu and plant (see ErpServer).
 * Business units and departments are seed lists.
 */
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.util.UUID;

class ShellService {

    static void register(ErpServer server) {
        server.method("TestConnection", body -> ErpServer.result("TestConnection", true));
        server.method("Authenticate", body -> {
            JsonObject creds = body.getAsJsonObject("creds");
            JsonObject account = server.find("serviceAccounts", "UserID", creds.get("UserID").getAsString());
            String token = "";
            if (account != null && account.get("Password").getAsString().equals(creds.get("Password").getAsString())) {
                token = UUID.randomUUID().toString();
                if (!account.has("Tokens")) {
                    account.add("Tokens", new JsonArray());
                }
                account.getAsJsonArray("Tokens").add(token);
            }
            return ErpServer.result("Authenticate", token);
        });
        server.method("UserLogin", body -> ErpServer.result("UserLogin", login(server, body.getAsJsonObject("data"))));
        server.method("GetClientResources", body -> ErpServer.result("GetClientResources", server.data.get("clientResources")));
        server.method("GetUserMenu", body -> {
            JsonArray menu = new JsonArray();
            for (JsonObject row : ErpServer.match(server.table("menus"), body)) {
                JsonObject item = row.deepCopy();
                item.remove("deptPK");
                menu.add(item);
            }
            return ErpServer.result("GetUserMenu", menu);
        });
        server.method("GetStoreLocation", body -> {
            JsonObject dept = ErpServer.match(server.data.getAsJsonObject("lists").getAsJsonArray("GetDepartment"),
                    key("Key", body.get("deptPK").getAsString())).get(0);
            return ErpServer.result("GetStoreLocation", dept.get("PlantPK").getAsInt());
        });
    }

    /**
     * Whether a call may run: TestConnection and Authenticate are open; every other method needs the UserID and Token
     * headers of a service account's issued token, which the app sends once Settings has authenticated.
     */
    static boolean serviceToken(ErpServer server, String method, Headers headers) {
        if (method.equals("TestConnection") || method.equals("Authenticate")) {
            return true;
        }
        JsonObject account = headers.containsKey("UserID")
                ? server.find("serviceAccounts", "UserID", headers.getFirst("UserID")) : null;
        return account != null && account.has("Tokens") && headers.containsKey("Token")
                && account.getAsJsonArray("Tokens").contains(new JsonPrimitive(headers.getFirst("Token")));
    }

    /**
     * The login: RetValue -6 for an unknown user, 0 for a wrong password, -5 for a device registration without a
     * device id, 1 (not logged in) when the device is registered to another user and the app asks to validate it.
     */
    static JsonObject login(ErpServer server, JsonObject data) {
        JsonObject reply = new JsonObject();
        JsonObject user = server.find("users", "UserID", data.get("UserID").getAsString());
        String device = data.has("DeviceID") ? data.get("DeviceID").getAsString() : null;
        int ret;
        if (user == null) {
            ret = -6;
        } else if (!user.get("Password").getAsString().equals(data.get("Password").getAsString())) {
            ret = 0;
        } else if (device != null && device.isEmpty()) {
            ret = -5;
        } else if (device != null && data.get("ValidateDeviceID").getAsBoolean() && owner(server, device, user)) {
            ret = 1;
        } else {
            if (device != null && data.get("UpdateDeviceID").getAsBoolean()) {
                for (Object other : server.table("users")) {
                    ((JsonObject) other).remove("DeviceID");
                }
                user.addProperty("DeviceID", device);
            }
            reply = user.deepCopy();
            reply.remove("DeviceID");
            reply.remove("DashBoardPath");
            reply.addProperty("DashBoardURL", "http://127.0.0.1:" + server.port() + "/" + user.get("DashBoardPath").getAsString());
            reply.addProperty("Version", server.data.get("resourceVersion").getAsString());
            reply.addProperty("IsLogin", true);
            reply.addProperty("RetValue", "1");
            return reply;
        }
        reply.addProperty("IsLogin", false);
        reply.addProperty("RetValue", String.valueOf(ret));
        reply.addProperty("Version", server.data.get("resourceVersion").getAsString());
        return reply;
    }

    /** Whether the device is registered to a user other than this one. */
    private static boolean owner(ErpServer server, String device, JsonObject user) {
        JsonObject owner = server.find("users", "DeviceID", device);
        return owner != null && owner != user;
    }

    static JsonObject key(String name, String value) {
        JsonObject body = new JsonObject();
        body.addProperty(name, value);
        return body;
    }
}
