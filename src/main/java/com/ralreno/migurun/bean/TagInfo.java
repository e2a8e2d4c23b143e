/*
 * A single tag within a GroupInfo: id, display name, remark, and priority, which is the only
 * numeric field; a mutable, serializable holder with no logic.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;

/**
 * 标签
 */
public class TagInfo implements Serializable {

    //标签id
    private String tagId;
    //标签名
    private String tagName;
    //备注
    private String remark;
    //排序
    private int priority;

    public TagInfo() {
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Prints priority unquoted because it is an int and the three string fields quoted; a TagInfo
     * that was never filled prints priority=0.
     */
    @Override
    public String toString() {
        return "TagInfo{" +
                "tagId='" + tagId + '\'' +
                ", tagName='" + tagName + '\'' +
                ", remark='" + remark + '\'' +
                ", priority=" + priority +
                '}';
    }
}
