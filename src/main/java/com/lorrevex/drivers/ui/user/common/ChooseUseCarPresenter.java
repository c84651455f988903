/*
 * Each of the three fetch methods asks the UserModule singleton for a list and forwards the
 * outcome to the view given at construction. All three follow the same steps: return early if
 * there is no view, turn loading on when show is true, then turn loading off again on the response
 * (again only when show is true) before calling the matching callback. A success passes the
 * response's data list and the original show flag. A failure passes only the message and drops the
 * error code.
 */
package com.lorrevex.drivers.ui.user.common;

import com.lorrevex.drivers.model.UseCarModel;
import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.lorrevex.drivers.ui.user.UserModule;

import java.util.List;

/**
 * Presenter
 */
public class ChooseUseCarPresenter implements ChooseUseCarContract.Presenter {


  /**
   * Set once in the constructor. The null check at the top of each fetch is the only guard, and
   * the response callbacks use it without checking again.
   */
  private final ChooseUseCarContract.View loginView;


  public ChooseUseCarPresenter(ChooseUseCarContract.View loginView) {
    this.loginView = loginView;
  }

  @Override
  public void getUseCarTypeList(final boolean show) {
    // A null view makes the call a no-op, so no request is sent.
    if (loginView == null) {
      return;
    }
    if (show) {
      loginView.loading(true);
    }
    UserModule.getInstance().getUseCarTypeList(
        new BaseHttpObserver<BaseResBean<List<UseCarModel>>>() {
          @Override
          public void onSuccess(BaseResBean<List<UseCarModel>> resBean) {
            if (show) {
              loginView.loading(false);
            }
            // The data list is forwarded unchanged. Show is echoed so the view can tell a visible
            // fetch from a silent one.
            loginView.getUseCarTypeListSuccess(resBean.getData(), show);
          }

          @Override
          public void onFailure(int errCode, String message) {
            if (show) {
              loginView.loading(false);
            }
            loginView.getUseCarTypeListFailure(message);
          }
        });
  }

  @Override
  public void getUseCarColorList(final boolean show) {
    if (loginView == null) {
      return;
    }
    if (show) {
      loginView.loading(true);
    }
    UserModule.getInstance().getUseCarColorList(
        new BaseHttpObserver<BaseResBean<List<UseCarModel>>>() {
          @Override
          public void onSuccess(BaseResBean<List<UseCarModel>> resBean) {
            if (show) {
              loginView.loading(false);
            }
            loginView.getUseCarColorListSuccess(resBean.getData(), show);
          }

          @Override
          public void onFailure(int errCode, String message) {
            if (show) {
              loginView.loading(false);
            }
            loginView.getUseCarColorListFailure(message);
          }
        });
  }

  @Override
  public void getUseCarPowerList(final boolean show) {
    if (loginView == null) {
      return;
    }
    if (show) {
      loginView.loading(true);
    }
    UserModule.getInstance().getUseCarPowerList(
        new BaseHttpObserver<BaseResBean<List<UseCarModel>>>() {
          @Override
          public void onSuccess(BaseResBean<List<UseCarModel>> resBean) {
            if (show) {
              loginView.loading(false);
            }
            loginView.getUseCarPowerListSuccess(resBean.getData(), show);
          }

          @Override
          public void onFailure(int errCode, String message) {
            if (show) {
              loginView.loading(false);
            }
            loginView.getUseCarPowerListFailure(message);
          }
        });
  }
}
