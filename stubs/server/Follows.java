/* Part of the stand-in for the app's API server (see ApiServer): who follows whom, in memory. /xzbUserFollow/save
 * makes the session's user follow a user, or unfollow one already followed; /xzbUserFollow/follows/{id} and
 * /xzbUserFollow/followeds/{id} page the users that one follows and its fans, as the app's UserBean reads them;
 * /xzbUserFollow/followCount counts the session user's follows. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Follows implements ApiServer.Area {

    private static final String FOLLOWS = "/xzbUserFollow/follows/";
    private static final String FANS = "/xzbUserFollow/followeds/";

    private final Users users;
    /** Each follow under its record id: {the follower, the followed}. */
    private final Map<Long, long[]> follows = new LinkedHashMap<Long, long[]>();
    private long nextId = 1;

    Follows(Users users) {
        this.users = users;
    }

    @Override
    public Object answer(ApiServer.Call call) {
        if (call.path.equals("/xzbUserFollow/save")) {
            return toggle(call.user, ApiServer.parseLong(call.params.get("concernUserId")));
        } else if (call.path.equals("/xzbUserFollow/followCount")) {
            return call.user == null ? ApiServer.fail(ApiServer.SESSION_EXPIRED) : ApiServer.ok(count(call.user.id, false));
        }
        boolean fans = call.path.startsWith(FANS);
        if (!fans && !call.path.startsWith(FOLLOWS)) {
            return null;
        }
        Long id = ApiServer.parseLong(call.path.substring((fans ? FANS : FOLLOWS).length()));
        List<Object> found = new ArrayList<Object>();
        for (Users.User user : users(id == null ? -1 : id, fans)) {
            found.add(user.toBean());
        }
        return ApiServer.page(found, call.params);
    }

    /** Follows the user, or unfollows one already followed; the answer's type is 1 for a follow, 0 for an unfollow. */
    public synchronized Map<String, Object> toggle(Users.User user, Long concernUserId) {
        if (user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        }
        if (concernUserId == null || users.find(concernUserId) == null) {
            return ApiServer.fail("用户不存在");
        }
        Long id = followId(user.id, concernUserId);
        Map<String, Object> answer = ApiServer.ok(null);
        if (id != null) {
            follows.remove(id);
            answer.put("type", 0);
        } else {
            follows.put(nextId++, new long[] {user.id, concernUserId});
            answer.put("type", 1);
        }
        return answer;
    }

    /** The record of the user's follow of the other, null when there is none. */
    public synchronized Long followId(long userId, long concernUserId) {
        for (Map.Entry<Long, long[]> follow : follows.entrySet()) {
            if (follow.getValue()[0] == userId && follow.getValue()[1] == concernUserId) {
                return follow.getKey();
            }
        }
        return null;
    }

    /** How many users the user follows, or (fans) how many follow the user. */
    public synchronized int count(long userId, boolean fans) {
        return users(userId, fans).size();
    }

    /** The users that the user follows, or (fans) that follow the user, in the order of their follows. */
    private synchronized List<Users.User> users(long userId, boolean fans) {
        List<Users.User> found = new ArrayList<Users.User>();
        for (long[] follow : follows.values()) {
            if (follow[fans ? 1 : 0] == userId) {
                found.add(users.find(follow[fans ? 0 : 1]));
            }
        }
        return found;
    }
}
