/*
 * Turns an object into bytes with Java object serialization and back, each as one static call.
 * Nothing is thrown: a null input, an IOException, an unknown class or a wrong type each give
 * null, so callers must check for it.
 */
package org.ralberel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Java serialization to and from bytes; null stands for nothing or for what cannot be read.
 */
public class Serializer {

    public static byte[] serialize(Object value) {
        if (value == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    public static <T> T deserialize(byte[] data, Class<T> type) {
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            // type.cast throws ClassCastException when the stored object is not a T, and the catch
            // below turns that into null.
            return type.cast(in.readObject());
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }
}
