/*
 * Turns a Serializable into a printable string and back. Java serialization produces bytes,
 * ISO-8859-1 maps each byte 0–255 to exactly one char so nothing is lost, and URL encoding in
 * UTF-8 makes the result text-safe. deserialize undoes these steps in reverse order, so the
 * charsets on both sides must stay the same.
 */
package com.honeywell.greenhouse.common.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 对象序列化工具
 *
 */
public final class SerializeUtils {

    public static String serialize(Serializable object) throws IOException {
        String serStr;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
        objectOutputStream.writeObject(object);
        serStr = byteArrayOutputStream.toString("ISO-8859-1");
        serStr = URLEncoder.encode(serStr, "UTF-8");
        objectOutputStream.close();
        byteArrayOutputStream.close();

        return serStr;
    }

    public static Serializable deserialize(String str) throws IOException, ClassNotFoundException {
        String redStr = URLDecoder.decode(str, "UTF-8");
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr.getBytes("ISO-8859-1"));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        Object object = objectInputStream.readObject();
        objectInputStream.close();
        byteArrayInputStream.close();

        // ClassNotFoundException is thrown from readObject when the class of the stored object
        // cannot be loaded.
        return (Serializable) object;
    }

}
