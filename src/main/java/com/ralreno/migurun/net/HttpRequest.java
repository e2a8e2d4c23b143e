/*
 * Wraps each music-service endpoint in one asynchronous method. The method serializes a request
 * bean with Gson, encrypts it with enString and posts it through OkHttpUtils, with an encrypted
 * Authorization header built from the caller's uid. Responses arrive in an anonymous
 * MyStringCallback. Its onResponse decrypts the body with deString, lets a JsonParse routine fill
 * a fresh result object and compares resCode with Constants.HTTP_RSP_SUCCESS. Transport and JSON
 * failures reach the caller's MiGuCallback with resCode "-1" and the exception text, and a null
 * body produces no callback at all. Collect and cancel-collect also change the isCollection flag
 * on MusicInfo objects in the static MiGuRun.map, and postUserAct is the one call sent unencrypted
 * and without an Authorization header.
 */
package com.ralreno.migurun.net;

import android.content.Context;

import com.google.gson.Gson;
import com.ralreno.migurun.bean.ActData;
import com.ralreno.migurun.bean.AddCollection;
import com.ralreno.migurun.bean.AddOnlySheetRequestInfo;
import com.ralreno.migurun.bean.AddSheetInfo;
import com.ralreno.migurun.bean.AddSheetRequestInfo;
import com.ralreno.migurun.bean.CollectionMusic;
import com.ralreno.migurun.bean.DelSheetRequestInfo;
import com.ralreno.migurun.bean.ModifySheetRequestInfo;
import com.ralreno.migurun.bean.MultipleSearch;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.PostMusicSheetCountInfo;
import com.ralreno.migurun.bean.QueryCollection;
import com.ralreno.migurun.bean.QueryIDMusic;
import com.ralreno.migurun.bean.QueryIDMusicRequestInfo;
import com.ralreno.migurun.bean.QueryMusicSheetInfo;
import com.ralreno.migurun.bean.QueryMusicSheetRequestInfo;
import com.ralreno.migurun.bean.QuerySheetMusicInfo;
import com.ralreno.migurun.bean.QuerySheetMusicRequestInfo;
import com.ralreno.migurun.bean.QueryTagInfo;
import com.ralreno.migurun.bean.QueryTagMusicInfo;
import com.ralreno.migurun.bean.QueryTagMusicRequestInfo;
import com.ralreno.migurun.bean.Recommend;
import com.ralreno.migurun.bean.RecommendMusic;
import com.ralreno.migurun.bean.Result;
import com.ralreno.migurun.bean.Result1;
import com.ralreno.migurun.bean.SearchMusic;
import com.ralreno.migurun.bean.SearchMusicRequestInfo;
import com.ralreno.migurun.bean.SearchMusicRequestInfoV2;
import com.ralreno.migurun.bean.SheetList;
import com.ralreno.migurun.bean.SheetRequestInfo;
import com.ralreno.migurun.bean.UserActRequestInfo;
import com.ralreno.migurun.init.MiGuRun;
import com.ralreno.migurun.interfaces.MiGuCallback;
import com.ralreno.migurun.util.Constants;
import com.ralreno.migurun.util.DesUtils;
import com.ralreno.migurun.util.JsonParse;
import com.ralreno.migurun.util.LogUtil;
import com.ralreno.migurun.util.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each public method builds one request, fires it and returns at once; results reach the caller
 * only through the MiGuCallback argument. So a caller must never read a return value or expect the
 * result object to be filled when the method returns.
 */
public class HttpRequest {
    /**
     * Log tag shared by every callback. The callbacks are inner classes of this instance, so they
     * read this field directly.
     */
    private final String TAG = "HttpRequest";
    /**
     * Set only by the one-argument constructor. Each request method takes its own Context
     * parameter and uses that for both the request tag and the Authorization header.
     */
    private Context mContext;


    /**
     * Leaves mContext null. The request methods do not depend on it, because each receives a
     * Context explicitly.
     */
    public HttpRequest(){


    }

    /**
     * Keeps the given context in mContext; request behaviour stays the same as with the
     * no-argument constructor.
     */
    public HttpRequest(Context context){
        mContext = context;

    }


