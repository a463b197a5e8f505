package com.ralvatro.gerp.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file over HTTP on the caller's thread, so it must be called off the UI thread.
 */
public class FileDownloader {
    private static final int BUFFER_SIZE = 1024 * 1024;

    /**
     * GETs fileUrl into file. A failure is printed and leaves whatever was written so far.
     */
    public static void downloadFile(String fileUrl, File file) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(fileUrl).openConnection();
            urlConnection.connect();
            try (InputStream inputStream = urlConnection.getInputStream();
                 OutputStream outputStream = new FileOutputStream(file)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int bufferLength;
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, bufferLength);
                }
            } finally {
                urlConnection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
