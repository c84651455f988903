/*
 * Test screen that streams GPS fixes to the test upload endpoint. onCreate builds AndroidGpsUtils,
 * and onResume attaches a listener and requests locations. The listener posts each fix it receives
 * through TestModule and only logs the result. onDestroy stops the GPS service.
 */
package com.lorrevex.drivers.test;

import android.app.Activity;
import android.os.Bundle;

import com.lorrevex.drivers.net.BaseHttpObserver;
import com.lorrevex.drivers.net.BaseResBean;
import com.blankj.utilcode.util.LogUtils;
import com.galnoza.mappointlibrary.AndroidGpsUtils;

public class TestActivity extends Activity {
    AndroidGpsUtils androidGpsUtils;
    AndroidGpsUtils.AndroidGpsInterface androidGpsInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        androidGpsUtils = new AndroidGpsUtils(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The instance is rebuilt here if the field is null, so getLocation below always has an
        // instance.
        if (androidGpsUtils == null) {
            androidGpsUtils = new AndroidGpsUtils(this);
        }

        // The listener is built and registered only once per activity instance; later resumes just
        // request locations again.
        if (androidGpsInterface == null) {
            androidGpsInterface = new AndroidGpsUtils.AndroidGpsInterface() {
                @Override
                public void onAndroidGpsInfo(Double latitude, Double longitude, Double altitude, String speed, String bearing, long gpsTime) {

                    // bearing and speed arrive as strings and are parsed with Double.valueOf,
                    // which throws on null or non-numeric text; accuracy is fixed at 10.0 and
                    // floor at "1".
                    TestModule.getInstance().postGPSPoints(latitude, longitude, Double.valueOf(bearing), altitude, Double.valueOf(speed), 10.0,gpsTime,"1",new BaseHttpObserver<BaseResBean<String>>() {
                        @Override
                        public void onSuccess(BaseResBean<String> userBaseResBean) {
                            LogUtils.e("上传成功");
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            LogUtils.e(msg);
                        }
                    });
                }

                @Override
                public void onAndroidGpsfu(String message) {

                }
            };

            androidGpsUtils.setAndroidGpsInterface(androidGpsInterface);

        }

        androidGpsUtils.getLocation(this, 1);

    }


    @Override
    protected void onDestroy() {

        if (androidGpsUtils != null) {
            androidGpsUtils.stopAndroidGPSService();
            LogUtils.e("停止GPS服务");
        }

        super.onDestroy();
    }
}
