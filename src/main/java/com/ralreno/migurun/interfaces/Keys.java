/*
 * Groups string constants; interface fields are implicitly public static final. The two
 * lowercase-named fields both hold "0".
 */
package com.ralreno.migurun.interfaces;

/**
 * Constant class
 */
public interface Keys {
   public static String ITEMS ="items"; 
   public static String CURRENT_POSITION= "currentPosition";
   public static String ITEM ="item";
   public static String CURRENT_PLAY_MODE ="currentPlayMode";
   public static String WHAT ="what";
   public static String IS_FROM_AUDIO_PLAYER ="isFromAudioPlayer";
   public static String songPosition = "0";
   public static String tag = "0";
}
