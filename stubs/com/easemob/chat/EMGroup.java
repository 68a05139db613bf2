/* Stand-in for the Easemob chat SDK 2.x (not served by any registry): local, in-memory; no chat server. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/** A chat group: its owner, when it has one, is one of its members. */
public class EMGroup {
    private final String groupId;
    private String groupName;
    private String owner;
    private boolean allowInvites;
    private final List<String> members = new ArrayList<String>();

    public EMGroup(String groupId, String groupName, String owner, List<String> members, boolean allowInvites) {
        this.groupId = groupId;
        update(groupName, owner, members, allowInvites);
    }

    synchronized void update(String groupName, String owner, List<String> members, boolean allowInvites) {
        this.groupName = groupName;
        this.owner = owner;
        this.allowInvites = allowInvites;
        this.members.clear();
        if (owner != null && !owner.isEmpty()) {
            this.members.add(owner);
        }
        for (String member : members) {
            addMember(member);
        }
    }

    synchronized void addMember(String username) {
        if (!members.contains(username)) {
            members.add(username);
        }
    }

    synchronized boolean removeMember(String username) {
        return members.remove(username);
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }

    /** Whether members other than the owner may invite people. */
    public boolean isAllowInvites() {
        return allowInvites;
    }

    /** A copy of the member list, owner first. */
    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    public synchronized int getAffiliationsCount() {
        return members.size();
    }
}
