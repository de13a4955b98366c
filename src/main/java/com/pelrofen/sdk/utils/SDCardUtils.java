package com.pelrofen.sdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * 文件存储的相关工具
 */
public class SDCardUtils {

    /**
     * Throwing here blocks instances created through reflection as well as ordinary construction.
     */
    private SDCardUtils(){
        throw new UnsupportedOperationException("不能被实例化");
    }

    private static final String TAG = "SDCardUtils";


    public static void copyFileFromAssets(Context context, String assetName, String savePath, String saveName) {
        LogUtils.log("copyFileFromAssets() called with:  assetName = [" + assetName + "], savePath = [" + savePath + "], saveName = [" + saveName + "]");
        File dir = new File(savePath);
        // 如果目录不存在，创建这个目录
        if (!dir.exists()) {
            // mkdir creates only the last path element; if a parent is missing, this fails and
            // nothing is copied.
            if (!dir.mkdir()) {
                LogUtils.log("mkdir error: " + savePath);
                return;
            }
        }

        InputStream is = null;
        String path = savePath + File.separator + saveName;
        FileOutputStream fos = null;
        File file = new File(path);
        boolean exists = file.exists();

        try {
            is = context.getAssets().open(assetName);
            // 已存在且大小一致则不再复制
            if (exists && is.available() == file.length()) {
                return;
            }

            // Opening the stream truncates any existing file before the copy starts.
            fos = new FileOutputStream(path);

            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
            }
            fos.flush();//刷新缓冲区
        } catch (IOException e) {
            // Read or write failures are only printed; a partly written file can remain, and the
            // log lines below still report a copy.
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!exists) {
            LogUtils.log("FileUtils", "[copyFileFromAssets] copy asset file: " + assetName + " to : " + path);
        }
        LogUtils.log("[copyFileFromAssets] copy asset file: " + assetName + " to : " + path);
    }

    public static void copyFilesFromAssets(Context context, String assetsPath, String savePath) {
        LogUtils.log("copyFilesFromAssets() called with:  assetsPath = [" + assetsPath + "], savePath = [" + savePath + "]");
        try {
            // Returns the entry names directly under assetsPath; it is empty when assetsPath is a
            // file or an empty folder.
            String fileList[] = context.getAssets().list(assetsPath);
            LogUtils.log("fileList: " + Arrays.toString(fileList));
            File dir = new File(savePath);
            // 如果目录不存在，创建这个目录
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    LogUtils.log("mkdir error: " + savePath);
                    return;
                }
            }
            //当前目录如果空，说明本身是 file
            if (fileList != null && fileList.length > 0) {
                for (String file : fileList) {
                    // Each entry goes to savePath/assetsPath/name. For example, "models" and
                    // "/data/x" give "/data/x/models/a.bin". The middle folder is created by
                    // copyFileFromAssets' single mkdir, which works because savePath exists by
                    // now. Entries are treated as files, and there is no recursion into
                    // subfolders.
                    copyFileFromAssets(context, assetsPath + File.separator + file, savePath
                            + File.separator + assetsPath, file);
                }
            } else {
                // A file asset is copied directly into savePath under its own asset path as the
                // name.
                copyFileFromAssets(context, assetsPath, savePath, assetsPath);
            }
        } catch (Exception e) {
            LogUtils.log(TAG, e);
            e.printStackTrace();
        }
    }


}
