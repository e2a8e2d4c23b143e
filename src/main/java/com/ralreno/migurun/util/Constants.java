/*
 * Holds the app's shared constants and global mutable state as static fields of one class. A
 * static block fills two in-memory song tables, SONGS and PLAY_SONGS, with six-column rows, and
 * passes some titles and artists through encodeCN so they are stored percent-encoded. Server
 * endpoint URLs are built when the class initializes, from SERVER_HOST, which is read from a
 * system property, so that property must be set before any code first touches Constants. The other
 * non-final fields hold step-rate values, play flags, and user and session values; any code can
 * read or overwrite them, and nothing here locks them.
 */
package com.ralreno.migurun.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 常量类
 * 
 * 
 */
public class Constants {
	/**
	 * lastSPM and spmFloat start at zero; nothing here updates or bounds them.
	 */
	public static int lastSPM = 0;
	public static int spmFloat = 0;
	/**
	 * isStop and isPause are plain non-volatile flags. A thread that reads them is guaranteed to
	 * see another thread's write only when some other synchronization orders the two.
	 */
	public static boolean isStop = false;
	/**
	 * This line sets the table to null, and the static block below then replaces it. The
	 * initializer comes first in source order, so it runs first. Moving the static block above
	 * these declarations would let the null overwrite the filled tables.
	 */
	public static String[][] SONGS = null;
	public static String[][] PLAY_SONGS =null;
	/**
	 * Action strings are matched as plain text, so a sender and its receiver must use the same
	 * constant.
	 */
	public static final String ACTIVITY_GRIDVIEW_CLICK = "ACTIVITY_GRIDVIEW_CLICK";
	public static final String ACTION_AUDIO_RELEASE = "audioRelease";
	public static final String ACTION_UPDATE_UI = "updateUI";// 更新UI广播
	public static final String ACTION_STEP_CHANGE_MUSIC = "stepChangeMusic";// 步频更新切换音频广播
	public static boolean isPause = false;
	/**
	 * CURRENT_SPM holds the same text as ACTION_STEP_CHANGE_MUSIC, so any lookup or filter keyed
	 * on one also matches the other.
	 */
	public static final String CURRENT_SPM = "stepChangeMusic";
	/**
	 * The audio URLs in both tables begin with this prefix, but each row spells its URL out in
	 * full, so changing this value does not move them.
	 */
	private static final String SONG_DOMAIN_URL = "http://ringtones.example/public/ringmaker01";
	/**
	 * The image URLs in the rows likewise begin with one of these two prefixes, written out in
	 * full.
	 */
	private static final String SONG_ICON_DOMAIN_URL_1 = "http://203.0.113.10:18089/files/resize/album";
	private static final String SONG_ICON_DOMAIN_URL_2 = "http://203.0.113.10:18089/files/resize/artist";
	
