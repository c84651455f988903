// Stand-in for the XPopup 1.8 library (not served here): size helpers, plus a look-up of the library's view ids by name.
package com.lxj.xpopup.util;

import android.content.Context;
import android.view.View;

public class XPopupUtils {
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The app's layouts bound to library pop-ups carry the library's id names (tv_title, ...). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(View root, String idName) {
        Context c = root.getContext();
        int id = c.getResources().getIdentifier(idName, "id", c.getPackageName());
        return id == 0 ? null : (T) root.findViewById(id);
    }
}
