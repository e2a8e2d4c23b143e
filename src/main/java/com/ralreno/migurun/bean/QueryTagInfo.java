/*
 * Response body for home-page sheet types: Result's fields plus a list of GroupInfo. The
 * constructor stores the very list reference it is given. toString shows only that list, not
 * Result's fields.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页歌单类型 1 目前请求类型为首页1：表征当前为首页精选歌单类型
 */
public class QueryTagInfo extends Result implements Serializable {
    private ArrayList<GroupInfo> groupInfos;

    public QueryTagInfo() {
    }

    public QueryTagInfo(ArrayList<GroupInfo> groupInfos) {
        super();
        this.groupInfos = groupInfos;
    }

    public ArrayList<GroupInfo> getGroupInfos() {
        return groupInfos;
    }

    public void setGroupInfos(ArrayList<GroupInfo> groupInfos) {
        this.groupInfos = groupInfos;
    }

    @Override
    public String toString() {
        return "QueryTagInfo{" +
                "groupInfos='" + groupInfos + '\'' +
                '}';
    }

}
