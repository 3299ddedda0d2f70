/*
 * Holds an int type, an int cover type and two balances stored as strings rather than numbers, so
 * callers must parse them before any arithmetic. Every field stays null or 0 until its setter
 * runs.
 */
package com.lanrazo.taozhemai.model.eventBus;

public class SendRedPacketEventMessage {
    private int type;
    private String balance;
    private String aLiBalance;
    private int coverType;


    public String getALiBalance() {
        return aLiBalance;
    }

    public String getBalance() {
        return balance;
    }

    public int getCoverType() {
        return coverType;
    }

    public int getType() {
        return type;
    }

    public void setALiBalance(String aLiBalance) {
        this.aLiBalance = aLiBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
