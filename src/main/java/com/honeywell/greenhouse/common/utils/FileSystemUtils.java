/*
 * Null-tolerant helpers over java.io.File. They turn a path into a File, check existence, create a
 * file together with its parent folders, delete a folder tree, and hash a file's contents with MD5
 * into uppercase hex. The String overloads go through toFile, so a null or blank path becomes a
 * null File, which each helper treats as absent or as a failure. Failures come back as false or
 * null, and IOExceptions are logged instead of thrown.
 */
package com.honeywell.greenhouse.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 文件处理实用类。
 * <p>
 * 如果没有特别指出，下面的方法默认路径表示文件或文件夹的绝对路径。
 * </p>
 */
public final class FileSystemUtils {
    private static final String lineSeparator;
    /**
     * Indexed by a 4-bit value to give its uppercase hex digit.
     */
    private static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F' };

    static {
        lineSeparator = System.getProperty("line.separator");
    }

    public static File toFile(String path) {
        // The path counts as blank until a non-whitespace character is found. null, "" and "  "
        // give null, while " a" gives a File whose name keeps the leading space.
        boolean isSpace = true;
        if (path != null) {
            for (int i = 0, len = path.length(); i < len; ++i) {
                //noinspection MagicCharacter
                if (!Character.isWhitespace(path.charAt(i))) {
                    isSpace = false;
                    break;
                }
            }
        }
        return isSpace ? null : new File(path);
    }

    /**
     * 文件或文件夹是否存在？
     */
    public static boolean fileExists(String path) {
        return fileExists(toFile(path));
    }

    /**
     * 文件或文件夹是否存在？
     */
    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * 如果指定的文件不存在，新建一个。
     *
     * @param file 指定文件
     * @return 指定文件是否存在？
     */
    public static boolean createFileIfAbsent(File file) {
        boolean isFileCreated = false;
        if (file != null) {
            if (file.exists()) {
                // An existing directory at the path gives false.
                isFileCreated = file.isFile();
            } else {
                File parent = file.getParentFile();
                // A path with no parent, such as a bare relative name, gives false. So does a
                // parent that exists but is a regular file. Otherwise any missing folders are
                // created.
                boolean parentFolderExists = parent != null &&
                        (parent.exists() ? parent.isDirectory() : parent.mkdirs());
                if (parentFolderExists) {
                    try {
                        // Gives false if the file appeared after the exists check, because
                        // createNewFile does not replace an existing file.
                        isFileCreated = file.createNewFile();
                    } catch (IOException e) {
                        com.orhanobut.logger.Logger.d(e);
                        e.printStackTrace();
                    }
                }
            }
        }
        return isFileCreated;
    }

    /**
     * 删除指定的文件夹，包括子文件。
     * <p>递归删除内部文件；指定路径是普通文件时返回{@code false}。</p>
     *
     * @param path 指定文件夹的绝对路径
     * @return 删除是否成功？
     */
    public static boolean deleteRecursively(String path) {
        return deleteRecursively(toFile(path));
    }

    /**
     * 删除指定的文件夹，包括子文件。
     * <p>递归删除内部文件；指定文件是普通文件时返回{@code false}。</p>
     *
     * @param file 指定文件夹
     * @return 删除是否成功？
     */
    private static boolean deleteRecursively(File file) {
        // A path that exists but is not a directory, such as a regular file, leaves this false.
        boolean isSuccess = false;
        if (file != null) {
            // A missing path counts as deleted.
            if (!file.exists()) {
                isSuccess = true;
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                // 文件夹为空，删除指定的文件夹。
                if (files == null || files.length == 0) {
                    // listFiles gives null when the folder cannot be read. The delete is still
                    // attempted, and it fails if the folder is not empty.
                    isSuccess = file.delete();
                } else {
                    boolean isDeleted = true;
                    // Files are deleted directly and subfolders by recursion. The loop stops at
                    // the first child that cannot be deleted, leaving the remaining children and
                    // the folder in place.
                    for (File subFile : files) {
                        if (subFile.isFile()) {
                            isDeleted = subFile != null && (!subFile.exists() || (subFile.isFile() && subFile.delete()));
                        } else if (subFile.isDirectory()) {
                            isDeleted = deleteRecursively(subFile);
                        }
                        if (!isDeleted) {
                            break;
                        }
                    }
                    if (isDeleted) {
                        // The folder itself is deleted last, and only after every child is gone.
                        isSuccess = file.delete();
                    }
                }
            }
        }
        return isSuccess;
    }


    /**
     * 获取文件MD5哈希值的十六进制表示。
     *
     * @param file 指定文件
     * @return 十六进制哈希字符串
     */
    public static String md5Hex(final File file) {
        String result = null;
        byte[] bytes = md5Digest(file);
        // A null or empty digest leaves the result null.
        if (bytes != null && bytes.length > 0) {
            final int length = bytes.length;
            // Two hex characters per byte, so a 16-byte MD5 digest gives 32 characters.
            final char[] strBuffer = new char[length << 1];

            for (int i = 0, k = 0; i < length; ++i) {
                // The mask drops the byte's sign extension. The byte 0xA7 is -89; after the shift
                // it is 0x0FFFFFFA, and the mask gives 10, which prints "A". Its low nibble prints
                // "7", giving "A7".
                strBuffer[k++] = hexDigits[(bytes[i] >>> 4) & 0xF];
                strBuffer[k++] = hexDigits[bytes[i] & 0xF];
            }

            result = new String(strBuffer);
        }
        return result;
    }

    /**
     * 计算指定文件的MD5摘要。
     */
    private static byte[] md5Digest(final File file) {
        byte[] result = null;
        if (file != null) {
            DigestInputStream digestInputStream = null;

            try {
                // DigestInputStream feeds every byte it reads into the digest, so reading the file
                // to the end is enough to hash it.
                digestInputStream = new DigestInputStream(new FileInputStream(file), MessageDigest.getInstance("MD5"));
                final int BLOCK_COUNT = 64;
                // 64 blocks of 4096 bytes make a 256 KiB buffer.
                final int byteCount = 4096 * BLOCK_COUNT;

                // 指定每次读取的字节数，读取指定大小的字节。
                byte[] buffer = new byte[byteCount];
                // read returns -1 at the end of the file, which ends the loop. The body is empty
                // because the reads themselves update the digest.
                while (digestInputStream.read(buffer) > 0) {
                    // 计算指定文件的摘要信息。
                }
                // digest() completes the hash and resets the MessageDigest.
                result = digestInputStream.getMessageDigest().digest();
            } catch (NoSuchAlgorithmException | IOException e) {
                com.orhanobut.logger.Logger.d(e);
                e.printStackTrace();
            } finally {
                // Runs on both success and failure. If the stream was never opened it is null, and
                // closeQuietly skips it.
                CloseUtils.closeQuietly(digestInputStream);
            }
        }
        return result;
    }
}
