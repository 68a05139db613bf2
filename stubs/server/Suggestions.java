/* Part of the stand-in for the app's API server (see ApiServer): the users' feedback (/xzbSuggestion/save), kept in
 * memory in the order it came; a test reads it through all(). */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Suggestions implements ApiServer.Area {

    private final List<Map<String, Object>> suggestions = new ArrayList<Map<String, Object>>();

    @Override
    public Object answer(ApiServer.Call call) {
        if (!call.path.equals("/xzbSuggestion/save")) {
            return null;
        }
        if (call.user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        }
        String content = call.params.get("content");
        if (Users.isEmpty(content)) {
            return ApiServer.fail("请输入反馈内容");
        }
        Map<String, Object> suggestion = new LinkedHashMap<String, Object>();
        suggestion.put("userId", call.user.id);
        suggestion.put("userName", call.params.get("userName"));
        suggestion.put("content", content);
        synchronized (this) {
            suggestions.add(suggestion);
        }
        return ApiServer.ok(null);
    }

    /** The feedback received: userId, userName and content of each. */
    public synchronized List<Map<String, Object>> all() {
        return new ArrayList<Map<String, Object>>(suggestions);
    }
}
