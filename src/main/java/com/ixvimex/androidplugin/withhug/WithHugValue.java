/*
 * Plain holder for a server IP, three int size values and a file version string, each with a
 * getter and setter that store values as given.
 */
package com.ixvimex.androidplugin.withhug;

public class WithHugValue {

    /*
    1 접속 서버 ip
     */
    private String serverIp;


    /**
     * An int total tops out at 2,147,483,647, so a larger sum cannot be stored here.
     */
    private int gamesSize; //게임 사이즈 총합
    
    
    private int opSize; //op파일 사이즈
    
    private int edSize; //ed파일 사이즈

    private String fileVersion;//file version


    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public int getGamesSize() {
        return gamesSize;
    }

    public void setGamesSize(int gamesSize) {
        this.gamesSize = gamesSize;
    }

    public int getOpSize() {
        return opSize;
    }

    public void setOpSize(int opSize) {
        this.opSize = opSize;
    }

    public int getEdSize() {
        return edSize;
    }

    public void setEdSize(int edSize) {
        this.edSize = edSize;
    }

    public String getFileVersion() {
        return fileVersion;
    }

    public void setFileVersion(String fileVersion) {
        this.fileVersion = fileVersion;
    }
}
