/*
 * Holds the remembered user name, password and remember-password flag in memory and mirrors them
 * to the private "login_info" preferences. The first getInstance call builds the instance, which
 * loads the stored values at once through the application object, so IApp must already exist.
 * Setters change only memory, and a later saveLoginInfo writes all three values together. With
 * nothing stored, name and password read as null and the flag reads as false.
 */
package com.jalrelor.linglong.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrelor.linglong.ui.IApp;

/**
 * 登录用户信息管理
 */
public class LoginManager {



    private static LoginManager instance;

    private String userName;

    private String userPassword;

    private boolean isPassword;

    /**
     * 私有化构造器
     */
    private LoginManager() {
        loadLoginInfo(IApp.getInstance());
    }

    /**
     * 获取唯一实例
     * @return 返回唯一实例
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                instance = new LoginManager();
            }
        }
        return instance;
    }

    /**
     * 保存用户信息
     * @param context 上下文环境
     */
    public void saveLoginInfo(Context context){

        SharedPreferences.Editor editor= context.getSharedPreferences("login_info",Context.MODE_PRIVATE).edit();

        editor.putString("user_name",this.userName);

        editor.putString("user_password",this.userPassword);

        editor.putBoolean("is_password", this.isPassword);

        // apply saves asynchronously, so the call returns before the file is written.
        editor.apply();

    }

    /**
     * 读取用户信息
     * @param context 上下文环境
     */
    public void loadLoginInfo(Context context){

        SharedPreferences sharedPreferences= context.getSharedPreferences("login_info",Context.MODE_PRIVATE);

        this.userName=sharedPreferences.getString("user_name",null);

        this.userPassword=sharedPreferences.getString("user_password",null);

        this.isPassword=sharedPreferences.getBoolean("is_password",false);


    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public boolean isPassword() {
        return isPassword;
    }

    public void setIsPassword(boolean password) {
        isPassword = password;
    }
}
