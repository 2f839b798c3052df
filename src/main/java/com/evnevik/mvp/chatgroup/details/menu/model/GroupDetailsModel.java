/*
 * Observable state for the group details screen, read by data binding. setProfiles is the main
 * input. From one list of profiles it keeps the raw list as contacts and a mapped list as users,
 * and builds member rows from the profiles that are not deleted, flagging each row against the
 * caller's own id and the admin id. Rows are replaced and announced only when the new list
 * differs, and row equality looks at the profile alone. Most other setters store one value and
 * raise one property-change notification; setId raises none.
 */
package com.evnevik.mvp.chatgroup.details.menu.model;

import com.tungsten.app.BR;
import androidx.databinding.BaseObservable;

import com.annimon.stream.function.Function;
import com.evnevik.data.user.mapper.ProfileMapper;
import com.evnevik.domain.profile.model3.Profile;
import com.evnevik.domain.profile.model3.SimpleProfile;

import java.util.ArrayList;
import java.util.List;

public final class GroupDetailsModel extends BaseObservable {

    private String id;

    /**
     * Starts as an empty list rather than null, so the first equals check in setProfiles works and
     * bindings see no rows before any profiles arrive.
     */
    private List<GroupMemberRow> rows = new ArrayList<>();

    private org.threeten.bp.LocalDateTime avatarUrl;
    private CharSequence title;
    private String groupName;
    private String groupDescription;
    private int memberCount;
    private boolean isAdmin;
    private String nameHint = "";
    private String descriptionHint = "";
    private List<SimpleProfile> users;
    private List<Profile> contacts;
    private String description;
    private boolean isMuted;
    private String groupAvatarUrl;
    private String creatorName;
    private String createdTime;
    private CharSequence mutedUntilText;
    private boolean sentToBackend;
    private boolean muting;

    public GroupDetailsModel(String id) {
        this.id = id;
    }

    public List<SimpleProfile> getUsers() {
        return users;
    }

    public List<Profile> getContacts() {
        return contacts;
    }

    public void setProfiles(List<Profile> profiles, String selfId, String adminId) {
        // Users and contacts are rebuilt and announced on every call, even when the profiles are
        // unchanged.
        this.users = com.annimon.stream.Stream.of(profiles)
                .map((Function<Profile, SimpleProfile>) ProfileMapper::toDomainAccount)
                .toList();
        this.contacts = profiles;
        notifyPropertyChanged(BR.simpleProfiles);

        List<GroupMemberRow> newList = com.annimon.stream.Stream.of(profiles)
                .filter((com.annimon.stream.function.Predicate<Profile>) GroupDetailsModel::isActive)
                .map((Function<Profile, GroupMemberRow>) c -> createRow(selfId, adminId, c))
                .toList();
        // Row equality compares only the wrapped profile. For example, if the rows already hold
        // profiles A and B and a call passes A and B again with a different adminId, the lists are
        // equal, the old rows with their old flags stay, and no items notification fires.
        if (!rows.equals(newList)) {
            rows = newList;
            notifyPropertyChanged(BR.items);
        }
    }

    private static boolean isActive(Profile contact) {
        return !contact.isDeleted();
    }

    private static GroupMemberRow createRow(
            String selfId,
            String adminId,
            Profile contact) {
        return new GroupMemberRow(
                contact,
                contact.isContact(),
                contact.getId().equals(selfId),
                contact.getId().equals(adminId));
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
        notifyPropertyChanged(BR.groupAvatarUrl);
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
        notifyPropertyChanged(BR.groupName);
    }

    public List<GroupMemberRow> getRows() {
        return rows;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setAdmin(boolean admin) {
        this.isAdmin = admin;
        notifyPropertyChanged(BR.mutingInProgress);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CharSequence getDescription() {
        return description;
    }

    public void setDescription(CharSequence description) {
        // A null description throws here, and only the plain text is kept, so any spans on the
        // given CharSequence are dropped.
        this.description = description.toString();
        notifyPropertyChanged(BR.mutedUntilLabel);
    }

    public org.threeten.bp.LocalDateTime getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(org.threeten.bp.LocalDateTime avatarUrl) {
        this.avatarUrl = avatarUrl;
        notifyPropertyChanged(BR.mutedUntil);
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setNameHint(String nameHint) {
        this.nameHint = nameHint;
        notifyPropertyChanged(BR.footerDate);
    }

    public String getNameHint() {
        return nameHint;
    }

    public void setDescriptionHint(String descriptionHint) {
        this.descriptionHint = descriptionHint;
        notifyPropertyChanged(BR.footerAuthor);
    }

    public String getDescriptionHint() {
        return descriptionHint;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        notifyPropertyChanged(BR.lastActiveDate);
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setMuted(boolean isMuted) {
        this.isMuted = isMuted;
        notifyPropertyChanged(BR.muteAvailable);
    }

    public boolean isMuted() {
        return isMuted;
    }

    public String getAvatarName() {
        return groupAvatarUrl;
    }

    public void setGroupAvatarUrl(String groupAvatarUrl) {
        this.groupAvatarUrl = groupAvatarUrl;
        notifyPropertyChanged(BR.groupAvatarUrl);
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
        notifyPropertyChanged(BR.footerAuthor);
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedAt(String createdTime) {
        this.createdTime = createdTime;
        notifyPropertyChanged(BR.footerDate);
    }

    /**
     * The last-active text shown under the group name.
     */
    public CharSequence getNameText() {
        return title;
    }

    public CharSequence getTimeoutText() {
        return mutedUntilText;
    }

    public void setMutedUntilText(CharSequence mutedUntilText) {
        this.mutedUntilText = mutedUntilText;
        notifyPropertyChanged(BR.mutedUntilLabel);
    }

    /**
     * The end of the current mute, kept in the field that setAvatarUrl writes.
     */
    public org.threeten.bp.LocalDateTime getTimeout() {
        return avatarUrl;
    }

    /**
     * Muting is offered only once the conversation exists on the server.
     */
    public boolean getNotificationEnabled() {
        return sentToBackend;
    }

    public void setSentToBackend(boolean sentToBackend) {
        this.sentToBackend = sentToBackend;
        notifyPropertyChanged(BR.muteAvailable);
    }

    /**
     * True while a mute or unmute request runs.
     */
    public boolean getManageGroup() {
        return muting;
    }

    public void setMuting(boolean muting) {
        this.muting = muting;
        notifyPropertyChanged(BR.mutingInProgress);
    }
}
