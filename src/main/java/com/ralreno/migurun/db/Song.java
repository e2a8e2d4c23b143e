/*
 * Holds one song row, with fields mirroring the song table's columns. Only querySongs fills _id;
 * the six-argument constructor leaves it 0 for inserting.
 */
package com.ralreno.migurun.db;

/**
 * Song Bean
 */
public class Song {
	public int _id;
	public String songName;
	public String singer;
	public String duration;
	public String songUrl;
	public String songIcon;
	public String songBPM;
	
	public Song() {
		
	}
	
	public Song(String songName, String singer, String duration, String songUrl,
			String songIcon, String songBPM) {
		this.songName = songName;
		this.singer = singer;
		this.duration = duration;
		this.songUrl = songUrl;
		this.songIcon = songIcon;
		this.songBPM = songBPM;
	}
	
}
