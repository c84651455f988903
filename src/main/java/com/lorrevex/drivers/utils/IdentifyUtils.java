/*
 * Turns a local image file into Base64 text through the library encoder. Strings that start with
 * "http" come back unchanged, and a read error gives an empty string.
 */
package com.lorrevex.drivers.utils;

import com.lorrevex.library.utils.security.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class IdentifyUtils {

    /**
     * 本地图片转为Base64，网络地址原样返回，读取失败返回空串
     */
    public static String imgBase64(String path) {
        // Any prefix "http", including "https", counts as remote and is returned as is.
        if (!path.startsWith("http")) {
            File file = null;
            try {
                file = new File(path);
                byte[] buffer;
                // The buffer is sized to the file length, cast to int.
                buffer = new byte[(int) file.length()];
                FileInputStream fis = new FileInputStream(file);
                fis.read(buffer);
                fis.close();
                String imgBase64 = Base64.encode(buffer);
                return imgBase64;
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
        return path;
    }
}
