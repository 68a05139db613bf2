/* Part of the stand-in for the app's API server (see ApiServer): the chat's friends. A friend request makes the
 * two users friends (the app keeps the answer as its new friend), a friendship is deleted by its friendid, a
 * user puts others on his black list and takes them off it, and users are looked up by their names (the chat
 * names) as the app's UserEntity reads them. Each call needs a session. */
package server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Friends implements ApiServer.Area {

    private final Users users;
    /** The friendships by friendid: the two users' ids, the one who asked first. */
    private final Map<Long, long[]> friendships = new LinkedHashMap<Long, long[]>();
    /** Each user's black list: "owner id/name" pairs. */
    private final Set<String> blackList = new HashSet<String>();
    private long nextId = 1;

    Friends(Users users) {
        this.users = users;
    }

    @Override
    public Object answer(ApiServer.Call call) {
        String path = call.path;
        if (!path.startsWith("/xzbFriend")) {
            return null;
        }
        if (call.user == null) {
            return ApiServer.fail(ApiServer.SESSION_EXPIRED);
        }
        Map<String, String> p = call.params;
        if (path.equals("/xzbFriend/queryFriendListByName")) {
            List<Object> found = new ArrayList<Object>();
            for (String name : ApiServer.split(p.get("userNames"))) {
                Users.User user = users.findByName(name);
                if (user != null) {
                    found.add(entity(user, friendid(call.user, user)));
                }
            }
            return ApiServer.ok(found);
        } else if (path.equals("/xzbFriendRequest/saveFriendInfo")) {
            Users.User friend = users.findByName(p.get("name"));
            if (friend == null) {
                return ApiServer.fail("用户不存在");
            } else if (friend == call.user) {
                return ApiServer.fail("不能添加自己为好友");
            }
            return ApiServer.ok(entity(friend, befriend(call.user, friend)));
        } else if (path.equals("/xzbFriend/deleteFriend")) {
            return unfriend(call.user, ApiServer.parseLong(p.get("friendid"))) ? ApiServer.ok(null) : ApiServer.fail("好友不存在");
        } else if (path.equals("/xzbFriendBlack/save") || path.equals("/xzbFriendBlack/delete")) {
            if (users.findByName(p.get("username")) == null) {
                return ApiServer.fail("用户不存在");
            }
            return ApiServer.ok(black(call.user, p.get("username"), path.endsWith("save")));
        }
        return null;
    }

    /** Whether the user has put the one of that name on his black list. */
    public synchronized boolean isBlack(Users.User owner, String name) {
        return blackList.contains(owner.id + "/" + name);
    }

    /** Whether the two are friends. */
    public synchronized boolean areFriends(Users.User a, Users.User b) {
        return friendid(a, b) != null;
    }

    private synchronized boolean black(Users.User owner, String name, boolean add) {
        return add ? blackList.add(owner.id + "/" + name) : blackList.remove(owner.id + "/" + name);
    }

    /** How many friends the user has. */
    public synchronized int count(long userId) {
        int count = 0;
        for (long[] pair : friendships.values()) {
            if (pair[0] == userId || pair[1] == userId) {
                count++;
            }
        }
        return count;
    }

    /** Makes the two friends, as a friend request does; the friendship's friendid. */
    public synchronized Long befriend(Users.User a, Users.User b) {
        Long id = friendid(a, b);
        if (id == null) {
            id = nextId++;
            friendships.put(id, new long[] {a.id, b.id});
        }
        return id;
    }

    /** Ends a friendship of the user; false when the friendid is none of his. */
    private synchronized boolean unfriend(Users.User user, Long friendid) {
        long[] pair = friendid == null ? null : friendships.get(friendid);
        if (pair == null || (pair[0] != user.id && pair[1] != user.id)) {
            return false;
        }
        friendships.remove(friendid);
        return true;
    }

    private synchronized Long friendid(Users.User a, Users.User b) {
        for (Map.Entry<Long, long[]> friendship : friendships.entrySet()) {
            long[] pair = friendship.getValue();
            if ((pair[0] == a.id && pair[1] == b.id) || (pair[0] == b.id && pair[1] == a.id)) {
                return friendship.getKey();
            }
        }
        return null;
    }

    /** The user as the app's UserEntity reads him. */
    private static Map<String, Object> entity(Users.User user, Long friendid) {
        Map<String, Object> entity = new LinkedHashMap<String, Object>();
        user.named(entity);
        entity.put("cellphone", user.field("cellphone"));
        entity.put("profession", user.field("profession"));
        entity.put("friendid", friendid == null ? null : String.valueOf(friendid));
        return entity;
    }
}