	static{
		// Each row holds six strings in a fixed order: title, artist, a m:ss duration, an audio
		// URL, an image URL, and a whole number as text. The 21 rows are sorted by that last
		// column from 87 up to 164, and ties (three 87s, two 149s, two 150s) stay in source order.
		// Readers find columns by position, so a column added anywhere but the end shifts every
		// reader.
		SONGS = new String[][] {
				{"Be With You", "Akon", "3:51","http://ringtones.example/public/ringmaker01/2009%E5%B9%B48%E6%9C%88/09%E5%B9%B47%E6%9C%8823%E6%97%A5%E7%8E%AF%E7%90%83110%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Be+With+You-Akon.mp3","http://203.0.113.10:18089/files/resize/album/2014-03-27/1403271657328491.jpg","87"},
				{"Monkey Wrench", "Foo Fighters", "3:52","http://ringtones.example/public/ringmaker01/n15/2016/08/2015%E5%B9%B409%E6%9C%8822%E6%97%A515%E7%82%B901%E5%88%86%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A5SONY999%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Monkey+Wrench-Foo+Fighters.mp3","http://203.0.113.10:18089/files/resize/artist/2015-06-24/1506241017533101.jpg","87"},
				{"Centuries", "Fall Out Boy", "3:49","http://ringtones.example/public/ringmaker01/n16/2016/11/2015%E5%B9%B41%E6%9C%8829%E6%97%A5%E7%B4%A7%E6%80%A5%E5%87%86%E5%85%A5%E6%AD%A3%E4%B8%9C13%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Centuries-Fall+Out+Boy.mp3","http://203.0.113.10:18089/files/resize/album/2015-01-21/1501211048073338.jpeg","87"},
				{"Jealous", "Nick Jonas", "3:43","http://ringtones.example/public/ringmaker01/dailyring/karakalupload/2014/10/2014%E5%B9%B410%E6%9C%8815%E6%97%A5%E7%B4%A7%E6%80%A5%E5%87%86%E5%85%A5%E6%AD%A3%E4%B8%9C29%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Jealous-Nick+Jonas.mp3","http://203.0.113.10:18089/files/resize/album/2014-10-08/1410081532456303.jpg","92"},
				{"Hey Oh", "Tragedie", "5:18","http://ringtones.example/public/ringmaker01/n6/karakalbatchn6/2014/04/2014%E5%B9%B403%E6%9C%8803%E6%97%A5%E5%8D%8E%E7%BA%B3%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A528094%E9%A6%9601/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Hey+Oh+Live-Tragedie.mp3","http://203.0.113.10:18089/files/resize/artist/2013-07-11/1307112113026954.jpg","94"},
				{"Donot", "Ed Sheeran", "3:40","http://ringtones.example/public/ringmaker01/n16/2016/11/2014%E5%B9%B46%E6%9C%8823%E6%97%A5%E7%B4%A7%E6%80%A5%E5%87%86%E5%85%A5%E5%8D%8E%E7%BA%B373%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Do+Not-Ed+Sheeran.mp3","http://203.0.113.10:18089/files/resize/album/2014-06-19/1406191635558739.jpg","95"},
				{"She Will Be Loved", "Maroon5", "4:17","http://ringtones.example/public/ringmaker01/2008%E5%B9%B412%E6%9C%88/%E7%8E%AF%E7%90%8317W/15/2_%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/She+Will+Be+Loved-Maroon+5.mp3","http://203.0.113.10:18089/files/resize/album/2016-06-22/1606221532409278.jpg","102"},
				{"House Party", "Sam Hunt", "3:07","http://ringtones.example/public/ringmaker01/dailyring03/vsftp/ftpuser/public/ringmaker01/dailyring03/2015/11/2015%E5%B9%B411%E6%9C%8811%E6%97%A515%E7%82%B921%E5%88%86%E7%B4%A7%E6%80%A5%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A5%E6%AD%A3%E4%B8%9C80%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/House+Party+%28Acoustic+Mixtape%29-Sam+Hunt.mp3","http://203.0.113.10:18089/files/resize/album/2015-11-13/1511132151361845.jpg","104"},
				{encodeCN("橘子汽水"), encodeCN("南拳妈妈"), "3:33","http://ringtones.example/public/ringmaker01/dailyring/karakalupload/2014/10/2014%E5%B9%B410%E6%9C%8829%E6%97%A5%E7%A7%8D%E5%AD%90%E9%9F%B3%E4%B9%90%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A5172%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/%E6%A9%98%E5%AD%90%E6%B1%BD%E6%B0%B4-%E5%8D%97%E6%8B%B3%E5%A6%88%E5%A6%88.mp3","http://203.0.113.10:18089/files/resize/album/2014-11-03/1411031136324621.jpg","105"},
				{"Save Tonight", "EMD", "3:36","http://ringtones.example/public/ringmaker01/dailyring03/vsftp/ftpuser/public/ringmaker01/dailyring03/2015/12/2015%E5%B9%B412%E6%9C%8811%E6%97%A517%E7%82%B932%E5%88%86%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A5SONY999%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Save+Tonight-E+M+D.mp3","http://203.0.113.10:18089/files/resize/album/2015-12-16/151216105852620.jpg","106"},
				{"SummerOf69", "Bryan Adams", "4:02","http://ringtones.example/public/ringmaker01/n10/test/2016/05/2006%E5%B9%B410%E6%9C%8826%E6%97%A5%E6%AD%A3%E4%B8%9C/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Summer+Of+69-Bryan+Adams.mp3","http://203.0.113.10:18089/files/resize/album/2014-12-04/1412041442118134.jpg","108"},
				{ encodeCN("我们的爱"), encodeCN("飞儿乐团"), "4:47","http://ringtones.example/public/ringmaker01/10%E6%9C%8831%E6%97%A5%E4%B8%AD%E6%96%87%E5%BB%B6%E6%9C%9F/%E6%96%87%E4%BB%B6/%E5%85%A8%E5%A5%97%E6%A0%BC%E5%BC%8F/9000%E9%A6%96/%E5%85%A8%E6%9B%B2%E4%B8%8B%E8%BD%BD3/MP3_40_16_Stero/%E6%88%91%E4%BB%AC%E7%9A%84%E7%88%B1-%E9%A3%9E%E5%84%BF%E4%B9%90%E5%9B%A2.mp3","http://203.0.113.10:18089/files/resize/album/2014-03-10/1403101614026927.jpg","115"},
				{"What Can I Do",encodeCN("南拳妈妈") , "3:33","http://ringtones.example/public/ringmaker01/dailyring/karakalupload/2014/11/2014%E5%B9%B411%E6%9C%8804%E6%97%A5%E7%A7%8D%E5%AD%90%E9%9F%B3%E4%B9%90%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A59%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/What+Can+I+Do-%E5%8D%97%E6%8B%B3%E5%A6%88%E5%A6%88.mp3","http://203.0.113.10:18089/files/resize/album/2014-11-03/1411031309318974.jpg","132"},
				{encodeCN("风中的承诺") , encodeCN("李翊君"), "4:54","http://ringtones.example/public/ringmaker01/n16/2016/11/2015%E5%B9%B407%E6%9C%8831%E6%97%A516%E7%82%B902%E5%88%86%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A5%E7%9B%9B%E5%94%90%E6%97%B6%E7%A9%BA501%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/%E9%A3%8E%E4%B8%AD%E7%9A%84%E6%89%BF%E8%AF%BA-%E6%9D%8E%E7%BF%8A%E5%90%9B.mp3","http://203.0.113.10:18089/files/resize/album/2015-10-27/1510271447524590.jpg","143"},
				{encodeCN("灰色轨迹"), "Beyond", "5:22","http://ringtones.example/public/ringmaker01/n15/2016/07/2015%E5%B9%B411%E6%9C%8812%E6%97%A517%E7%82%B914%E5%88%86%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A5%E6%AD%A3%E4%B8%9C999%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/%E7%81%B0%E8%89%B2%E8%BD%A8%E8%BF%B9%28%E7%94%B5%E5%BD%B1%28%E5%A4%A9%E8%8B%A5%E6%9C%89%E5%80%A9%29%E6%AD%8C%E6%9B%B2%29-Beyond.mp3","http://203.0.113.10:18089/files/resize/album/2016-06-15/1606151424596991.jpg","149"},
				{"Harder To Breathe", "Maroon5", "2:54","http://ringtones.example/public/ringmaker01/n4/swsj/2012/11/2012%E5%B9%B411%E6%9C%8828%E6%97%A5/2012%E5%B9%B411%E6%9C%8819%E6%97%A5%E6%AD%A3%E4%B8%9C%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A5256%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/Harder+To+Breathe-Maroon+5.mp3","http://203.0.113.10:18089/files/resize/album/2016-06-22/1606221532409278.jpg","149"},
				{"Rising Girl", "Rising Girl", "3:19","http://ringtones.example/public/ringmaker01/n16/2016/09/2015%E5%B9%B412%E6%9C%8822%E6%97%A517%E7%82%B919%E5%88%86%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A5SONY999%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/Rising+Girl-Rising+Girl.mp3","http://203.0.113.10:18089/files/resize/album/2016-04-15/160415173534111.jpg","150"},
				{"Free Loop", "Daniel Powter", "3:49","http://ringtones.example/public/ringmaker01/2009%E5%B9%B42%E6%9C%88/11%E6%9C%88%E5%BB%B6%E6%9C%9F/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/Free+Loop+%28album+Version%29-Daniel+Powter.mp3","http://203.0.113.10:18089/files/resize/album/2013-07-08/1307081605344504.jpg","150"},
				{"Happy", "Pharrell Williams", "3:22","http://ringtones.example/public/ringmaker01/dailyring03/vsftp/ftpuser/public/ringmaker01/dailyring03/2015/12/2015%E5%B9%B406%E6%9C%8819%E6%97%A5SONY%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A53914%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Happy+%28Live%29-Pharrell+Williams.mp3","http://203.0.113.10:18089/files/resize/album/2015-12-10/1512101934356088.jpg","160"},
				{"So Lo","Kate Havnevik","3:04","http://ringtones.example/public/ringmaker01/2009%E5%B9%B46%E6%9C%88/UM/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/So+Lo-Kate+Havnevik.mp3","http://203.0.113.10:18089/files/resize/album/2013-06-03/1306031343171615.jpg","163"},
				{"Runaway Baby", "Bruno Mars", "2:27","http://ringtones.example/public/ringmaker01/n4/swsj/2012/02/2%E6%9C%8824%E6%97%A5%E7%AC%AC%E4%BA%8C%E6%89%B9%E9%A1%B9%E7%9B%AE%E5%B7%A5%E5%8D%95/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/Runaway+Baby-Bruno+Mars.mp3","http://203.0.113.10:18089/files/resize/album/2013-07-02/1307021325409567.jpg","164"} };
				
		// PLAY_SONGS holds five rows copied verbatim from SONGS, in the order 87, 163, 164, 149,
		// 150 by last column, so unlike SONGS it is not sorted. Both arrays are public and
		// mutable, so any caller can replace a row or the whole table.
		PLAY_SONGS = new String[][] {
			{"Be With You", "Akon", "3:51","http://ringtones.example/public/ringmaker01/2009%E5%B9%B48%E6%9C%88/09%E5%B9%B47%E6%9C%8823%E6%97%A5%E7%8E%AF%E7%90%83110%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_40_16_16/Be+With+You-Akon.mp3","http://203.0.113.10:18089/files/resize/album/2014-03-27/1403271657328491.jpg","87"},
			{"So Lo","Kate Havnevik","3:04","http://ringtones.example/public/ringmaker01/2009%E5%B9%B46%E6%9C%88/UM/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/So+Lo-Kate+Havnevik.mp3","http://203.0.113.10:18089/files/resize/album/2013-06-03/1306031343171615.jpg","163"},
			{"Runaway Baby", "Bruno Mars", "2:27","http://ringtones.example/public/ringmaker01/n4/swsj/2012/02/2%E6%9C%8824%E6%97%A5%E7%AC%AC%E4%BA%8C%E6%89%B9%E9%A1%B9%E7%9B%AE%E5%B7%A5%E5%8D%95/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/Runaway+Baby-Bruno+Mars.mp3","http://203.0.113.10:18089/files/resize/album/2013-07-02/1307021325409567.jpg","164"} ,
			{"Harder To Breathe", "Maroon5", "2:54","http://ringtones.example/public/ringmaker01/n4/swsj/2012/11/2012%E5%B9%B411%E6%9C%8828%E6%97%A5/2012%E5%B9%B411%E6%9C%8819%E6%97%A5%E6%AD%A3%E4%B8%9C%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A5256%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/Harder+To+Breathe-Maroon+5.mp3","http://203.0.113.10:18089/files/resize/album/2016-06-22/1606221532409278.jpg","149"},
			{"Rising Girl", "Rising Girl", "3:19","http://ringtones.example/public/ringmaker01/n16/2016/09/2015%E5%B9%B412%E6%9C%8822%E6%97%A517%E7%82%B919%E5%88%86%E5%86%85%E5%AE%B9%E5%87%86%E5%85%A5SONY999%E9%A6%96/%E5%85%A8%E6%9B%B2%E8%AF%95%E5%90%AC/Mp3_64_22_16/Rising+Girl-Rising+Girl.mp3","http://203.0.113.10:18089/files/resize/album/2016-04-15/160415173534111.jpg","150"}
		};
	}
	
