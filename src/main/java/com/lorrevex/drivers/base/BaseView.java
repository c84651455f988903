package com.lorrevex.drivers.base;

/**
 * MVP 中 View 的公共父接口
 */
public interface BaseView {
}
