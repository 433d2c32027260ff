/*
 * Writes and reads values as fixed-width big-endian binary through java.io data streams, and turns
 * every IOException into a SerializationException. An instance made from an OutputStream only
 * writes and one made from an InputStream only reads, because each constructor sets just one
 * stream. A struct is a series of field headers, each followed by its value, and ends with a lone
 * stop byte.
 */
package org.ralberel;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** The big-endian binary Protocol: field = type byte + short id, list = type byte + int size, string = int length + UTF-8. */
public class BinaryProtocol extends Protocol {

    /**
     * Lets a lambda throw IOException, which a plain Supplier cannot do, so every stream call can
     * go through io().
     */
    private interface Io<T> {
        T run() throws IOException;
    }

    private DataOutputStream out;
    private DataInputStream in;

    public BinaryProtocol(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    public BinaryProtocol(InputStream in) {
        this.in = new DataInputStream(in);
    }

    /**
     * Runs one stream call and rethrows its IOException wrapped, so callers handle only
     * SerializationException.
     */
    private static <T> T io(Io<T> io) throws SerializationException {
        try {
            return io.run();
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public void writeFieldBegin(FieldDescriptor field) throws SerializationException {
        // For example, type 8 with id 1 writes the three bytes 08 00 01.
        writeByte(field.type);
        io(() -> { out.writeShort(field.id); return null; });
    }

    @Override
    public void writeFieldStop() throws SerializationException {
        // Writes a single 0 byte with no id, which readFieldBegin recognises as the end of a
        // struct.
        writeByte(0);
    }

    @Override
    public void writeListBegin(ListDescriptor list) throws SerializationException {
        writeByte(list.elemType);
        writeI32(list.size);
    }

    private void writeByte(int value) throws SerializationException {
        io(() -> { out.writeByte(value); return null; });
    }

    @Override
    public void writeI32(int value) throws SerializationException {
        io(() -> { out.writeInt(value); return null; });
    }

    @Override
    public void writeI64(long value) throws SerializationException {
        io(() -> { out.writeLong(value); return null; });
    }

    @Override
    public void writeString(String value) throws SerializationException {
        // The length written is the byte count, not the char count: "hé" gives 3 bytes, so the
        // output is 00 00 00 03 followed by those 3 bytes.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeI32(bytes.length);
        io(() -> { out.write(bytes); return null; });
    }

    @Override
    public FieldDescriptor readFieldBegin() throws SerializationException {
        byte type = io(in::readByte);
        // Only a type other than 0 is followed by an id on the wire, so the id is read only then.
        // The name is always "" because names are not written.
        return new FieldDescriptor("", type, type == 0 ? (short) 0 : io(in::readShort), FieldMetadata.getDefault());
    }

    @Override
    public ListDescriptor readListBegin() throws SerializationException {
        // Reads the element type byte before the size, the same order writeListBegin uses.
        return new ListDescriptor(io(in::readByte), readI32());
    }

    @Override
    public int readI32() throws SerializationException {
        return io(in::readInt);
    }

    @Override
    public long readI64() throws SerializationException {
        return io(in::readLong);
    }

    @Override
    public String readString() throws SerializationException {
        // readFully blocks until the whole declared length has arrived, or throws at the end of
        // the stream.
        byte[] bytes = new byte[readI32()];
        io(() -> { in.readFully(bytes); return null; });
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
