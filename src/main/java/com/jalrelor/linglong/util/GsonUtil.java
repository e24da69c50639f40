package com.jalrelor.linglong.util;

import com.google.gson.Gson;

/**
 * 持有 Gson 的单例
 */
public class GsonUtil {
    private static Gson getGson() {
        return GsonHolder.gson;
    }

    /**
     * 将json字符串解析为指定类型的对象
     * @param json
     * @param modelClass
     * @param <T>
     * @return
     */
    public static <T> T fromJson(String json, Class<T> modelClass) {
        // Gson returns null when json is null.
        return getGson().fromJson(json, modelClass);
    }

    /***
     * 私有化gson
     */
    private static class GsonHolder {
        /**
         * The holder class is initialized on the first getGson() call, so the Gson is created
         * lazily and exactly once.
         */
        private static Gson gson = new Gson();
    }
}
