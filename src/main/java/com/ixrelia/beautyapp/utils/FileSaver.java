package com.ixrelia.beautyapp.utils;

import com.ixrelia.beautyapp.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes downloaded bytes into the app's public folder on external storage ("Beauty/Beauty").
 */
public class FileSaver {

    private static FileSaver instance;

    public static FileSaver getInstance() {
        if (instance == null) {
            instance = new FileSaver();
        }
        return instance;
    }

    /**
     * Saves data under the given file name, replacing an older file of that name. Returns the
     * absolute path, or "" when the file could not be written.
     */
    public String saveFile(byte[] data, String fileName) {
        File dir = AppConfig.getDirectory(AppConfig.publicDirName);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            IoUtils.closeQuietly(out);
        }
    }
}