	/**
	 * Percent-encodes a string as UTF-8 form data: spaces become '+' and each non-ASCII character
	 * becomes %XX escapes of its bytes. Rows built with it therefore hold encoded text, which
	 * readers must decode before display. The method is static, so the static block can call it
	 * even though it is declared later.
	 */
	private static String encodeCN(String cn)
    {
    	String temp = "";
    	try
    	{
    		// Every Java platform must support UTF-8, so this call does not throw in practice. If
    		// it did, the catch would leave temp empty, and the row would get an empty string in
    		// place of the name.
    		temp = URLEncoder.encode(cn, "UTF-8");
    	}
    	catch (UnsupportedEncodingException e)
    	{
    		e.printStackTrace();
    	}
		// Returns either the encoded text or the empty string set above; it never returns null.
		return temp;
    }
	
	/**
	 * HighBPM and LowBPM equal the largest and smallest last-column values in SONGS (164 and 87).
	 * They are mutable and never recomputed, so editing the table does not update them.
	 */
	public static int HighBPM = 164;
	public static int LowBPM = 87;
	
	/**
	 * ENCODE, chCode and PWD are public non-final Strings, so any code can reassign them at run
	 * time.
	 */
	public static String ENCODE = "UTF-8";
	public static String chCode = "014D004";	
	public static String PWD = "PWD";
	
