package com.jalrelor.linglong.core;

/**
 * One shared, mutable login state: whether a user is logged in, and the member id and session id
 * that the login returned. Fields stay false, 0 and null until a setter runs.
 */
public enum AppConfig {

    INSTANCE;

    private boolean loggedIn;

    private String sessionId;

    private int memberId;

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}