    /**
     * Adds the songs whose ids are in list to the sheet sheetId. On success it marks every
     * matching MusicInfo in MiGuRun.map as collected ("1"). Ids not present in the map are skipped
     * silently, so with list {"a","b"} and only "a" in the map, only "a" is flagged.
     */
    public void addCollect(Context context, String uid, String sheetId, final String[] list, final MiGuCallback<Result> callback){

        // One Result instance is shared by onError and onResponse. It is captured as final so the
        // anonymous callback can fill it and hand the same object to the caller.
        final Result result = new Result();

        // The sheet id and song ids are wrapped in a bean so Gson produces the JSON object the
        // endpoint expects. The plain JSON exists only locally; only its encrypted form goes on
        // the wire.
        AddCollection sc = new AddCollection(sheetId,list);
        // A new Gson per call keeps the method free of shared serializer state. The string
        // produced here is what enString encrypts on the next line.
        String jsonStr = new Gson().toJson(sc);
        // Both the body and the Authorization value pass through enString. If encryption throws,
        // enString yields "", so the request goes out with an empty body or header instead of
        // failing locally. Tagging with the caller's context lets OkHttpUtils group this request
        // with others from the same context.
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.ADD_COLLECT)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Handles network and HTTP failures reported by OkHttpUtils, and is also
                    // called by hand from the JSON catch block with a null Call. Because of that
                    // second use, the body must not dereference call.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        // "-1" is this class's local failure code, set on every error path so the
                        // caller can tell a client-side failure from whatever resCode the server
                        // sends.
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    // The raw response is still encrypted; each use below calls deString again,
                    // decrypting the same text afresh every time.
                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse1:  " + deString(response));
                        // A null body ends processing with no callback, so the caller's
                        // MiGuCallback is never invoked for that request.
                        if (null !=response){

                            JSONObject obj;
                            try {
                                // Parsing the decrypted text here also works as a validity check.
                                // If deString failed it returns "", which JSONObject rejects with
                                // a JSONException, and the catch block then reports resCode "-1".
                                obj = new JSONObject(deString(response));
                                // JsonParse fills the shared Result from the same decrypted text.
                                // The JSONObject above is kept only to read resCode and resMsg for
                                // the decision below.
                                JsonParse.parseResult(deString(response),result);
                                // The constant goes first so a missing resCode cannot throw;
                                // optString returns "" for an absent key, which simply fails the
                                // comparison.
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    // The caller is notified before the collection flags are
                                    // updated. Any code inside operationResult that reads
                                    // MiGuRun.map synchronously therefore still sees the old
                                    // isCollection values.
                                    callback.operationResult(result);

                                    // Walks every requested id, not just the ones the server
                                    // confirmed, because the response is treated as all-or-nothing
                                    // once resCode is successful.
                                    for(int i = 0;i<list.length;i++){
                                        LogUtil.e("HttpRequest", "list["+i+"]:  " + list[i]);
                                        // MiGuRun.map is keyed by the same id strings sent in the
                                        // request. A miss returns null and leaves nothing to
                                        // update.
                                        MusicInfo bean = MiGuRun.map.get(list[i]);
                                        if(bean != null){
                                            // Changes the shared MusicInfo object in place, so
                                            // every screen holding that same instance sees the
                                            // song as collected without a new query.
                                            bean.setIsCollection("1");
                                            LogUtil.e("HttpRequest", "onResponse1:  "+bean.toString());
                                        }
                                    }

                                }else{
                                    // On a non-success code, resCode and resMsg are written again
                                    // straight from the response. If either key is absent,
                                    // optString leaves "" in the result rather than null.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Sends a parse failure down the same path as a transport error.
                                // The caller sees resCode "-1" with the JSONException text, on top
                                // of any fields JsonParse may already have set.
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }




    /**
     * Mirror of addCollect against the cancel endpoint with the same request bean. On success it
     * sets isCollection to "0" on every MusicInfo in MiGuRun.map whose id is in list.
     */
    public void cancelCollect(Context context, String uid, String sheetId, final String[] list, final MiGuCallback<Result> callback){

        // Fresh per call; errors and server responses both end up in this one object before it is
        // handed to the callback.
        final Result result = new Result();

        // Reuses the AddCollection bean, so the add and cancel requests share one JSON shape and
        // differ only in the target URL.
        AddCollection sc = new AddCollection(sheetId,list);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.CANCLE_COLLECT)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Same contract as addCollect: sets "-1" plus the exception text and reports,
                    // whether called by OkHttpUtils or from the JSON catch block.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    // Handling matches addCollect except that matched songs are cleared to "0"
                    // instead of set to "1".
                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                // An undecryptable or non-JSON body makes this throw, which sends
                                // control to onError below.
                                obj = new JSONObject(deString(response));
                                JsonParse.parseResult(deString(response),result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    // As in addCollect, the callback fires before the map is
                                    // updated, so synchronous readers inside it see the pre-cancel
                                    // flags.
                                    callback.operationResult(result);
                                    for(int i = 0;i<list.length;i++){
                                        LogUtil.e("HttpRequest", "list["+i+"]:  " + list[i]);
                                        // Ids missing from MiGuRun.map are ignored, so cancelling
                                        // a song never loaded into the map changes no local state.
                                        MusicInfo bean = MiGuRun.map.get(list[i]);
                                        if(bean != null){
                                            bean.setIsCollection("0");
                                        }
                                    }


                                }else{
                                    // Non-success responses keep the server's own code and message
                                    // for the caller, with "" for any absent key.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }



    /**
     * Pages through the songs of collection sheet sheetId, from startNum to endNum as sent in the
     * request. The caller receives a CollectionMusic whose list holds fresh MusicInfo copies of
     * the parsed items.
     */
    public void queryCollect(Context context, String uid, int startNum, int endNum, String sheetId, final MiGuCallback<CollectionMusic> callback){

        // Handed to JsonParse to receive list-level fields and later given the copied song list,
        // so the callback sees one complete object.
        final CollectionMusic result = new CollectionMusic();

        // startNum and endNum are passed through unchecked; how the server reads the range is
        // decided server-side.
        QueryCollection sc = new QueryCollection(startNum, endNum, sheetId);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.QUERY_COLLECT)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Reports "-1" and the exception text in the CollectionMusic itself, leaving
                    // its song list unset.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                // Built before parsing so that a body that cannot be decrypted or
                                // parsed fails fast into onError.
                                obj = new JSONObject(deString(response));
                                // Holds the parser's own list; data collects the copies actually
                                // handed to the caller.
                                ArrayList<MusicInfo> musicInfo;
                                ArrayList<MusicInfo> data = new ArrayList<>();
                                MusicInfo info = null;
                                // The parser both returns the song list and writes response-level
                                // fields into result. Both must come from the same decrypted text
                                // for them to agree.
                                musicInfo = JsonParse.parseCollectionMusic(deString(response), result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    // A null or empty list skips the copy. setMusicInfos is then
                                    // never called here, and result keeps whatever list state the
                                    // parser left.
                                    if (null!=musicInfo && musicInfo.size()>0){

                                        for (int i=0; i< musicInfo.size(); i++){

                                            // Each item is rebuilt field by field, so only the
                                            // listed fields reach the caller. A listen URL on the
                                            // parsed item, for example, is not carried over in
                                            // this method.
                                            info = new MusicInfo();
                                            // tmp is the parsed item and stays untouched here;
                                            // only the copy info goes into data.
                                            MusicInfo tmp = musicInfo.get(i);
                                            info.setIsCollection(tmp.getIsCollection());
                                            info.setSingerName(tmp.getSingerName());
                                            info.setPicUrl(tmp.getPicUrl());
                                            info.setMusicName(tmp.getMusicName());
                                            info.setLrcUrl(tmp.getLrcUrl());
                                            info.setBmp(tmp.getBmp());
                                            info.setMusicId(tmp.getMusicId());
                                            info.setResCode(tmp.getResCode());
                                            info.setResMsg(tmp.getResMsg());
                                            info.setIsCpAuth(tmp.getIsCpAuth());
                                            data.add(info);
                                        }
                                        // Replaces the result's list with the copies, so the
                                        // caller never holds the parser's original objects.
                                        result.setMusicInfos(data);

                                    }

                                    // Called on success whether or not any songs came back, so an
                                    // empty page still reaches the caller.
                                    callback.operationResult(result);


                                }else{
                                    // Failure case: the server's resCode and resMsg overwrite
                                    // whatever the parser wrote, and the song list stays as
                                    // parsing left it.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }



    /**
     * Fetches a page of recommended songs for the given tempo. It then applies the same
     * copy-into-new-MusicInfo step as queryCollect before reporting a RecommendMusic.
     */
    public void recommend(Context context, String uid, int startNum, int endNum, String tempo, final MiGuCallback<RecommendMusic> callback){

        // Shared between parsing, the copy loop and both callback methods; the caller receives
        // this exact instance.
        final RecommendMusic result = new RecommendMusic();

        // The tempo string is serialized as given, with no check on its format.
        Recommend sc = new Recommend(startNum, endNum, tempo);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.RECOMMEND)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Transport failures give the caller a RecommendMusic carrying "-1" and the
                    // exception text, with no song list.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                // Any JSONException from here on, including one raised while
                                // parsing, is turned into an onError report by the catch block.
                                obj = new JSONObject(deString(response));
                                ArrayList<MusicInfo> musicInfo;
                                ArrayList<MusicInfo> data = new ArrayList<>();
                                MusicInfo info = null;
                                // Returns the parsed songs and fills response-level fields of
                                // result in a single pass.
                                musicInfo = JsonParse.parseRecommendMusic(deString(response), result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    // Skipping the copy on an empty list leaves musicInfos as the
                                    // parser set it instead of replacing it with an empty list.
                                    if (null!=musicInfo && musicInfo.size()>0){

                                        for (int i=0; i< musicInfo.size(); i++){

                                            // Same field-by-field copy as queryCollect; keep the
                                            // two loops in step if MusicInfo gains a field the
                                            // caller needs.
                                            info = new MusicInfo();
                                            MusicInfo tmp = musicInfo.get(i);
                                            info.setIsCollection(tmp.getIsCollection());
                                            info.setSingerName(tmp.getSingerName());
                                            info.setPicUrl(tmp.getPicUrl());
                                            info.setMusicName(tmp.getMusicName());
                                            info.setLrcUrl(tmp.getLrcUrl());
                                            info.setBmp(tmp.getBmp());
                                            info.setMusicId(tmp.getMusicId());
                                            info.setResCode(tmp.getResCode());
                                            info.setResMsg(tmp.getResMsg());
                                            info.setIsCpAuth(tmp.getIsCpAuth());
                                            data.add(info);
                                        }
                                        // The copied list replaces the parsed one before the
                                        // callback.
                                        result.setMusicInfos(data);
                                    }
                                    // Success is reported even when no songs were returned.
                                    callback.operationResult(result);



                                }else{
                                    // Non-success codes are copied verbatim, with "" standing in
                                    // for an absent key.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }


    /**
     * Pages the user's own song sheets from startNum to endNum and reports the SheetList that
     * JsonParse.parseQuerySheet fills.
     */
    public void querySheet(Context context, String uid, int startNum, int endNum, final MiGuCallback<SheetList> callback){

        // The callback always receives this one object, filled either by the parser or by the
        // error paths.
        final SheetList result = new SheetList();

        // The page bounds are the only request fields; the user is identified only through the
        // Authorization header.
        SheetRequestInfo sc = new SheetRequestInfo(startNum, endNum);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.QUERY_SONGSHEET)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Reports "-1" and the exception text without touching any list inside
                    // SheetList.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                // Failing here means nothing was parsed yet, so onError reports an
                                // otherwise empty SheetList.
                                obj = new JSONObject(deString(response));
                                // Unlike the song queries, there is no copy step; the parsed
                                // sheets reach the caller exactly as JsonParse stored them.
                                JsonParse.parseQuerySheet(deString(response), result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    // Success needs no post-processing for sheets.
                                    callback.operationResult(result);

                                }else{
                                    // On failure the server's code and message win over anything
                                    // the parser wrote.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }






    /**
     * Creates a sheet named sheetName, optionally seeded with the song ids in list, and reports
     * the AddSheetInfo that JsonParse.parseAddSheet fills.
     */
    public void addsheet(Context context, String uid, String sheetName, String[] list, final MiGuCallback<AddSheetInfo> callback){

        // Receives any fields of the new sheet that JsonParse.parseAddSheet extracts, as well as
        // the result code and message.
        final AddSheetInfo result = new AddSheetInfo();

        // The constructor takes the song list first and the name second, the reverse of this
        // method's parameter order. Swapping them at this call would send the wrong values.
        AddSheetRequestInfo sc = new AddSheetRequestInfo(list, sheetName);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.ADD_SONGSHEET)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Transport or parse failure: "-1" plus the exception text, reported through
                    // the same AddSheetInfo.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                // An empty decrypted string (a failed deString) cannot be parsed,
                                // which lands in onError.
                                obj = new JSONObject(deString(response));
                                // Parsing runs before the success check, so on failure the result
                                // may hold parsed fields alongside the overwritten code and
                                // message.
                                JsonParse.parseAddSheet(deString(response), result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    callback.operationResult(result);

                                }else{
                                    // Failure codes from the server are passed straight to the
                                    // caller.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }



    /**
     * Deletes the sheet sheetId and reports a plain Result. No local state is changed, since the
     * map of cached songs is only updated by the collect calls.
     */
    public void delsheet(Context context, String uid, String sheetId, final MiGuCallback<Result> callback){

        final Result result = new Result();

        // The request carries only the sheet id; the owner is identified only through the
        // Authorization header.
        DelSheetRequestInfo sc = new DelSheetRequestInfo(sheetId);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.DEL_SONGSHEET)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Same "-1" reporting as the other calls.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                obj = new JSONObject(deString(response));
                                // parseResult is the generic code-and-message parser shared by
                                // every call that returns a bare Result.
                                JsonParse.parseResult(deString(response),result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    // Success carries no payload beyond what parseResult set.
                                    callback.operationResult(result);

                                }else{
                                    // Failure keeps the server's code and message.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }




    /**
     * Renames sheet sheetId to sheetName and reports a plain Result; the name is sent as given.
     */
    public void modifysheet(Context context, String uid, String sheetName, String sheetId, final MiGuCallback<Result> callback){

        final Result result = new Result();

        // Argument order here is name then id, matching this method's parameters. Keep that in
        // mind next to addsheet, whose bean takes its arguments the other way round.
        ModifySheetRequestInfo sc = new ModifySheetRequestInfo(sheetName, sheetId);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.MODIFY_SONGSHEET)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Reports "-1" with the exception text on transport or parse failure.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                obj = new JSONObject(deString(response));
                                // Fills code and message from the response before the success
                                // check below.
                                JsonParse.parseResult(deString(response),result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    callback.operationResult(result);

                                }else{
                                    // Non-success: the server's values overwrite what parseResult
                                    // wrote.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }



    /**
     * Fetches the tag list, which takes no request parameters, and reports the QueryTagInfo that
     * JsonParse.parseQueryTag fills.
     */
    public void queryTagList(Context context, String uid, final MiGuCallback<QueryTagInfo> callback){

        // Filled by the parser or the error paths, then passed to the callback.
        final QueryTagInfo result = new QueryTagInfo();

        // Even an empty parameter set is sent as an encrypted "{}", so the server always receives
        // an encrypted JSON object.
        OkHttpUtils.postString()
                .content(enString("{}"))
                .url(Constants.QUERY_TAGLIST)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Failure leaves the tag list unset and reports "-1".
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                // Built only to read resCode and resMsg; the parser works from its
                                // own copy of the decrypted text.
                                obj = new JSONObject(deString(response));
                                // The parser fills result before the code is checked, so a failing
                                // response still passes through it.
                                JsonParse.parseQueryTag(deString(response),result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){
                                    callback.operationResult(result);

                                }else{
                                    // The server's failure code and message are copied as they
                                    // are.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }



    /**
     * Looks up one song by musicId. Unlike the other calls, the callback receives a MusicInfo
     * rather than a response wrapper: the parsed item on success, or a blank MusicInfo carrying
     * the error code otherwise.
     */
    public void queryMusicByID(Context context, String uid, String musicId, final MiGuCallback<MusicInfo> callback){

        // Passed to the parser and given the song afterwards, but never handed to the caller.
        final QueryIDMusic result = new QueryIDMusic();
        // Used only for failures. On success the caller gets the parser's own MusicInfo instead of
        // this one.
        final MusicInfo musicInfo = new MusicInfo();

        QueryIDMusicRequestInfo sc = new QueryIDMusicRequestInfo(musicId);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.QUERY_ID_MUSIC)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        // Error details go onto the standalone MusicInfo, since that is the object
                        // type the callback expects.
                        musicInfo.setResCode("-1");
                        musicInfo.setResMsg(e.toString());
                        callback.operationResult(musicInfo);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                obj = new JSONObject(deString(response));
                               // Returns the single song while also filling result. Whether info
                               // can be null is left to the parser.
                               MusicInfo info = JsonParse.parseQueryIDMusic(deString(response), result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){
                                    // When Constants.OPEN_URL is false, the listen URL is replaced
                                    // by "" before the caller sees it. Playback links are exposed
                                    // only when that flag is on.
                                    if (!Constants.OPEN_URL) {
                                        info.setListenUrl("");
                                    }

                                    // Keeps the wrapper consistent with the returned song, even
                                    // though only info goes to the callback.
                                    result.setMusicInfo(info);
                                    // The parsed object itself is delivered, not a copy as in the
                                    // list queries.
                                    callback.operationResult(info);

                                }else{
                                    // Failure goes out on the standalone MusicInfo, with "" for
                                    // any absent key.
                                    musicInfo.setResCode(obj.optString("resCode"));
                                    musicInfo.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(musicInfo);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }




    /**
     * Pages the songs under tag tagId from startNum to endNum. Each parsed song is copied into a
     * new MusicInfo before a QueryTagMusicInfo is reported.
     */
    public void queryMusicByTag(Context context, String uid, String tagId, int startNum, int endNum,final MiGuCallback<QueryTagMusicInfo> callback){

        // Collects parser output and the copied list for the callback.
        final QueryTagMusicInfo result = new QueryTagMusicInfo();

        // Tag id first, then the page bounds, matching this method's parameter order.
        QueryTagMusicRequestInfo sc = new QueryTagMusicRequestInfo(tagId, startNum, endNum);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.QUERY_TAG_MUSIC)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Reports "-1" and the exception text with no song list.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                obj = new JSONObject(deString(response));
                                ArrayList<MusicInfo> musicInfo;
                                ArrayList<MusicInfo> data = new ArrayList<>();
                                MusicInfo info = null;
                                // Supplies both the returned list and the response-level fields of
                                // result.
                                musicInfo = JsonParse.parseQueryMusicByTag(deString(response), result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    // An empty page skips the copy and leaves the list as parsed.
                                    if (null!=musicInfo && musicInfo.size()>0){

                                        for (int i=0; i< musicInfo.size(); i++){

                                            // Same selective copy as the other song lists; fields
                                            // not named here, such as the listen URL, are dropped.
                                            info = new MusicInfo();
                                            MusicInfo tmp = musicInfo.get(i);
                                            info.setIsCollection(tmp.getIsCollection());
                                            info.setSingerName(tmp.getSingerName());
                                            info.setPicUrl(tmp.getPicUrl());
                                            info.setMusicName(tmp.getMusicName());
                                            info.setLrcUrl(tmp.getLrcUrl());
                                            info.setBmp(tmp.getBmp());
                                            info.setMusicId(tmp.getMusicId());
                                            info.setResCode(tmp.getResCode());
                                            info.setResMsg(tmp.getResMsg());
                                            info.setIsCpAuth(tmp.getIsCpAuth());
                                            data.add(info);
                                        }
                                        // Replaces the parsed list with the copies.
                                        result.setMusicInfos(data);
                                    }
                                    // Success is reported even for an empty page.
                                    callback.operationResult(result);

                                }else{
                                    // Non-success: server code and message overwrite the parsed
                                    // values.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }



    /**
     * Queries song sheets by typeId within a tempo range given as the strings minBpm and maxBpm.
     * Those strings are sent without parsing, so their format is checked only by the server.
     */
    public void queryMusicSheet(Context context, String uid, int typeId, String minBpm, String maxBpm,final MiGuCallback<QueryMusicSheetInfo> callback){

        // The same result type is also used by querycollectionSheet, which fills it with the same
        // parser.
        final QueryMusicSheetInfo result = new QueryMusicSheetInfo();

        // The bpm bounds stay strings all the way into the JSON, so the client does no numeric
        // range check.
        QueryMusicSheetRequestInfo sc = new QueryMusicSheetRequestInfo(typeId, minBpm, maxBpm);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.QUERY_MUSICSHEET)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Transport failure: "-1" plus exception text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                obj = new JSONObject(deString(response));
                                // Fills result from the decrypted response before the code check.
                                JsonParse.parseQueryMusicSheet(deString(response), result);
                                // Logs the whole parsed result at error level on every response,
                                // successful or not.
                                LogUtil.e("parseQueryMusicSheet", result.toString());
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    callback.operationResult(result);

                                }else{
                                    // On failure the server's code and message replace the parsed
                                    // ones.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }



    /**
     * Pages the songs of sheet musicSheetId. Each song is copied as in the other list queries and
     * also stamped with musicSheetId, so the caller knows which sheet every returned song belongs
     * to.
     */
    public void querySheetMusic(Context context, String uid, String musicSheetId, int startNum, int endNum,final MiGuCallback<QuerySheetMusicInfo> callback){

        // The callback receives this object with its list replaced by the stamped copies.
        final QuerySheetMusicInfo result = new QuerySheetMusicInfo();

        // Sheet id first, then the page bounds.
        QuerySheetMusicRequestInfo sc = new QuerySheetMusicRequestInfo(musicSheetId, startNum, endNum);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.QUERY_MUSICSHEET_MUSIC)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Reports "-1" and the exception text with no songs.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        // Here the try also wraps the null check, unlike most other methods; the
                        // behaviour is the same, since a null response still reaches neither the
                        // callback nor onError.
                        try {
                            if (null !=response){

                                JSONObject obj;

                                obj = new JSONObject(deString(response));
                                ArrayList<MusicInfo> musicInfo;
                                ArrayList<MusicInfo> data = new ArrayList<>();
                                MusicInfo info = null;
                                // The parser returns the items and fills result's response fields
                                // in the same pass.
                                musicInfo = JsonParse.parseQuerySheetMusic(deString(response), result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    // An empty page leaves the list as parsed and skips the
                                    // stamping.
                                    if (null!=musicInfo && musicInfo.size()>0){

                                        for (int i=0; i< musicInfo.size(); i++){

                                            // Field-by-field copy like the other song queries,
                                            // plus the sheet id below.
                                            info = new MusicInfo();
                                            MusicInfo tmp = musicInfo.get(i);
                                            info.setIsCollection(tmp.getIsCollection());
                                            info.setSingerName(tmp.getSingerName());
                                            info.setPicUrl(tmp.getPicUrl());
                                            info.setMusicName(tmp.getMusicName());
                                            info.setLrcUrl(tmp.getLrcUrl());
                                            info.setMusicId(tmp.getMusicId());
                                            info.setBmp(tmp.getBmp());
                                            info.setResCode(tmp.getResCode());
                                            info.setResMsg(tmp.getResMsg());
                                            info.setIsCpAuth(tmp.getIsCpAuth());
                                            // The response items need not carry a sheet id, so the
                                            // request's own musicSheetId is written onto each
                                            // copy.
                                            info.setSheetId(musicSheetId);
                                            // The parsed original is stamped too, so any other
                                            // holder of the parser's objects sees the same sheet
                                            // id as the caller's copy.
                                            tmp.setSheetId(musicSheetId);
                                            data.add(info);
                                        }
                                        // The stamped copies replace the parsed list.
                                        result.setMusicInfos(data);
                                    }
                                    // Reported on success regardless of how many songs came back.
                                    callback.operationResult(result);

                                }else{
                                    // Failure keeps the server's code and message.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }
                            }

                        } catch (JSONException e) {
                            // Parse failures take the same onError path as the other calls.
                            e.printStackTrace();
                            onError(null, e, id);
                        }
                    }
                });
    }





    /**
     * Posts a count for the item id of the given type and reports a plain Result. Inside the
     * callbacks, the callback's own int id parameter hides this method's String id, so the String
     * is used only to build the request.
     */
    public void postMusicSheetCount(Context context, String uid, String type, String id, int count, final MiGuCallback<Result> callback){

        final Result result = new Result();

        // Type, id and count go into the body unchanged; count is not range-checked here.
        PostMusicSheetCountInfo sc = new PostMusicSheetCountInfo(type, id, count);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.POST_MUSICSHEET_COUNT)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Reports "-1" and the exception text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                obj = new JSONObject(deString(response));
                                // The generic code-and-message parse, same as the other
                                // plain-Result calls.
                                JsonParse.parseResult(deString(response),result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    // Success carries no data beyond code and message.
                                    callback.operationResult(result);

                                }else{
                                    // Non-success: the server's values are kept.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }








    /**
     * Adds the sheets whose ids are in list to the user's collected sheets and reports a plain
     * Result. No local state changes.
     */
    public void addMusicSheetCollcetion(Context context, String uid, String[] list, final MiGuCallback<Result> callback){

        final Result result = new Result();

        // The bean holds only the id list; the user comes from the Authorization header.
        AddOnlySheetRequestInfo sc = new AddOnlySheetRequestInfo(list);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.POST_ADD_MUSICSHEET_COLLCETION)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Reports "-1" and the exception text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                obj = new JSONObject(deString(response));
                                // Fills the Result's code and message before the check.
                                JsonParse.parseResult(deString(response),result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    // Success passes the parsed Result on unchanged.
                                    callback.operationResult(result);

                                }else{
                                    // Failure: the server's code and message overwrite the parsed
                                    // ones.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }




    /**
     * Removes the sheet ids in list from the user's collected sheets. It sends the same request
     * bean as addMusicSheetCollcetion, and only the URL decides add or remove.
     */
    public void delMusicSheetCollcetion(Context context, String uid, String[] list, final MiGuCallback<Result> callback){

        final Result result = new Result();

        // Same bean as the add call, so the two requests share one JSON shape.
        AddOnlySheetRequestInfo sc = new AddOnlySheetRequestInfo(list);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.POST_DEL_MUSICSHEET_COLLCETION)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Reports "-1" and the exception text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                obj = new JSONObject(deString(response));
                                // Fills code and message before the success check.
                                JsonParse.parseResult(deString(response),result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    // Success needs no further handling.
                                    callback.operationResult(result);

                                }else{
                                    // Failure keeps the server's values.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }





    /**
     * Pages the sheets the user has collected. It reuses QueryMusicSheetInfo and
     * parseQueryMusicSheet, so callers read the result the same way as queryMusicSheet.
     */
    public void querycollectionSheet(Context context, String uid, int startNum, int endNum,final MiGuCallback<QueryMusicSheetInfo> callback){

        // Same result type as queryMusicSheet, filled by the same parser.
        final QueryMusicSheetInfo result = new QueryMusicSheetInfo();

        // Reuses the page-only bean that querySheet also sends.
        SheetRequestInfo sc = new SheetRequestInfo(startNum, endNum);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.POST_QUERY_MUSICSHEET_COLLCETION)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Reports "-1" and the exception text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        if (null !=response){

                            JSONObject obj;
                            try {
                                obj = new JSONObject(deString(response));
                                // The parser is shared with queryMusicSheet, so both endpoints
                                // must answer in the same shape.
                                JsonParse.parseQueryMusicSheet(deString(response), result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    callback.operationResult(result);

                                }else{
                                    // Failure: the server's code and message replace the parsed
                                    // values.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }
                    }
                });
    }



    /**
     * Keyword search by key and keyType, paged by pageIndex and pageSize. Listen URLs are copied
     * into the results only when Constants.OPEN_URL is true.
     */
    public void searchMusicListbykey(Context context, String uid, String key, String keyType, int pageIndex, int pageSize,final MiGuCallback<SearchMusic> callback){

        // Receives response-level fields from the parser and the copied song list afterwards.
        final SearchMusic result = new SearchMusic();

        // Paging here is index-and-size rather than the start and end bounds the other list calls
        // send.
        SearchMusicRequestInfo sc = new SearchMusicRequestInfo(key, keyType, pageIndex, pageSize);
        String jsonStr = new Gson().toJson(sc);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.POST_SEARCH_MUSIC_LISTBYKEY)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Reports "-1" and the exception text with no songs.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        try {
                            if (null !=response){

                                JSONObject obj;

                                obj = new JSONObject(deString(response));
                                ArrayList<MusicInfo> musicInfo;
                                ArrayList<MusicInfo> data = new ArrayList<>();
                                MusicInfo info = null;
                                // Returns the matched songs and fills response-level fields of
                                // result.
                                musicInfo = JsonParse.parseSearchMusic(deString(response), result);
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))){

                                    // No matches means no copy and no list replacement.
                                    if (null!=musicInfo && musicInfo.size()>0){

                                        for (int i=0; i< musicInfo.size(); i++){

                                            // Same selective copy as the other song lists, plus
                                            // the listen URL when allowed below.
                                            info = new MusicInfo();
                                            MusicInfo tmp = musicInfo.get(i);
                                            info.setIsCollection(tmp.getIsCollection());
                                            info.setSingerName(tmp.getSingerName());
                                            info.setPicUrl(tmp.getPicUrl());
                                            info.setMusicName(tmp.getMusicName());
                                            info.setLrcUrl(tmp.getLrcUrl());
                                            info.setMusicId(tmp.getMusicId());
                                            info.setBmp(tmp.getBmp());
                                            info.setResCode(tmp.getResCode());
                                            info.setResMsg(tmp.getResMsg());
                                            info.setIsCpAuth(tmp.getIsCpAuth());
                                            // Gates the playback link on the same flag as
                                            // queryMusicByID. With OPEN_URL false, the copies keep
                                            // the new object's default listen URL.
                                            if (Constants.OPEN_URL) {
                                                info.setListenUrl(tmp.getListenUrl());
                                            }
                                            data.add(info);
                                        }
                                        // The copies replace the parsed list.
                                        result.setMusicInfos(data);
                                    }


                                    // Success is reported even when nothing matched.
                                    callback.operationResult(result);

                                }else{
                                    // Failure keeps the server's code and message.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            onError(null, e, id);
                        }
                    }
                });
    }



    /**
     * Newer search endpoint. The request bean takes type, paging, text, search type and the
     * issemantic and isCorrect switches. The decrypted response is mapped wholesale onto
     * MultipleSearch by Gson, with no resCode check in this class.
     */
    public void searchMusicListbykeyV2(Context context, String uid, int type, int pageIndex, int pageSize, String text, int searchType , int issemantic, int isCorrect,final MiGuCallback<MultipleSearch> callback){

        // Used only by onError; a successful response yields a separate object built by Gson.
        final MultipleSearch result = new MultipleSearch();

        // Every parameter is passed straight into the bean, and the integer switches are sent as
        // given.
        SearchMusicRequestInfoV2 requestInfoV2 = new SearchMusicRequestInfoV2(type, pageIndex, pageSize, text, searchType, issemantic, isCorrect);
        String jsonStr = new Gson().toJson(requestInfoV2);
        OkHttpUtils.postString()
                .content(enString(jsonStr))
                .url(Constants.POST_SEARCH_MUSIC_LISTBYKEY_V2)
                .tag(context)
                .addHeader("Authorization",enString(Utils.getAuthorization(context,uid)))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Transport or mapping failure: the caller gets the otherwise empty
                    // MultipleSearch with "-1" and the exception text.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        result.setResCode("-1");
                        result.setResMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        LogUtil.e(TAG, "onResponse:  " + deString(response));
                        try {
                            if (null !=response){
                                // Decrypted once here instead of on every use, since the text is
                                // used only for mapping.
                                String decodeStr = deString(response);
                                // Gson fills MultipleSearch directly from the JSON, so field names
                                // in that bean must match the response keys for values to arrive.
                                MultipleSearch res = new Gson().fromJson(decodeStr,MultipleSearch.class);
                                // The mapped object goes to the caller as is, whatever its
                                // resCode, so success must be judged by the caller.
                                callback.operationResult(res);
                            }

                        } catch (Exception e) {
                            // Catches every exception, not just JSON errors, so a Gson syntax
                            // failure also reaches the caller as "-1" through onError.
                            e.printStackTrace();
                            onError(null, e, id);
                        }
                    }
                });
    }




    /**
     * Posts a batch of user-activity records. Unlike every other call, it sends plain JSON with no
     * Authorization header and reads the response unencrypted, reporting a Result1.
     */
    public void postUserAct(Context context, ArrayList<ActData> list, final MiGuCallback<Result1> callback){
        // Result1 carries both retCode/retMsg and resCode/resMsg setters, and the two are used on
        // different paths below.
        final Result1 result = new Result1();
        // The list of ActData records is wrapped in a bean and serialized as one JSON object.
        UserActRequestInfo uar = new UserActRequestInfo(list);
        String jsonStr = new Gson().toJson(uar);
        // Body sent without enString and with no header, so this endpoint needs neither encryption
        // nor a user token.
        OkHttpUtils.postString()
                .content(jsonStr)
                .url(Constants.USERACT)
                .tag(context)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new MyStringCallback() {
                    // Errors are written to retCode and retMsg, the pair this endpoint's success
                    // check reads.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtil.e(TAG, "onError:  "+ e.toString() );
                        // Same "-1" client-failure code as the other calls, stored in retCode
                        // instead of resCode.
                        result.setRetCode("-1");
                        result.setRetMsg(e.toString());
                        callback.operationResult(result);
                    }

                    @Override
                    public void onResponse(String  response, int id) {
                        // The response is logged and parsed as received, since this endpoint
                        // replies without encryption.
                        LogUtil.e(TAG, "onResponse:  " + response);

                        if (null !=response){

                            JSONObject obj;
                            try {
                                // A non-JSON body throws here and is reported through onError.
                                obj = new JSONObject(response);
                                // Fills Result1 from the plain response before the code check.
                                JsonParse.parseResult1(response,result);
                                // Success is judged on retCode, not resCode as everywhere else.
                                if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("retCode"))){

                                    callback.operationResult(result);
                                }else{
                                    // On failure, resCode and resMsg are written from those keys
                                    // while retCode keeps what parseResult1 set. A caller should
                                    // check both pairs.
                                    result.setResCode(obj.optString("resCode"));
                                    result.setResMsg(obj.optString("resMsg"));
                                    callback.operationResult(result);
                                }

                            } catch (JSONException e) {
                                // Parse failures take the shared onError path.
                                e.printStackTrace();
                                onError(null, e, id);
                            }
                        }

                    }
                });
    }



    /**
     * Base for every response handler here. As an inner class it reads the outer TAG and lets the
     * anonymous handlers call enString and deString.
     */
    public abstract class MyStringCallback extends StringCallback {
        /**
         * Runs on the library's response path before onResponse. It only adds logging and leaves
         * the body for the superclass to read.
         */
        @Override
        public String parseNetworkResponse(Response response, int id) throws IOException {
            // Headers are logged only when the server sets a cookie; the cookie is not stored or
            // reused anywhere here.
            if (null != response.header("Set-Cookie")) {
                LogUtil.d(TAG,"response.headers().toString: " + response.headers().toString());
            }
            // Delegates to StringCallback, which reads the body as the string that later reaches
            // onResponse.
            return super.parseNetworkResponse(response, id);
        }
    }




    // Request bodies and responses are DES-encrypted; failures yield an empty string.
    public String enString(String data){
        // Starts as "" so that any encryption failure returns an empty string instead of null.
        String endata = "";
        try {
            // A new DesUtils is built for every call, so no cipher state is shared between
            // requests or threads here.
            DesUtils des = new DesUtils();
            // Reached for both request bodies and Authorization values; an exception here leaves
            // endata as "".
            endata = des.encrypt(data);
        } catch (Exception e) {
            // The exception is only printed, so a caller cannot tell a failed encryption from an
            // empty result.
            e.printStackTrace();
        }
        return endata;
    }

    /**
     * Decrypts one response body with a fresh DesUtils. Callers pass the same encrypted text
     * several times, and each call decrypts it again.
     */
    public String deString(String enData){
        // The "" fallback makes a later JSONObject parse throw, which turns a decryption failure
        // into a reported "-1" error.
        String dedata = "";
        try {
            DesUtils des = new DesUtils();
            // Any failure, including a body that is not in the expected encrypted form, ends in
            // the catch and leaves dedata as "".
            dedata = des.decrypt(enData);
        } catch (Exception e) {
            // Printing is the only trace of a decryption failure; callers see an empty string.
            e.printStackTrace();
        }
        // Returns the decrypted text, or "" when decryption failed.
        return dedata;
    }



}
