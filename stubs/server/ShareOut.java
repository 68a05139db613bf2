/* Part of the stand-in for the app's API server (see ApiServer): sharing out. /xzbShareinfo/getShareInfo answers what
 * to share of one thing (type 0 a profile, 4 a business card, 2 a user's schedule: from Users; other types from the
 * describer that their area gives) under a new share-info id with its links; /xzbShareinfoRecord keeps the record of a
 * share made with one. */
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShareOut implements ApiServer.Area {

    /** What one kind of thing shares: its title and content, null for an unknown id. */
    public interface Describer {
        String[] describe(long id);
    }

    private final Map<String, Describer> describers = new HashMap<String, Describer>();
    private final List<Map<String, Object>> infos = new ArrayList<Map<String, Object>>();
    private final List<Map<String, String>> records = new ArrayList<Map<String, String>>();

    ShareOut(final Users users) {
        Describer card = new Describer() {
            @Override
            public String[] describe(long id) {
                Users.User user = users.find(id);
                return user == null ? null : new String[] {user.field("nickName") + " " + nonNull(user.field("profession")),
                        nonNull(user.field("signature"))};
            }
        };
        describe("0", card);
        describe("4", card);
        // a schedule share names the user whose calendar it shows
        describe("2", new Describer() {
            @Override
            public String[] describe(long id) {
                Users.User user = users.find(id);
                return user == null ? null : new String[] {user.field("nickName") + "的档期", nonNull(user.field("signature"))};
            }
        });
    }

    /** Lets the area that holds a kind of thing say what it shares. */
    public synchronized void describe(String type, Describer describer) {
        describers.put(type, describer);
    }

    @Override
    public synchronized Object answer(ApiServer.Call call) {
        Map<String, String> p = call.params;
        if (call.path.equals("/xzbShareinfo/getShareInfo")) {
            Describer describer = describers.get(p.get("type"));
            Long id = ApiServer.parseLong(p.get("id"));
            String[] text = describer == null || id == null ? null : describer.describe(id);
            if (text == null) {
                return ApiServer.fail("分享的内容不存在");
            }
            Map<String, Object> info = new LinkedHashMap<String, Object>();
            info.put("id", (long) infos.size() + 1);
            info.put("headPic", 0);
            info.put("shareTitle", text[0]);
            info.put("shareContent", text[1]);
            String link = "http://www.homesite.example/share/" + p.get("type") + "/" + id
                    + (isEmpty(p.get("extra")) ? "" : "?extra=" + p.get("extra"));
            info.put("reference2", link);
            info.put("reference1", "http://www.homesite.example/s/" + (infos.size() + 1));
            infos.add(info);
            return ApiServer.ok(info);
        } else if (call.path.equals("/xzbShareinfoRecord")) {
            Long infoId = ApiServer.parseLong(p.get("shareInfoId"));
            if (infoId == null || infoId < 1 || infoId > infos.size()) {
                return ApiServer.fail("分享信息不存在");
            }
            records.add(new HashMap<String, String>(p));
            return ApiServer.ok(Boolean.TRUE);
        }
        return null;
    }

    /** The records of the shares made, as the app sent them. */
    public synchronized List<Map<String, String>> records() {
        return new ArrayList<Map<String, String>>(records);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