	/**
	 * This is a String, so callers must compare it with equals rather than ==, and the leading
	 * zeros count: "0" does not match.
	 */
	public static final String HTTP_RSP_SUCCESS = "000000";
	
	/**
	 * The music server's host, from the system property migurun.server.host (tests and the
	 * example point it at 127.0.0.1).
	 */
	public static final String SERVER_HOST = System.getProperty("migurun.server.host", "203.0.113.20");
	/**
	 * SERVER_HOST is read at run time, so these are not compile-time constants. They are computed
	 * once when Constants initializes and are not inlined into other classes, so a property change
	 * after that point has no effect.
	 */
	public static final String HTTP_MAIN_PORT = "http://" + SERVER_HOST + ":9921/sportMusic/1.0";
	public static final String HTTP_MAIN_PORT_v2 = "http://" + SERVER_HOST + ":9921/sportMusic/2.0";
	
	/**
	 * The collection add and delete endpoints hang off the 2.0 base, so they follow
	 * HTTP_MAIN_PORT_v2 if it changes.
	 */
	public static final String ADD_COLLECT = HTTP_MAIN_PORT_v2 + "/rest/collection/add";
	public static final String CANCLE_COLLECT = HTTP_MAIN_PORT_v2 + "/rest/collection/del";
	
	public static final String QUERY_COLLECT = HTTP_MAIN_PORT_v2 + "/rest/collection/query";
	
