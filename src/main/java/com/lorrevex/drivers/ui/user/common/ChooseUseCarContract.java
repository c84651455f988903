/*
 * Defines the two sides of a vehicle-options screen. The presenter fetches three lists: vehicle
 * types, colors and capability entries. It reports each list back through its own success or
 * failure callback. The success callbacks get back the show flag that the fetch was called with.
 */
package com.lorrevex.drivers.ui.user.common;

import android.support.annotation.NonNull;

import com.lorrevex.drivers.base.BasePresenter;
import com.lorrevex.drivers.base.BaseView;
import com.lorrevex.drivers.model.UseCarModel;

import java.util.List;

/**
 * Contract
 */
public interface ChooseUseCarContract {

  interface View extends BaseView {

    /**
     * Shows or hides a progress indicator. The presenter calls it only for fetches started with
     * show set to true.
     */
    void loading(boolean show);

    //用车类型列表获取成功
    void getUseCarTypeListSuccess(List<UseCarModel> useCarModelList, boolean show);

    //用车类型列表获取失败 返回提示
    void getUseCarTypeListFailure(@NonNull String msg);

    //用车颜色列表获取成功
    void getUseCarColorListSuccess(List<UseCarModel> useCarModelList, boolean show);

    //用车颜色列表获取失败 返回提示
    void getUseCarColorListFailure(@NonNull String msg);

    //车型能力列表获取成功
    void getUseCarPowerListSuccess(List<UseCarModel> useCarModelList, boolean show);

    //车型能力列表获取失败 返回提示
    void getUseCarPowerListFailure(@NonNull String msg);
  }

  interface Presenter extends BasePresenter {

    //用车类型列表获取
    void getUseCarTypeList(boolean show);

    //用车颜色列表获取
    void getUseCarColorList(boolean show);

    //车型能力列表获取
    void getUseCarPowerList(boolean show);
  }

}
