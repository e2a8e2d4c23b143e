/*
 * Turns JSON response strings into the app's bean objects, one static method per kind of response.
 * Each method first copies the result code and message, and sometimes a count, into the caller's
 * bean. Only when the code equals Constants.HTTP_RSP_SUCCESS does it walk the nested arrays or
 * objects into new beans. The methods that yield MusicInfo also clear and refill the shared static
 * MiGuRun.musicIDs and add each song to MiGuRun.map, so those collections reflect the latest
 * non-empty result. A JSONException is caught and printed, and the method returns whatever it had
 * filled in before the failure.
 */
package com.ralreno.migurun.util;

import com.ralreno.migurun.bean.AddSheetInfo;
import com.ralreno.migurun.bean.CollectionMusic;
import com.ralreno.migurun.bean.GroupInfo;
import com.ralreno.migurun.bean.MusicInfo;
import com.ralreno.migurun.bean.MusicSheetInfo;
import com.ralreno.migurun.bean.QueryIDMusic;
import com.ralreno.migurun.bean.QueryMusicSheetInfo;
import com.ralreno.migurun.bean.QuerySheetMusicInfo;
import com.ralreno.migurun.bean.QueryTagInfo;
import com.ralreno.migurun.bean.QueryTagMusicInfo;
import com.ralreno.migurun.bean.RecommendMusic;
import com.ralreno.migurun.bean.Result;
import com.ralreno.migurun.bean.Result1;
import com.ralreno.migurun.bean.SearchMusic;
import com.ralreno.migurun.bean.SheetInfo;
import com.ralreno.migurun.bean.SheetList;
import com.ralreno.migurun.bean.TagInfo;
import com.ralreno.migurun.init.MiGuRun;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParse {

	/**
	 * Log tag passed to LogUtil by the methods below.
	 */
	private static final String TAG = "JsonParse";

	/**
	 * 解析添加歌单返回的数据
	 */
	public static AddSheetInfo parseAddSheet(String jsonStr, AddSheetInfo info) {
		JSONObject obj = null;
		try {
			// If the string is not valid JSON, control jumps to the catch and the bean comes back
			// with none of these fields changed.
			obj = new JSONObject(jsonStr);
			// optString gives an empty string, not null, when the key is missing.
			info.setResCode(obj.optString("resCode"));
			info.setResMsg(obj.optString("resMsg"));
			info.setSheetId(obj.optString("sheetId"));
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return info;

	}
	
	/**
	 * 解析查询歌单信息返回的数据
	 */
	public static SheetList parseQuerySheet(String jsonStr, SheetList info) {
		JSONObject obj = null;
		try {
			obj = new JSONObject(jsonStr);
			info.setResCode(obj.optString("resCode"));
			info.setResMsg(obj.optString("resMsg"));
			// optInt gives 0 when count is missing or not numeric.
			info.setCount(obj.optInt("count"));
			// On a non-success code only the code, message and count are set, and the sheet list
			// is left as it was.
			if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))) {
				ArrayList<SheetInfo> sheetInfos = new ArrayList<SheetInfo>();
				JSONArray jsonArray = obj.optJSONArray("sheetInfos");
				// When sheetInfos is absent or empty, setSheetInfos is never called, so the bean
				// keeps whatever list it already held.
				if (null != jsonArray && jsonArray.length() > 0)
				{
					SheetInfo sheetInfo = null;
					for (int i=0; i<jsonArray.length(); i++) 
					{
						sheetInfo = new SheetInfo();
						// getJSONObject throws if an element is not an object; the catch then ends
						// parsing, but the sheets added so far are already on the bean.
						JSONObject jsonobj1 = jsonArray.getJSONObject(i);
						sheetInfo.setCreateTime(jsonobj1.optString("createTime"));
						// A sheet's count is kept as a string here, while the top-level count
						// above is an int.
						sheetInfo.setCount(jsonobj1.optString("count"));
						sheetInfo.setSheetId(jsonobj1.optString("sheetId"));
						sheetInfo.setSheetName(jsonobj1.optString("sheetName"));
						sheetInfos.add(sheetInfo);
						// The same list is set again on every pass, so after three elements the
						// bean holds a list of three sheets.
						info.setSheetInfos(sheetInfos);
					}
				}
              
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return info;

	}
	
	/**
	 * 查询标签接口
	 */
	public static QueryTagInfo parseQueryTag(String jsonStr,QueryTagInfo info) {

		// These two variables are reused for every group and tag, and each pass assigns a fresh
		// object to them.
		GroupInfo groupinfo;
		TagInfo tag;
		JSONObject obj = null;
		try {
			obj = new JSONObject(jsonStr);
			info.setResCode(obj.optString("resCode"));
			info.setResMsg(obj.optString("resMsg"));
			if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))) {
				ArrayList<GroupInfo> groupInfos = new ArrayList<GroupInfo>();
				JSONArray groupjsonArray = obj.optJSONArray("groupInfos");
				if (null != groupjsonArray && groupjsonArray.length() > 0)
				{
					for (int i=0; i<groupjsonArray.length(); i++) 
					{
						groupinfo = new GroupInfo();
						JSONObject groupjsonobj1 = groupjsonArray.getJSONObject(i);
						groupinfo.setGroupId(groupjsonobj1.optString("groupId"));
						groupinfo.setGroupName(groupjsonobj1.optString("groupName"));
						groupinfo.setPriority(groupjsonobj1.optInt("priority"));
						groupinfo.setRemark(groupjsonobj1.optString("remark"));
						// tagInfos stays null for a group with no tags, and setTagInfos is then
						// not called for that group.
						ArrayList<TagInfo> tagInfos = null;
						JSONArray tagjsonArray = groupjsonobj1.optJSONArray("tagInfos");
						if (null != tagjsonArray && tagjsonArray.length() > 0) {
							tagInfos = new ArrayList<TagInfo>();
							for (int j=0; j<tagjsonArray.length(); j ++) {
								tag = new TagInfo();
								JSONObject tajsonobj1 = tagjsonArray.optJSONObject(j);
								tag.setTagId(tajsonobj1.optString("tagId"));
								tag.setTagName(tajsonobj1.optString("tagName"));
								tag.setRemark(tajsonobj1.optString("remark"));
								tag.setPriority(tajsonobj1.optInt("priority"));
								tagInfos.add(tag);
								groupinfo.setTagInfos(tagInfos);
							}
						}
						// A group is added even when it has no tags.
						groupInfos.add(groupinfo);
						// The whole group list is set again after each group, so the bean always
						// carries all groups parsed so far.
						info.setGroupInfos(groupInfos);
					}
				}
              
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return info;
	}
	
	/**
	 * 根据歌曲id查询歌曲返回的数据
	 */
	public static MusicInfo parseQueryIDMusic(String jsonStr, QueryIDMusic info) {

		// The method returns this MusicInfo rather than the bean passed in; it is null on a
		// non-success code, a missing or empty musicInfo, or a parse failure.
		MusicInfo musicinfo = null;
		JSONObject obj = null;
		try {
			obj = new JSONObject(jsonStr);
			info.setResCode(obj.optString("resCode"));
			info.setResMsg(obj.optString("resMsg"));
			if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))) {
				JSONObject jsonobj = obj.optJSONObject("musicInfo");
				// length() counts keys, so an empty object {} is treated like a missing one.
				if (null != jsonobj && jsonobj.length() > 0) {
					// The shared id list is cleared only when a song is found, so afterwards it
					// holds just this one id; a failed lookup leaves the previous ids in place.
					MiGuRun.musicIDs.clear();
					musicinfo = new MusicInfo();
					musicinfo.setMusicId(jsonobj.optString("musicId"));
					musicinfo.setMusicName(jsonobj.optString("musicName"));
					musicinfo.setSingerName(jsonobj.optString("singerName"));
					musicinfo.setPicUrl(jsonobj.optString("picUrl"));
					musicinfo.setListenUrl(jsonobj.optString("listenUrl"));
					musicinfo.setLrcUrl(jsonobj.optString("lrcUrl"));
					musicinfo.setBmp(jsonobj.optString("bmp"));
					musicinfo.setIsCollection(jsonobj.optString("isCollection"));
					musicinfo.setSongAuthorName(jsonobj
							.optString("songAuthorName"));
					musicinfo.setLyricAuthorName(jsonobj
							.optString("lyricAuthorName"));

					// A missing albumNames, or one that is not an array, gives no album names.
					musicinfo
							.setAlbumNames(Utils.jsonArrayToStringArray(jsonobj
									.optJSONArray("albumNames")));
					musicinfo.setLanguage(jsonobj.optString("language"));
					musicinfo.setLength(jsonobj.optString("length"));
					info.setMusicInfo(musicinfo);
					MiGuRun.musicIDs.add(jsonobj.optString("musicId"));
					// The map is keyed by music id, so an entry already stored under the same id
					// is replaced.
					MiGuRun.map.put(musicinfo.getMusicId(), musicinfo);
				}
				

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return musicinfo;

	}

	/**
	 * 解析推荐接口返回的数据
	 */
	public static ArrayList<MusicInfo> parseRecommendMusic(String jsonStr, RecommendMusic info) {

		MusicInfo musicinfo = null;
		JSONObject obj = null;
		// The list is created before parsing, so the caller gets an empty list rather than null on
		// any failure.
		ArrayList<MusicInfo> musicInfos = new ArrayList<MusicInfo>();
		try {
			obj = new JSONObject(jsonStr);
			info.setResCode(obj.optString("resCode"));
			info.setResMsg(obj.optString("resMsg"));
			info.setCount(obj.optInt("count"));
			if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))) {
				JSONArray jsonArray = obj.optJSONArray("musicInfos");
				if (null != jsonArray && jsonArray.length() > 0) {
					LogUtil.i(TAG, " jsonArray.length(): " + jsonArray.length());
					// The shared ids are cleared only inside the non-empty branch, so an empty
					// result keeps the ids from the previous query.
					MiGuRun.musicIDs.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						musicinfo = new MusicInfo();
						JSONObject jsonobj1 = jsonArray.getJSONObject(i);
						musicinfo.setMusicId(jsonobj1.optString("musicId"));
						musicinfo.setMusicName(jsonobj1.optString("musicName"));
						musicinfo.setSingerName(jsonobj1
								.optString("singerName"));
						musicinfo.setPicUrl(jsonobj1.optString("picUrl"));
						musicinfo
								.setListenUrl(jsonobj1.optString("listenUrl"));
						musicinfo.setLrcUrl(jsonobj1.optString("lrcUrl"));
						musicinfo.setBmp(jsonobj1.optString("bmp"));
						// The object is added before its remaining fields are set; the list holds
						// the same reference, so those later setters still show through it.
						musicInfos.add(musicinfo);
						musicinfo.setIsCollection(jsonobj1
								.optString("isCollection"));
						musicinfo.setIsCpAuth(jsonobj1.optString("isCpAuth"));
						musicinfo.setSongAuthorName(jsonobj1
								.optString("songAuthorName"));
						musicinfo.setLyricAuthorName(jsonobj1
								.optString("lyricAuthorName"));
						// Each element adds its id to the shared list and a map entry; two
						// elements with the same id leave the later one in the map.
						MiGuRun.musicIDs.add(jsonobj1.optString("musicId"));
						MiGuRun.map.put(musicinfo.getMusicId(), musicinfo);

					}
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return musicInfos;

	}

	/**
	 * 解析根据标签查询音乐接口返回的数据
	 */
	public static ArrayList<MusicInfo> parseQueryMusicByTag(String jsonStr,
			QueryTagMusicInfo info) {

		MusicInfo musicinfo = null;
		JSONObject obj = null;
		ArrayList<MusicInfo> musicInfos = new ArrayList<MusicInfo>();
		try {
			obj = new JSONObject(jsonStr);
			info.setResCode(obj.optString("resCode"));
			info.setResMsg(obj.optString("resMsg"));
			info.setCount(obj.optInt("count"));
			if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))) {
				JSONArray jsonArray = obj.optJSONArray("musicInfos");
				// Logs 0 when musicInfos is absent, which avoids calling length() on null.
				LogUtil.e("jsonArray", " jsonArray.length(): " + (null != jsonArray ? jsonArray.length() : 0));
				if (null != jsonArray && jsonArray.length() > 0) {
					MiGuRun.musicIDs.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						musicinfo = new MusicInfo();
						JSONObject jsonobj1 = jsonArray.getJSONObject(i);
						musicinfo.setMusicId(jsonobj1.optString("musicId"));
						musicinfo.setMusicName(jsonobj1.optString("musicName"));
						musicinfo.setSingerName(jsonobj1
								.optString("singerName"));
						musicinfo.setPicUrl(jsonobj1.optString("picUrl"));
						musicinfo
								.setListenUrl(jsonobj1.optString("listenUrl"));
						musicinfo.setLrcUrl(jsonobj1.optString("lrcUrl"));
						musicinfo.setBmp(jsonobj1.optString("bmp"));
						// Unlike the other song parsers, this one reads neither isCollection nor
						// isCpAuth, so those fields keep their MusicInfo defaults.
						musicinfo.setSongAuthorName(jsonobj1
								.optString("songAuthorName"));
						musicinfo.setLyricAuthorName(jsonobj1
								.optString("lyricAuthorName"));
						musicInfos.add(musicinfo);

						MiGuRun.musicIDs.add(jsonobj1.optString("musicId"));
						MiGuRun.map.put(musicinfo.getMusicId(), musicinfo);

					}
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return musicInfos;

	}
	
	/**
	 * 解析收藏列表的数据
	 */
	public static ArrayList<MusicInfo> parseCollectionMusic(String jsonStr, CollectionMusic info) {

		MusicInfo musicinfo = null;
		JSONObject obj = null;
		ArrayList<MusicInfo> musicInfos = new ArrayList<MusicInfo>();
		try {
			obj = new JSONObject(jsonStr);
			info.setResCode(obj.optString("resCode"));
			info.setResMsg(obj.optString("resMsg"));
			info.setCount(obj.optInt("count"));
			if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))) {
				JSONArray jsonArray = obj.optJSONArray("musicInfos");
				if (null != jsonArray && jsonArray.length() > 0) {
					LogUtil.i(TAG, " jsonArray.length(): " + jsonArray.length());
					// The same clear-then-refill step as in the other list parsers, run only when
					// the array has elements.
					MiGuRun.musicIDs.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						musicinfo = new MusicInfo();
						JSONObject jsonobj1 = jsonArray.getJSONObject(i);
						musicinfo.setMusicId(jsonobj1.optString("musicId"));
						musicinfo.setMusicName(jsonobj1.optString("musicName"));
						musicinfo.setSingerName(jsonobj1
								.optString("singerName"));
						musicinfo.setPicUrl(jsonobj1.optString("picUrl"));
						musicinfo
								.setListenUrl(jsonobj1.optString("listenUrl"));
						musicinfo.setLrcUrl(jsonobj1.optString("lrcUrl"));
						musicinfo.setBmp(jsonobj1.optString("bmp"));
						musicinfo.setIsCollection(jsonobj1
								.optString("isCollection"));
						musicinfo.setIsCpAuth(jsonobj1.optString("isCpAuth"));
						musicinfo.setSongAuthorName(jsonobj1
								.optString("songAuthorName"));
						musicinfo.setLyricAuthorName(jsonobj1
								.optString("lyricAuthorName"));
						musicInfos.add(musicinfo);

						MiGuRun.musicIDs.add(jsonobj1.optString("musicId"));
						MiGuRun.map.put(musicinfo.getMusicId(), musicinfo);

					}
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return musicInfos;

	}

	/**
	 * 解析查询歌单返回的数据
	 */
	public static QueryMusicSheetInfo parseQueryMusicSheet(String jsonStr,
			QueryMusicSheetInfo info) {

		// Unlike the song parsers, this one collects playlist entries onto the bean and does not
		// touch MiGuRun.musicIDs or map.
		MusicSheetInfo musicsheetinfo = null;
		JSONObject obj = null;
		try {
			obj = new JSONObject(jsonStr);
			info.setResCode(obj.optString("resCode"));
			info.setResMsg(obj.optString("resMsg"));
			info.setCount(obj.optInt("count"));
			// This logs the bean before any sheet list has been parsed.
			LogUtil.e(TAG, info.toString());
			if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))) {
				ArrayList<MusicSheetInfo> musicSheetInfos = new ArrayList<MusicSheetInfo>();
				JSONArray jsonArray = obj.optJSONArray("musicSheetInfos");
				if (null != jsonArray && jsonArray.length() > 0) {
					LogUtil.i(TAG, " jsonArray.length(): " + jsonArray.length());
					for (int i = 0; i < jsonArray.length(); i++) {
						musicsheetinfo = new MusicSheetInfo();
						JSONObject jsonobj1 = jsonArray.getJSONObject(i);
						musicsheetinfo.setMusicSheetId(jsonobj1
								.optString("musicSheetId"));
						musicsheetinfo.setTypeId(jsonobj1.optString("typeId"));
						musicsheetinfo.setTitle(jsonobj1.optString("title"));
						musicsheetinfo.setDescription(jsonobj1
								.optString("description"));
						musicsheetinfo.setImgUrl(jsonobj1.optString("imgUrl"));
						musicsheetinfo.setSmallImgUrl(jsonobj1
								.optString("smallImgUrl"));
						// Listen count and both bpm bounds are stored as strings exactly as sent,
						// with no numeric conversion.
						musicsheetinfo.setAuditionCount(jsonobj1
								.optString("auditionCount"));
						musicsheetinfo
								.setMinBpm(jsonobj1.optString("minBpm"));
						musicsheetinfo
						.setMaxBpm(jsonobj1.optString("maxBpm"));
						musicsheetinfo.setIsCollection(jsonobj1
								.optString("isCollection"));
						musicsheetinfo
								.setMusicCount(jsonobj1.optString("musicCount"));
						musicSheetInfos.add(musicsheetinfo);
						// The list is set on every pass, so even when a later element fails, the
						// bean keeps the sheets parsed before it.
						info.setMusicSheetInfos(musicSheetInfos);
						LogUtil.e(TAG, info.toString());

					}
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return info;

	}

	/**
	 * 查询歌单里的歌曲接口
	 */
	public static ArrayList<MusicInfo> parseQuerySheetMusic(String jsonStr,
			QuerySheetMusicInfo info) {

		MusicInfo musicinfo = null;
		JSONObject obj = null;
		ArrayList<MusicInfo> musicInfos = new ArrayList<MusicInfo>();
		try {
			obj = new JSONObject(jsonStr);
			info.setResCode(obj.optString("resCode"));
			info.setResMsg(obj.optString("resMsg"));
			info.setCount(obj.optInt("count"));
			if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))) {
				JSONArray jsonArray = obj.optJSONArray("musicInfos");
				if (null != jsonArray && jsonArray.length() > 0) {
					// Replaces the shared ids only when the sheet has songs, so an empty sheet
					// keeps the earlier ids.
					MiGuRun.musicIDs.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						musicinfo = new MusicInfo();
						JSONObject jsonobj1 = jsonArray.getJSONObject(i);
						musicinfo.setMusicId(jsonobj1.optString("musicId"));
						musicinfo.setMusicName(jsonobj1.optString("musicName"));
						musicinfo.setSingerName(jsonobj1
								.optString("singerName"));
						musicinfo.setPicUrl(jsonobj1.optString("picUrl"));
						musicinfo
								.setListenUrl(jsonobj1.optString("listenUrl"));
						musicinfo.setLrcUrl(jsonobj1.optString("lrcUrl"));
						musicinfo.setBmp(jsonobj1.optString("bmp"));
						// isCpAuth is read here, before the object is added to the list; the order
						// does not matter because the list holds a reference.
						musicinfo.setIsCpAuth(jsonobj1.optString("isCpAuth"));
						musicInfos.add(musicinfo);
						musicinfo.setIsCollection(jsonobj1
								.optString("isCollection"));
						musicinfo.setSongAuthorName(jsonobj1
								.optString("songAuthorName"));
						musicinfo.setLyricAuthorName(jsonobj1
								.optString("lyricAuthorName"));
						MiGuRun.musicIDs.add(jsonobj1.optString("musicId"));
						MiGuRun.map.put(musicinfo.getMusicId(), musicinfo);

					}
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return musicInfos;

	}

	/**
	 * 解析模糊查询接口返回的数据
	 */
	public static ArrayList<MusicInfo> parseSearchMusic(String jsonStr,
			SearchMusic info) {

		MusicInfo musicinfo = null;
		JSONObject obj = null;
		ArrayList<MusicInfo> musicInfos = new ArrayList<MusicInfo>();
		try {
			obj = new JSONObject(jsonStr);
			info.setResCode(obj.optString("resCode"));
			info.setResMsg(obj.optString("resMsg"));
			// Here count is read with optString, so the bean's count is a string, while the other
			// parsers use optInt.
			info.setCount(obj.optString("count"));
			if (Constants.HTTP_RSP_SUCCESS.equals(obj.optString("resCode"))) {
				JSONArray jsonArray = obj.optJSONArray("musicInfos");
				if (null != jsonArray && jsonArray.length() > 0) {
					// Same clearing rule as the other list parsers: only a non-empty musicInfos
					// array resets the shared ids.
					MiGuRun.musicIDs.clear();
					for (int i = 0; i < jsonArray.length(); i++) {
						musicinfo = new MusicInfo();
						JSONObject jsonobj1 = jsonArray.getJSONObject(i);
						musicinfo.setMusicId(jsonobj1.optString("musicId"));
						musicinfo.setMusicName(jsonobj1.optString("musicName"));
						musicinfo.setSingerName(jsonobj1
								.optString("singerName"));
						musicinfo.setPicUrl(jsonobj1.optString("picUrl"));
						musicinfo
								.setListenUrl(jsonobj1.optString("listenUrl"));
						musicinfo.setLrcUrl(jsonobj1.optString("lrcUrl"));
						musicinfo.setBmp(jsonobj1.optString("bmp"));
						musicinfo.setIsCollection(jsonobj1
								.optString("isCollection"));
						musicinfo.setIsCpAuth(jsonobj1.optString("isCpAuth"));
						musicinfo.setSongAuthorName(jsonobj1
								.optString("songAuthorName"));
						musicinfo.setLyricAuthorName(jsonobj1
								.optString("lyricAuthorName"));

						musicInfos.add(musicinfo);
						MiGuRun.musicIDs.add(jsonobj1.optString("musicId"));
						MiGuRun.map.put(musicinfo.getMusicId(), musicinfo);

					}
				}

			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return musicInfos;

	}

	/**
	 * 公共返回的数据
	 */
	public static Result parseResult(String jsonStr, Result result) {
		JSONObject obj = null;
		try {
			obj = new JSONObject(jsonStr);
			// Only the code and message are read; any other fields in the response are ignored.
			result.setResCode(obj.optString("resCode"));
			result.setResMsg(obj.optString("resMsg"));
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 公共返回的数据
	 */
	public static Result1 parseResult1(String jsonStr, Result1 result) {
		JSONObject obj = null;
		try {
			obj = new JSONObject(jsonStr);
			// Reads retCode and retMsg rather than resCode and resMsg, so a response that uses the
			// res keys leaves both fields as empty strings.
			result.setRetCode(obj.optString("retCode"));
			result.setRetMsg(obj.optString("retMsg"));
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return result;
	}

}