	/**
	 * The recommend, tag, music-sheet, count and sheet-collection endpoints use the 1.0 base. The
	 * collection, song-sheet, single-music and search endpoints use 2.0. Moving an endpoint to the
	 * other version means changing which base it concatenates.
	 */
	public static final String RECOMMEND = HTTP_MAIN_PORT + "/rest/recommend/music";
	public static final String QUERY_SONGSHEET = HTTP_MAIN_PORT_v2 + "/rest/collection/sheet/query";
	public static final String MODIFY_SONGSHEET = HTTP_MAIN_PORT_v2 + "/rest/collection/sheet/modify";
	
	public static final String DEL_SONGSHEET = HTTP_MAIN_PORT_v2 + "/rest/collection/sheet/del";
	
	public static final String ADD_SONGSHEET = HTTP_MAIN_PORT_v2 + "/rest/collection/sheet/create";
	
	/**
	 * QUERY_TAG_MUSIC and QUERY_TAGLIST share the 1.0 base, while QUERY_ID_MUSIC sits on 2.0 even
	 * though it sits among them.
	 */
	public static final String QUERY_TAG_MUSIC = HTTP_MAIN_PORT + "/rest/tag/music/query";
	
	public static final String QUERY_ID_MUSIC = HTTP_MAIN_PORT_v2 + "/rest/music/get";
	public static final String QUERY_TAGLIST = HTTP_MAIN_PORT + "/rest/tag/query";
	public static final String QUERY_MUSICSHEET = HTTP_MAIN_PORT + "/rest/musicSheet/query";
	public static final String QUERY_MUSICSHEET_MUSIC = HTTP_MAIN_PORT +"/rest/musicSheet/music/query";
	
