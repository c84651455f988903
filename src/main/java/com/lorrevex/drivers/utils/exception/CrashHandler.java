/*
 * Process-wide handler for uncaught exceptions that logs the crash, saves device and error details
 * to a file, then closes every activity and kills the process. getInstance returns one lazily
 * created instance. initCrashHandler must run before any crash, since it registers that instance
 * as the default handler and stores the context used for logging and file writing. On a crash,
 * uncaughtException calls handlerException, which starts a logging thread and collectException's
 * file-writing thread, waits two seconds for them, and then ends the app.
 */
package com.lorrevex.drivers.utils.exception;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.lorrevex.drivers.base.app.AppManager;
import com.blankj.utilcode.util.LogUtils;

import java.io.FileWriter;
import java.io.IOException;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.ref.WeakReference;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    //UncaughtExceptionHandle:线程未捕获异常控制器是用来处理未捕获异常的。
    //如果程序出现了未捕获异常默认情况下则会出现强行关闭对话框
    //实现该接口并注册为程序中的默认未捕获异常处理
    //这样当未捕获异常发生时，就可以做些异常处理操作
    //例如：收集异常信息，发送错误报告等。

    private static final String TAG = "CrashHandler";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static CrashHandler crasHandler;
    /**
     * Strong reference to the context given to initCrashHandler; the logging thread in
     * handlerException passes it to LogUtils.e with the message.
     */
    private Context mContext;
    //默认的UncaughtException处理器
    private UncaughtExceptionHandler uncaughtExceptionHandler;
    //弱引用 防止泄漏
    private WeakReference<Context> weakReference;
    //识别标签
    private static final String TAG_THIS_APP_NAME = "AiHao智控D";
    private static final String ERROR_INFO = "后台检测到程序异常，程序在五秒内自动关闭，请联系开发人员来解决此问题";

    //单例化实例
    private CrashHandler(){}

    public static CrashHandler getInstance(){
        if(crasHandler == null){
            //如果实例未创建,则初始化异常捕捉实例
            crasHandler = new CrashHandler();
        }
        return crasHandler;
    }

    /*初始化*/
    public void initCrashHandler(Context context) {
        this.mContext = context;
        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
        //防止内存泄漏 这里采用弱引用
        weakReference = new WeakReference<Context>(context);
        //获取当前默认的UncaughtException处理器
        uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /*监听崩溃时回调*/
    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // isHandler is true for every non-null throwable, so a real crash takes the
        // handlerException path.
        if(isHandler(e)){
            //完成异常捕获打印并作关闭 一系列优化处理

            handlerException(t ,e);
        }else{
            //交给默认的异常处理器处理
            uncaughtExceptionHandler.uncaughtException(t, e);
        }
    }

    /*用户定义异常事件提示处理*/
    private void handlerException(Thread thread, Throwable ex) {
        //新建线程 避免系统无法做自动退出启动其他线程处理
        new Thread() {
            /*运行该线程时*/
            @Override
            public void run() {
                super.run();
                //在app崩溃的时候 打印异常提示
                Looper.prepare();
                LogUtils.e(mContext,ERROR_INFO);
                // Looper.loop blocks this thread processing its queue, which needs the
                // Looper.prepare just before it; the thread ends only when the process is killed
                // below.
                Looper.loop();
            }
        }.start();

        //收集设备参数信息
        collectException(ex);
        //让程序暂停两秒
        try{
            // The pause gives the logging thread and the writer thread time to finish, because the
            // process is killed right after; anything they have not done by then is lost.
            Thread.sleep(2000);
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        //把Activity堆栈里面的都关闭掉
        AppManager.getAppManager().finishAllActivity();
        //结束当前进程 停止应用程序
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    //收集设备与异常信息并写入缓存目录
    private void collectException(final Throwable ex) {
        //收集设备参数信息
        //1.设备版本号
        //2.型号
        //3.机器吗
        StringBuilder stringBuilder = new StringBuilder();
        // Device line has the form "SDK level, model, product", for example "28, ModelA, prodA".
        stringBuilder.append(Build.VERSION.SDK_INT);
        stringBuilder.append(", ");
        stringBuilder.append(Build.MODEL); //型号
        stringBuilder.append(", ");
        stringBuilder.append(Build.PRODUCT); //机器吗
        final String deviceInfo = stringBuilder.toString();
        // Only the message is kept, not the stack trace; for a throwable without a message it is
        // null and no file is written.
        final String errorInfo = ex.getMessage();

        new Thread(){
            @Override
            public void run() {
                super.run();
                try{
                    //文件保存代码
                    if(errorInfo !=null){
                        if(weakReference != null && weakReference.get() !=null){
                            // Opens error_log_<current millis>.txt in append mode in the app's
                            // external cache directory, once the weak reference still yields a
                            // context.
                            FileWriter fileWriter = new FileWriter(weakReference.get().getExternalCacheDir() + "/" + "error_log_"+System.currentTimeMillis()+".txt", true);
                            fileWriter.write(deviceInfo + "\n" + errorInfo);
                            fileWriter.close();
                        }
                    }
                    //打印日志
                    LogUtils.e(TAG_THIS_APP_NAME ,"deviceInfo:"+deviceInfo + ", errorInfo:"+errorInfo);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //判断程序是否崩溃 Throwable 代表Exception
    private boolean isHandler(final Throwable ex) {
      if(ex == null){
          return false; //如果发现Exception为空 则为非错误
      }
      return true; //如果不为空则，发生了异常
    }
}
