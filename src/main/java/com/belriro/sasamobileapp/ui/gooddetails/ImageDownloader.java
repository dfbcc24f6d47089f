/*
 * Fetches images over HTTP GET with a 10-second connect timeout and returns either their bytes or
 * an open stream; it can also write a Bitmap to disk as a JPEG. downloadBytes drains the response
 * through readAllBytes, which closes the stream it is given. openStream returns the stream still
 * open for the caller. Both fetch methods return null for a response other than 200 instead of
 * throwing.
 */
package com.belriro.sasamobileapp.ui.gooddetails;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片下载
 */
public class ImageDownloader {


    /**
     * 下载图片并转换成字节数组
     */
    public static byte[] downloadBytes(String imageUrl) throws Exception {
        URL url = new URL(imageUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000); //设置连接超时为10秒
        connection.setRequestMethod("GET"); //设置请求类型为Get类型
        InputStream inputStream = connection.getInputStream(); //获取输入流

        try {
            if (connection.getResponseCode() == 200) {
                byte[] data = readAllBytes(inputStream); //获取byte[]数据
                return data;
            } else {
                return null;
            }
        } finally {
            // The finally block runs on both success and failure. On the success path readAllBytes
            // has already closed the stream, and closing a stream a second time has no effect.
            inputStream.close();
            connection.disconnect();
        }
    }

    /**
     * 打开网络输入流
     */
    public static InputStream openStream(String imageUrl) throws Exception {
        URL url = new URL(imageUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(10000); //设置连接超时为10秒
        connection.setRequestMethod("GET"); //设置请求类型为Get类型

        // getResponseCode sends the request and waits for the status. Only a 200 hands the stream
        // back; any other code disconnects and returns null.
        if (connection.getResponseCode() == 200) { //如果成功才返回流
            InputStream inputStream = connection.getInputStream(); //获取输入流
            return inputStream;
        } else {
            connection.disconnect();
            return null;
        }
    }


    /**
     * 从流中读取字节数组
     */
    public static byte[] readAllBytes(InputStream inputStream) throws Exception {
        // Copies the stream in 8 KB chunks until read returns -1, so an empty stream gives a
        // zero-length array. The caller's stream is closed before returning and cannot be read
        // again.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        baos.close();
        inputStream.close();
        return baos.toByteArray();
    }


    public static void saveBitmap(Bitmap bitmap, String path, String imageName) throws IOException {
        // mkdir creates only the last directory level, so the parent of path must already exist.
        // imageName is joined by plain concatenation, so path must end with a separator, e.g.
        // "pics/" + "a.jpg". Quality 100 is the highest JPEG quality.
        File toFile = new File(path);
        if (!toFile.exists()) toFile.mkdir(); //保存路径不存在就创建

        File imageFile = new File(path + imageName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } finally {
            bos.close();
        }
    }


}