	/**
	 * These four POST endpoints all use the 1.0 base; the sheet-collection ones differ only in
	 * their final segment: add, del or query.
	 */
	public static final String POST_MUSICSHEET_COUNT = HTTP_MAIN_PORT +"/rest/count/music";
	public static final String POST_ADD_MUSICSHEET_COLLCETION = HTTP_MAIN_PORT +"/rest/music/sheet/collection/add";
	public static final String POST_DEL_MUSICSHEET_COLLCETION = HTTP_MAIN_PORT +"/rest/music/sheet/collection/del";
	public static final String POST_QUERY_MUSICSHEET_COLLCETION = HTTP_MAIN_PORT +"/rest/music/sheet/collection/query";
	/**
	 * Both search URLs use the 2.0 base and differ only by the extra path segment new.
	 */
	public static final String POST_SEARCH_MUSIC_LISTBYKEY = HTTP_MAIN_PORT_v2 + "/search/music/listbykey";
	public static final String POST_SEARCH_MUSIC_LISTBYKEY_V2 = HTTP_MAIN_PORT_v2 + "/search/music/new/listbykey";
	/**
	 * This URL is not built from either main base. It uses its own port on the same host, so
	 * changing the main bases does not move it.
	 */
	public static final String USERACT = "http://" + SERVER_HOST + ":9920" + "/mgsp/re/userAct";
	
	/**
	 * The session fields start empty or zero and are plain public statics, so whichever code
	 * writes last wins; nothing here resets them between users.
	 */
	public static String actTime = "";
	public static String userId = "";
	public static String songId = "";
	public static String phone_num = "";
	public static int localList = 0;

	/**
	 * freq and actType start at -1, while sportType, powerStatus and speed start at 2, 1 and 0.
	 * The code here gives no meaning to these values.
	 */
	public static int sportType = 2;
	public static double speed = 0;
	public static double freq = -1.0;
	public static int powerStatus = 1;
	public static int actType = -1;
    /**
     * sheetId and smartDeviceId start as empty strings and duration starts at zero; like the
     * fields above, any caller can change them.
     */
    public static String sheetId = "";
    public static String smartDeviceId = "";
    public static int duration = 0;
    
    
    /**
     * OPEN_URL starts true and, like the other flags, can be flipped by any caller at run time.
     */
    public static boolean OPEN_URL = true;
    
}
