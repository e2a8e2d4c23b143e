/*
 * Response body holding a list of SheetInfo and a count, on top of Result's fields.
 */
package com.ralreno.migurun.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SheetList extends Result implements Serializable {

    private ArrayList<SheetInfo> sheetInfos;

    private int count;

    public SheetList() {

    }

    /**
     * Takes count first and the list second, the reverse of QueryMusicSheetInfo's constructor. Do
     * not swap the positional arguments when moving code between the two.
     */
    public SheetList(int count, ArrayList<SheetInfo> sheetInfos) {
        super();
        this.sheetInfos = sheetInfos;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<SheetInfo> getSheetInfos() {
        return sheetInfos;
    }

    public void setSheetInfos(ArrayList<SheetInfo> sheetInfos) {
        this.sheetInfos = sheetInfos;
    }

    @Override
    public String toString() {
        return "SheetList{" +
                "count='" + count + '\'' +
                "sheetInfos='" + sheetInfos + '\'' +
                '}';
    }
}
