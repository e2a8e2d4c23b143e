/*
 * Holds one activity record: when it happened, which user and song, walking or running with speed
 * and cadence, battery level, acceleration state, plus sheet, device, play duration and channel.
 * Every field is public and all but _id also have a getter and setter, so callers may use either
 * route. The class checks no values and converts nothing. toString prints every field, including
 * _id and chCode, for logging.
 */
package com.ralreno.migurun.bean;

public class ActData {
    /**
     * Never assigned by this class's own code, and it has no accessor, so it stays 0 unless a
     * caller writes the field directly.
     */
    public int _id;
    //活动发生时间
    public String actTime;
    //用户id
    public String userId;
    //当前歌曲id
    public String songId;
    //歌曲是否为本地音乐（0非本地、1本地）
    public int localList;
    //运动类型（0行走，1跑步）
    public int sportType;
    //速度（km/h）
    public double speed;
    //频率（步/分钟）
    public double freq;
    //电量
    public int powerStatus;
    // 活动描述（0普通、1加速、2减速）
    public int actType;
    // 歌单ID
    public String sheetId;
    // 设备ID
    public String smartDeviceId;
    //音乐播放时间
    public int duration;
    //频道
    public String chCode;

    public String getChCode() {
        return chCode;
    }

    public void setChCode(String chCode) {
        this.chCode = chCode;
    }

    /**
     * Leaves every string null and every number 0, for callers that fill fields one at a time.
     */
    public ActData() {
    }

    /**
     * Sets the nine core activity values. sheetId, smartDeviceId, duration and chCode are not
     * parameters and stay null or 0 until their setters run. For example, new ActData(t, u, s, 1,
     * 1, 9.5, 160, 80, 1) records a local song while running at 9.5 km/h and 160 steps per minute
     * in an acceleration phase, with sheetId still null.
     */
    public ActData(String actTime, String userId, String songId, int localList, int sportType, double speed, double freq, int powerStatus, int actType) {
        this.actTime = actTime;
        this.userId = userId;
        this.songId = songId;
        this.localList = localList;
        this.sportType = sportType;
        this.speed = speed;
        this.freq = freq;
        this.powerStatus = powerStatus;
        this.actType = actType;
    }

    public String getActTime() {
        return actTime;
    }

    public void setActTime(String actTime) {
        this.actTime = actTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public int getLocalList() {
        return localList;
    }

    public void setLocalList(int localList) {
        this.localList = localList;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getFreq() {
        return freq;
    }

    public void setFreq(double freq) {
        this.freq = freq;
    }

    public int getPowerStatus() {
        return powerStatus;
    }

    public void setPowerStatus(int powerStatus) {
        this.powerStatus = powerStatus;
    }

    public int getActType() {
        return actType;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getSmartDeviceId() {
        return smartDeviceId;
    }

    public void setSmartDeviceId(String smartDeviceId) {
        this.smartDeviceId = smartDeviceId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * String values are wrapped in quotes and numbers are not, so a null string prints as 'null'
     * in quotes.
     */
    @Override
    public String toString() {
        return "ActData{" +
                "_id=" + _id +
                ", actTime='" + actTime + '\'' +
                ", userId='" + userId + '\'' +
                ", songId='" + songId + '\'' +
                ", localList=" + localList +
                ", sportType=" + sportType +
                ", speed=" + speed +
                ", freq=" + freq +
                ", powerStatus=" + powerStatus +
                ", actType=" + actType +
                ", sheetId='" + sheetId + '\'' +
                ", smartDeviceId='" + smartDeviceId + '\'' +
                ", duration=" + duration +
                ", chCode='" + chCode + '\'' +
                '}';
    }
}
