/*
 * Upload body wrapping the list of stored action records; the list is kept as passed, not copied.
 */
package com.ralreno.migurun.bean;

import java.util.ArrayList;

/**
 * 用户行为上报的请求
 */
public class UserActRequestInfo {

    private ArrayList<ActData> actDatas;

    public UserActRequestInfo(ArrayList<ActData> list) {
        this.actDatas = list;
    }
}
