/*
 * Writes a downloaded response body into the app's external files directory, reporting progress
 * through a ProgressListener. An existing file whose length equals the body's length counts as
 * already downloaded and is returned without reading the body; otherwise it is replaced. Returns
 * the file on success and null when an I/O error occurs.
 */
package com.normeno.app.saas.pharmacist.net.manager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import unnamed.FileUtils;

/*****************************
 * 功能说明：文件处理类
 ******************************/
public class SaveManager {

    /**
     * 保存文件到本地
     */
    public File saveFile(ResponseBody body, String fileName, ProgressListener progressListener) {
        String path = FileUtils.getExternalFilesDir().getAbsolutePath();
        File file;
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        long contentLength = body.contentLength();
        long total = 0;
        try {
            is = body.byteStream();
            file = new File(path, fileName);
            if (!file.exists()) {
                file.createNewFile();
            } else {
                if(file.length() == contentLength){
                    progressListener.onResponseProgress(contentLength,contentLength,100,true,file.toString());
                    return file;
                }else{
                    file.delete();
                    file = new File(path, fileName);
                    file.createNewFile();
                }
            }
            fos = new FileOutputStream(file);
            int lastPercent = 0;
            while ((len = is.read(buf)) != -1) {
                total += len;
                fos.write(buf, 0, len);
                // With contentLength 10,000, the first 2,048-byte read gives 20 and the second 40.
                // When contentLength is -1 the percent is negative, so no progress is reported.
                int percent = (int) ((total * 1.0f / contentLength) * 100f);
                //百分比增加时才回调进度
                if(percent > lastPercent){
                    lastPercent = percent;
                    progressListener.onResponseProgress(total,contentLength,percent,total == contentLength,
                            file.toString()
                    );
                }
            }
            fos.flush();
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The body and its stream are closed in a separate try from the output stream, so a
            // failure closing one still lets the other close.
            try {
                body.close();
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
