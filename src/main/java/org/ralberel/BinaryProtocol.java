package org.ralberel;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The binary Protocol, big-endian: a field is its type byte and its id (2 bytes), a struct ends
 * with a 0 type byte, a list starts with its element type byte and size (4 bytes), a string is its
 * UTF-8 length (4 bytes) and bytes. Made over the stream it writes to or the one it reads from.
 */
public class BinaryProtocol extends Protocol {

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

    private static <T> T io(Io<T> io) throws SerializationException {
        try {
            return io.run();
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public void writeFieldBegin(FieldDescriptor field) throws SerializationException {
        writeByte(field.type);
        io(() -> { out.writeShort(field.id); return null; });
    }

    @Override
    public void writeFieldStop() throws SerializationException {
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
        byte[] bytes = value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        writeI32(bytes.length);
        io(() -> { out.write(bytes); return null; });
    }

    @Override
    public FieldDescriptor readFieldBegin() throws SerializationException {
        byte type = io(in::readByte);
        return new FieldDescriptor("", type, type == 0 ? (short) 0 : io(in::readShort), FieldMetadata.getDefault());
    }

    @Override
    public ListDescriptor readListBegin() throws SerializationException {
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
        byte[] bytes = new byte[readI32()];
        io(() -> { in.readFully(bytes); return null; });
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }
}
