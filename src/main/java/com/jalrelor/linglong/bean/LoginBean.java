/*
 * Holds the login response and exposes only the nested DataBean, which carries the member id and
 * session id from a successful login; code and msg have no getters.
 */
package com.jalrelor.linglong.bean;

/**
 * 登录接口返回的数据
 */
public class LoginBean {

    private int code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int memberId;
        private String sessionId;

        public int getMemberId() {
            return memberId;
        }

        public String getSessionId() {
            return sessionId;
        }
    }
}
