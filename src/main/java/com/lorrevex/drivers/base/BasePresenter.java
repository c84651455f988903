package com.lorrevex.drivers.base;

/**
 * MVP 中 Presenter 的公共父接口
 */
public interface BasePresenter {
}
