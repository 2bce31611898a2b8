/*
 * Writes a stream, a byte array or text to a file, replacing earlier content, and reads a text
 * file back as one string. Each public method turns a path into a File through
 * FileSystemUtils.toFile and passes it to a private worker. The worker first makes sure the file
 * exists with FileSystemUtils.createFileIfAbsent. I/O errors are logged and reported as false or
 * null, and each opened stream is closed with CloseUtils.closeQuietly in a finally block.
 */
package com.honeywell.greenhouse.common.utils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * 文件操作实用类。
 * <p>
 * 如果没有特别指出，以下方法默认路径表示文件或文件夹的绝对路径。
 * </p>
 */
public final class FileIoUtils {

    /**
     * Read once when the class loads. readTextFromFile joins lines with it, so text read back uses
     * the platform line ending whatever the file held.
     */
    private static final String lineSeparator;

    static {
        lineSeparator = System.getProperty("line.separator");
    }

    /**
     * 文件的信息量足够大，大到无法在内存中保存时，应该使用该方法。
     *
     * @param path        文件路径
     * @param inputStream 输入流
     * @return {@code true}: 成功<br>{@code false}: 失败
     */
    public static boolean writeStreamToPath(String path, InputStream inputStream) {
        return writeStreamToFile(FileSystemUtils.toFile(path), inputStream);
    }

    /**
     * Copies in 1024-byte chunks until read returns -1. The caller's input stream is closed here
     * on success or failure, so it can't be reused afterwards.
     */
    private static boolean writeStreamToFile(File file, InputStream inputStream) {
        if (!FileSystemUtils.createFileIfAbsent(file) || inputStream == null) {
            return false;
        }

        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file, false));
            byte data[] = new byte[1024];
            int len;
            while ((len = inputStream.read(data, 0, 1024)) != -1) {
                out.write(data, 0, len);
            }
            return true;
        } catch (IOException e) {
            com.orhanobut.logger.Logger.d(e);
            return false;
        } finally {
            CloseUtils.closeQuietly(inputStream, out);
        }
    }

    /**
     * 将{@code bytes}转储到指定路径中的文件，填满后结束。
     * <p>如果文件已存在则覆写。</p>
     *
     * @param path    文件路径
     * @param content 要转储的字节
     * @return {@code true}：完成<br>{@code false}：中断
     */
    public static boolean writeBytesToPath(String path, byte[] content) {
        return writeBytesToFile(FileSystemUtils.toFile(path), content);
    }

    /**
     * 将{@code bytes}转储到指定文件，填满后结束。
     * <p>如果文件已存在则覆写。</p>
     *
     * @param file  目标文件
     * @param bytes 要转储的字节
     * @return {@code true}：完成<br>{@code false}：中断
     */
    public static boolean writeBytesToFile(File file, byte[] bytes) {
        return writeBytes(file, bytes);
    }

    /**
     * 将{@code bytes}转储到指定文件，填满后结束。
     * <p>如果文件已存在则覆写。</p>
     *
     * @param file   目标文件
     * @param bytes  要转储的字节
     * @return {@code true}：完成<br>{@code false}：中断
     */
    private static boolean writeBytes(File file, byte[] bytes) {
        // A null array fails, but an empty one truncates the file to zero bytes and counts as
        // success.
        if (bytes == null || !FileSystemUtils.createFileIfAbsent(file)) {
            return false;
        }

        BufferedOutputStream bos = null;
        try {
            // Opening with append set to false truncates an existing file before the write.
            bos = new BufferedOutputStream(new FileOutputStream(file, false));
            bos.write(bytes);
            bos.flush();
            return true;
        } catch (IOException e) {
            com.orhanobut.logger.Logger.d(e);
            return false;
        } finally {
            CloseUtils.closeQuietly(bos);
        }
    }

    /**
     * 将{@code content}转储到指定路径中的文件，填满后结束。
     * <p>如果文件已存在则覆写。</p>
     *
     * @param path    文件路径
     * @param content 要保存的文本
     * @return {@code true}：完成<br>{@code false}：中断
     */
    public static boolean writeTextToPath(String path, String content) {
        return writeTextToFile(FileSystemUtils.toFile(path), content);
    }

    private static boolean writeTextToFile(File file, String content) {
        if (file == null || content == null || !FileSystemUtils.createFileIfAbsent(file)) {
            return false;
        }

        BufferedWriter writer = null;
        try {
            // FileWriter encodes with the platform default charset, the same default that
            // readTextFromFile decodes with.
            writer = new BufferedWriter(new FileWriter(file, false));
            writer.write(content);
            return true;
        } catch (IOException e) {
            com.orhanobut.logger.Logger.d(e);
            return false;
        } finally {
            CloseUtils.closeQuietly(writer);
        }
    }

    /**
     * 获取指定路径中文本文件的内容。
     *
     * @param path 文件路径
     * @return 文本内容字符串
     */
    public static String readTextFromPath(String path) {
        return readTextFromFile(FileSystemUtils.toFile(path));
    }

    /**
     * Returns null for a missing file or a read error, and an empty string for an empty file.
     */
    private static String readTextFromFile(File file) {
        if (!FileSystemUtils.fileExists(file)) {
            return null;
        }

        BufferedReader reader = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            // readLine strips each "\n" or "\r\n" terminator, and the loop appends the platform
            // separator in its place.
            for (String line = reader.readLine(); line != null; ) {
                stringBuilder.append(line).append(lineSeparator);
                line = reader.readLine();
            }
            // 删除最后一个分隔符。
            if (stringBuilder.length() >= lineSeparator.length()) {
                stringBuilder.delete(stringBuilder.length() - lineSeparator.length(), stringBuilder.length());
            }
            return stringBuilder.toString();
        } catch (IOException e) {
            com.orhanobut.logger.Logger.d(e);
            return null;
        } finally {
            CloseUtils.closeQuietly(reader);
        }
    }
}
