/*
 * Keeps one process-wide stack of open activities so that any one can be untracked or finished by
 * reference, and all can be finished at once. getInstance creates both the holder and the static
 * stack on first use, so it must run before push or any other method, because they use the stack
 * directly. push adds to the top, removeActivity only untracks, and finishActivity untracks and
 * then calls finish.
 */
package com.jalrelor.linglong.core;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class ActivityStack {

    private static ActivityStack instance;

    private static Stack<Activity> activities;


    private ActivityStack() {}

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        if (activities == null) {
            activities = new Stack<>();
        }
        return instance;
    }

    /**
     * 添加activity到栈顶
     * @param activity
     */
    public void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * 结束指定的activity
     * @param activity
     */
    public void finishActivity(final Activity activity){
        if(activity!=null && activities.contains(activity)){
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 移除指定activity
     * @param activity
     */
    public void removeActivity(final Activity activity){

        if(activity!=null && activities.contains(activity)){
            activities.remove(activity);
        }

    }

    /**
     * 结束所有activity
     */
    public void finishAll(){

        int count = activities.size();

        // 从栈顶倒序遍历，移除元素不会影响尚未遍历的下标
        for (int i = count - 1; i >= 0; i--) {

            if(activities.get(i)!=null){
                finishActivity(activities.get(i));
            }

        }

        // Clears any entries that finishActivity skipped, such as nulls, so the stack is always
        // empty afterwards.
        activities.clear(); // 清空栈中Activity

    }
}
