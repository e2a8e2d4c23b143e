/*
 * A tag group as the tag-list query returns it: id, name, ordering priority, remark and the tags
 * under it, in a mutable holder with no logic beyond accessors. The tag list is stored and
 * returned by reference, so a caller that edits the list from getTagInfos edits this group. Java
 * serialization can carry a group together with its tags, since TagInfo is Serializable as well.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 标签分组
 */
public class GroupInfo implements Serializable {

    //分组id
    private String groupId;
    //分组名
    private String groupName;
    //排序
    private int priority;
    //备注
    private String remark;
    //分组下的标签
    private ArrayList<TagInfo> tagInfos;

    public GroupInfo() {
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<TagInfo> getTagInfos() {
        return tagInfos;
    }

    public void setTagInfos(ArrayList<TagInfo> tagInfos) {
        this.tagInfos = tagInfos;
    }

    /**
     * Prints the tag list through ArrayList.toString, which calls TagInfo.toString for each tag; a
     * null list prints as null.
     */
    @Override
    public String toString() {
        return "GroupInfo{" +
                "groupId='" + groupId + '\'' +
                ", groupName='" + groupName + '\'' +
                ", priority=" + priority +
                ", remark='" + remark + '\'' +
                ", tagInfos=" + tagInfos +
                '}';
    }
}
