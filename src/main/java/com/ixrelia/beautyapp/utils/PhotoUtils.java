/*
 * Shrinks photos into a shared folder. Each source image is decoded at a power-of-two reduction
 * until both sides are at most 1000 pixels, written as a JPEG into photoDir under its original
 * base name, registered with the media store and announced with a scan broadcast.
 * compressToPhotoFiles returns File objects for the expected output paths, and clearPhotoDir later
 * removes the whole directory on a background thread.
 */
package com.ixrelia.beautyapp.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ixrelia.beautyapp.base.BaseApp;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoUtils {

    public static final String photoDir =  Environment.getExternalStorageDirectory() + "/ol_file_photo/";

    /**
     * Example: for a 4000x3000 image, scale stops at 2 because 4000>>2 is 1000, which is not above
     * the limit, so inSampleSize is 4 and the bitmap is about 1000x750. The first pass reads only
     * the bounds, so the file is opened twice.
     */
    private static Bitmap decodeSampledBitmap (String imagePath) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(new File(imagePath)));

        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int scale = 0;
        while ((options.outWidth >> scale) > 1000
                || (options.outHeight >> scale) > 1000) {
            scale += 1;
        }

        in = new BufferedInputStream(new FileInputStream(new File(imagePath)));

        options.inSampleSize = (int) Math.pow(2.0D, scale);
        options.inJustDecodeBounds = false;
        final Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        return bitmap;
    }

    public static List<File> compressToPhotoFiles(List<String> sourcePaths){
        List<String> compressPaths = new ArrayList<>();

        try {
            // Any exception ends this loop and later sources are not written; one example is a
            // path whose last dot does not come after its last slash.
            for (String sourcePath : sourcePaths) {
                Bitmap aimBitmap = decodeSampledBitmap(sourcePath);
                String compressName = sourcePath.substring(sourcePath.lastIndexOf("/") + 1,
                        sourcePath.lastIndexOf("."));
                saveBitmapToGallery(aimBitmap, compressName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This list is built from the names alone, one entry per source, even if the loop above
        // stopped early. Sources that share a base name, such as a/x.png and b/x.jpg, both map to
        // photoDir/x.jpg.
        try {
            for (int i = 0; i < sourcePaths.size(); i++) {
                String compressName = sourcePaths.get(i).substring(sourcePaths.get(i).lastIndexOf("/") + 1,
                        sourcePaths.get(i).lastIndexOf("."));
                compressPaths.add(photoDir + compressName + ".jpg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final List<File> photoFiles = new ArrayList<>();
        for (String compressPath : compressPaths) {
            photoFiles.add(new File(compressPath));
        }

        return photoFiles;
    }

    /**
     * Deletion runs on a new thread and the caller is not told when it ends, so it can overlap
     * with a compress started right after this call.
     */
    public static void clearPhotoDir(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                deleteRecursively(new File(photoDir));
            }
        }).start();
    }

    private static void saveBitmapToGallery(Bitmap bitmap, String name){
        File file;
        String fileName = name + ".jpg";
        File appDir = new File(photoDir);
        // mkdir creates only the final level of the path.
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        file = new File(photoDir, fileName);
        // An existing file with the same name is deleted first, so the latest write for a base
        // name wins.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream outOs = null;
        try {
            outOs = new FileOutputStream(file);
            // Quality is 95 of 100. If decoding returned a null bitmap, compress throws and the
            // catch below only logs it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outOs);
            outOs.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outOs != null) {
                try {
                    outOs.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        try {
            // insertImage registers the image with the media store under fileName, and the
            // broadcast then asks the media scanner to scan the written file.
            MediaStore.Images.Media.insertImage(BaseApp.getAppContext().getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        BaseApp.getAppContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * Depth-first: children are deleted before their directory, and the first failure returns
     * false and leaves the rest in place. The directory itself, photoDir included, is deleted
     * last.
     */
    private static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children == null) {
                return false;
            }
            for (String child : children) {
                if (!deleteRecursively(new File(file, child))) {
                    return false;
                }
            }
        }
        return file.delete();
    }
}
