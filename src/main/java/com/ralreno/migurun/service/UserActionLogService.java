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

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 用户行为记录：先存入本地 userAct 表，有网络时上报全部记录，上报成功后清空；失败则留待下次上报。
 */
public class UserActionLogService {
    private static final String TAG = "UserActionLogService";

    public void initUserAct(Context context, ActData actData) {
        final DBManager dbManager = DBManager.getInstanceDbManager(context);
        SQLiteDatabase db = dbManager.getUserActDB();
        if (null == db) {
            return;
        }
        dbManager.insertActData(db, actData);
        if (!Utils.isNetworkAvailable(context)) {
            return;
        }
        ArrayList<ActData> list = new ArrayList<ActData>(dbManager.queryActDatas(db));
        new HttpRequest(context).postUserAct(context, list, new MiGuCallback<Result1>() {
            @Override
            public void operationResult(Result1 result) {
                LogUtil.i(TAG, "postUserAct: " + result.getRetCode() + " " + result.getRetMsg());
                if (Constants.HTTP_RSP_SUCCESS.equals(result.getRetCode())) {
                    dbManager.deleteUserActAllData(dbManager.getUserActDB());
                }
            }
        });
    }
}
