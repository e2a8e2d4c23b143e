/*
 * Stores each user action and then tries to send everything stored in a single request.
 * initUserAct inserts the record and calls upload, which first reads all stored rows and then
 * posts them only when no post is in flight, the table is not empty and a network is up. The
 * static uploading flag is the state shared across instances. On a success code the callback
 * deletes rows up to the highest _id in the batch and calls upload again, so the table is drained
 * batch by batch.
 */
package com.ralreno.migurun.service;

import android.content.Context;

import com.ralreno.migurun.bean.ActData;
import com.ralreno.migurun.bean.Result1;
import com.ralreno.migurun.db.DBManager;
import com.ralreno.migurun.interfaces.MiGuCallback;
import com.ralreno.migurun.net.HttpRequest;
import com.ralreno.migurun.util.Constants;
import com.ralreno.migurun.util.LogUtil;
import com.ralreno.migurun.util.Utils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 用户行为记录：先存入本地 userAct 表，有网络时上报已存的记录，上报成功后删除；失败则留待下次上报。
 * One upload at a time (on the main thread): records stored while one is under way go with the next.
 */
public class UserActionLogService {
    private static final String TAG = "UserActionLogService";
    /**
     * Static, so it is shared by every instance; it is set just before the post and cleared first
     * thing in the callback, whatever the result.
     */
    private static boolean uploading = false;

    public void initUserAct(Context context, ActData actData) {
        DBManager dbManager = DBManager.getInstanceDbManager(context);
        SQLiteDatabase db = dbManager.getUserActDB();
        // Without a database the record is dropped and no upload is tried.
        if (null == db) {
            return;
        }
        dbManager.insertActData(db, actData);
        upload(context, dbManager);
    }

    private static void upload(final Context context, final DBManager dbManager) {
        List<ActData> stored = dbManager.queryActDatas(dbManager.getUserActDB());
        if (uploading || stored.isEmpty() || !Utils.isNetworkAvailable(context)) {
            return;
        }
        uploading = true;
        // The cutoff is the last row's _id, which relies on queryActDatas listing rows by
        // ascending _id, as DBManagerTest's upgrade test shows with the older row first. For
        // example, sending rows 3, 4 and 7 gives lastId 7, so a row 8 stored during the post
        // survives the delete.
        final int lastId = stored.get(stored.size() - 1)._id;
        // The rows are copied into a new ArrayList for the request body.
        new HttpRequest(context).postUserAct(context, new ArrayList<ActData>(stored), new MiGuCallback<Result1>() {
            @Override
            public void operationResult(Result1 result) {
                uploading = false;
                LogUtil.i(TAG, "postUserAct: " + result.getRetCode() + " " + result.getRetMsg());
                // On any other retCode the rows stay in the table and go out with the upload that
                // follows the next stored record.
                if (Constants.HTTP_RSP_SUCCESS.equals(result.getRetCode())) {
                    // Only the records sent; the ones stored meanwhile are sent now.
                    dbManager.getUserActDB().delete("userAct", "_id <= ?", new String[] { String.valueOf(lastId) });
                    // The recursion ends once the table is empty, because upload returns early on
                    // an empty list.
                    upload(context, dbManager);
                }
            }
        });
    }
}
