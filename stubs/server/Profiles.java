/* Part of the stand-in for the app's API server (see ApiServer): the session's user edits its own profile on Users
 * (one field through /xzbUser/savefield, the avatar through /xzbUser/V3 with the hashKey of an uploaded picture, the
 * address through /xzbUserAdditional/{id}), and a profile page lists the user's teams (/xzbTeam/user/top/{id}). */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Profiles implements ApiServer.Area {

    /** The fields that /xzbUser/savefield may change: the names the app sends, and those its beans read. */
    private static final Map<String, String> FIELDS = new HashMap<String, String>();

    static {
        for (String field : new String[] {"city", "email", "companyName", "signature", "profession", "vocational",
                "resume", "professionPrice", "travelCity"}) {
            FIELDS.put(field, field);
        }
        FIELDS.put("nickname", "nickName");
        FIELDS.put("reference1", "breference1");
    }

    private final Users users;
    private final Teams teams;
    private final Files files;

    Profiles(Users users, Teams teams, Files files) {
        this.users = users;
        this.teams = teams;
        this.files = files;
    }

    @Override
    public Object answer(ApiServer.Call call) {
        String path = call.path;
        Map<String, String> p = call.params;
        if (path.startsWith("/xzbTeam/user/top/")) {
            Long id = ApiServer.parseLong(path.substring("/xzbTeam/user/top/".length()));
            List<Object> found = new ArrayList<Object>();
            for (Map<String, Object> team : teams.ofUser(id == null ? -1 : id)) {
                Map<String, Object> top = new LinkedHashMap<String, Object>(team);
                top.put("isManager", teams.isManager((Long) team.get("id"), users.find(id)));
                found.add(top);
            }
            return ApiServer.ok(found);
        } else if (!path.equals("/xzbUser/savefield") && !path.equals("/xzbUser/V3")
                && !path.startsWith("/xzbUserAdditional/")) {
            return null;
        } else if (call.user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        } else if (path.equals("/xzbUser/V3")) {
            String hashKey = p.get("hashKey");
            if (files.bytes(hashKey) == null) {
                return ApiServer.fail("头像上传失败");
            }
            users.setField(call.user, "head", hashKey);
            users.setField(call.user, "headOri", hashKey);
            return ApiServer.ok(call.user.toBean());
        }
        String owner = path.equals("/xzbUser/savefield") ? p.get("id") : path.substring("/xzbUserAdditional/".length());
        if (!call.isUser(ApiServer.parseLong(owner))) {
            return ApiServer.fail("只能修改自己的资料");
        }
        if (path.startsWith("/xzbUserAdditional/")) {
            for (String field : new String[] {"detailedAddress", "longitude", "latitude"}) {
                users.setField(call.user, field, p.get(field));
            }
            return ApiServer.ok(null);
        }
        boolean saved = false;
        for (Map.Entry<String, String> field : FIELDS.entrySet()) {
            if (p.containsKey(field.getKey())) {
                users.setField(call.user, field.getValue(), p.get(field.getKey()));
                saved = true;
            }
        }
        return saved ? ApiServer.ok(Boolean.TRUE) : ApiServer.fail("保存失败");
    }
}
