// Stand-in for the utilcode 1.2x library (not served here; the served 1.30 is AndroidX with another API): logging through android.util.Log, tagged with the calling class (no borders drawn).
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void e(Object... contents) {
        if (!CONFIG.logSwitch || !CONFIG.consoleSwitch) return;
        String caller = new Throwable().getStackTrace()[1].getClassName();
        String tag = caller.substring(caller.lastIndexOf('.') + 1);
        StringBuilder msg = new StringBuilder();
        if (contents == null || contents.length == 1) {
            msg.append(contents == null ? "null" : String.valueOf(contents[0]));
        } else {
            for (int i = 0; i < contents.length; i++) {
                msg.append(i == 0 ? "" : "\n").append("args[").append(i).append("] = ").append(contents[i]);
            }
        }
        Log.e(tag, msg.toString());
    }

    public static class Config {
        private boolean logSwitch = true;
        private boolean consoleSwitch = true;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

        public Config setConsoleSwitch(boolean consoleSwitch) {
            this.consoleSwitch = consoleSwitch;
            return this;
        }

        /** Borders are never drawn here. */
        public Config setBorderSwitch(boolean borderSwitch) {
            return this;
        }
    }
}
