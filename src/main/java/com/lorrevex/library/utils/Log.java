/*
 * Holds a log tag taken from a class's simple name; nothing here writes output.
 */
package com.lorrevex.library.utils;

/**
 * 以类名为 tag 的日志对象（代码里只创建实例，输出请用 android.util.Log）
 */
public class Log {

    private final String tag;

    public Log(Class<?> clazz) {
        tag = clazz.getSimpleName();
    }

    public String getTag() {
        return tag;
    }
}
