/*
 * Downloads a URL's body into a byte array over a plain GET. getImage opens the connection and
 * passes its stream to readStream, which copies the stream into memory.
 */
package com.obnovan.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileInPutstemUtil {
    /**
     * 通过网络地址获取图片字节数组
     * @param path 图片地址
     * @return 字节数组
     * @throws Exception
     */
    public static byte[] getImage(String path)throws Exception{
        URL url = new URL(path);
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        // Only connecting is limited to 5000 ms; no read timeout is set, so a stalled transfer can
        // block the calling thread.
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        InputStream inputStream = connection.getInputStream();
        // Only status 200 returns bytes, and any other status that reaches this check returns
        // null.
        if(connection.getResponseCode()==200){
            return readStream(inputStream);
        }

        return null;
    }

    /**
     * 根据输入流获取字节数组
     * @param inputStream 输入流
     * @return 字节数组
     * @throws Exception
     */
    public static byte[] readStream(InputStream inputStream)throws Exception{
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // The stream is read in 1024-byte chunks until read returns -1, so the whole body is held
        // in memory at once.
        while((len=inputStream.read(buffer))!=-1){
            byteArrayOutputStream.write(buffer, 0, len);
        }
        byteArrayOutputStream.close();
        // This closes the stream the caller passed in.
        inputStream.close();
        return byteArrayOutputStream.toByteArray();
    }
}
