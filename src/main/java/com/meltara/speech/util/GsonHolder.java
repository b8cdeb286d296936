/*
 * Provides one shared Gson whose String fields accept any JSON value.
 */
package com.meltara.speech.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * 全局复用的 Gson 实例持有者。
 *
 * <p>注册了 String 类型解析器：无法按字符串读取的元素以其 JSON 文本返回。
 */
public class GsonHolder {

    public static Gson gson = new GsonBuilder()
            .registerTypeAdapter(String.class, new JsonDeserializer() {
                @Override
                public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                    String testStr = "";
                    try {
                        // getAsString works for primitives; an object or array throws, so its JSON
                        // text is used instead, e.g. an object field arrives as text like {"a":1}.
                        testStr = json.getAsString();
                    } catch (Exception e) {
                        e.printStackTrace();
                        testStr = json.toString();
                    }

                    return testStr;
                }
            })
            .create();
}
