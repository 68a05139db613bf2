/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The groups known on this device; they stand for the server's groups too. */
public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();
    private final Hashtable<String, EMGroup> groups = new Hashtable<String, EMGroup>();
    private final List<GroupReomveListener> removeListeners = new CopyOnWriteArrayList<GroupReomveListener>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    /** Told when the current user is removed from a group, or a group is dissolved. */
    public void addGroupChangeListener(GroupReomveListener listener) {
        removeListeners.add(listener);
    }

    public void removeGroupChangeListener(GroupReomveListener listener) {
        removeListeners.remove(listener);
    }

    public EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(groups.values());
    }

    public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
        return existing(groupId);
    }

    /** Adds the group, or updates the one with the same id and returns it. */
    public EMGroup createOrUpdateLocalGroup(EMGroup group) {
        synchronized (groups) {
            EMGroup local = groups.get(group.getGroupId());
            if (local == null) {
                groups.put(group.getGroupId(), group);
                return group;
            }
            if (local != group) {
                local.update(group.getGroupName(), group.getOwner(), group.getMembers(), group.isAllowInvites());
            }
            return local;
        }
    }

    public void addUsersToGroup(String groupId, String[] usernames) throws EaseMobException {
        EMGroup group = existing(groupId);
        for (String username : usernames) {
            group.addMember(username);
        }
    }

    /**
     * Members may invite only where the group allows it. With no other clients to answer, an
     * invitation is taken as accepted.
     */
    public void inviteUser(String groupId, String[] usernames, String reason) throws EaseMobException {
        EMGroup group = existing(groupId);
        String user = EMChatManager.getInstance().getCurrentUser();
        if (!group.isAllowInvites() && (user == null || !user.equals(group.getOwner()))) {
            throw new EaseMobException("group " + groupId + " does not allow members to invite");
        }
        addUsersToGroup(groupId, usernames);
    }

    /** Removing the current user tells the listeners that he was removed. */
    public void removeUserFromGroup(String groupId, String username) throws EaseMobException {
        EMGroup group = existing(groupId);
        if (!group.removeMember(username)) {
            throw new EaseMobException(username + " is not a member of group " + groupId);
        }
        if (username.equals(EMChatManager.getInstance().getCurrentUser())) {
            for (GroupReomveListener listener : removeListeners) {
                listener.onUserRemoved(groupId, group.getGroupName());
            }
        }
    }

    /** The current user leaves the group, which is then no longer kept here, nor its conversation. */
    public void exitFromGroup(String groupId) throws EaseMobException {
        existing(groupId).removeMember(EMChatManager.getInstance().getCurrentUser());
        groups.remove(groupId);
        EMChatManager.getInstance().deleteConversation(groupId);
    }

    /** Only the owner may dissolve a group; the listeners are told. */
    public void exitAndDeleteGroup(String groupId) throws EaseMobException {
        String user = EMChatManager.getInstance().getCurrentUser();
        EMGroup group = existing(groupId);
        if (user == null || !user.equals(group.getOwner())) {
            throw new EaseMobException("only the owner can dissolve group " + groupId);
        }
        groups.remove(groupId);
        for (GroupReomveListener listener : removeListeners) {
            listener.onGroupDestroy(groupId, group.getGroupName());
        }
    }

    private EMGroup existing(String groupId) throws EaseMobException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new EaseMobException("group " + groupId + " not found");
        }
        return group;
    }
}
