/*
 * Wraps the featured-sheet ids in one field; the array is kept as passed, not copied.
 */
package com.ralreno.migurun.bean;

/**
 * 收藏/取消收藏精选歌单的请求：精选歌单id
 */
public class AddOnlySheetRequestInfo {

    private String[] musicSheetIds;

    public AddOnlySheetRequestInfo(String[] list) {
        this.musicSheetIds = list;
    }
}
