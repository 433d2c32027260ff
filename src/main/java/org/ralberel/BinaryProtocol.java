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

    private DataOutputStream out;
    private DataInputStream in;

    public BinaryProtocol(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    public BinaryProtocol(InputStream in) {
        this.in = new DataInputStream(in);
    }

    @Override
    public void writeStructBegin(StructDescriptor struct) {
    }

    @Override
    public void writeStructEnd() {
    }

    @Override
    public void writeFieldBegin(FieldDescriptor field) throws SerializationException {
        try {
            out.writeByte(field.type);
            out.writeShort(field.id);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public void writeFieldEnd() {
    }

    @Override
    public void writeFieldStop() throws SerializationException {
        try {
            out.writeByte(0);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public void writeListBegin(ListDescriptor list) throws SerializationException {
        try {
            out.writeByte(list.elemType);
            out.writeInt(list.size);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public void writeListEnd() {
    }

    @Override
    public void writeI32(int value) throws SerializationException {
        try {
            out.writeInt(value);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public void writeI64(long value) throws SerializationException {
        try {
            out.writeLong(value);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public void writeString(String value) throws SerializationException {
        try {
            byte[] bytes = value.getBytes("UTF-8");
            out.writeInt(bytes.length);
            out.write(bytes);
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public void readStructBegin() {
    }

    @Override
    public void readStructEnd() {
    }

    @Override
    public FieldDescriptor readFieldBegin() throws SerializationException {
        try {
            byte type = in.readByte();
            return new FieldDescriptor("", type, type == 0 ? 0 : in.readShort(), FieldMetadata.getDefault());
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public void readFieldEnd() {
    }

    @Override
    public ListDescriptor readListBegin() throws SerializationException {
        try {
            return new ListDescriptor(in.readByte(), in.readInt());
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public void readListEnd() {
    }

    @Override
    public int readI32() throws SerializationException {
        try {
            return in.readInt();
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public long readI64() throws SerializationException {
        try {
            return in.readLong();
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }

    @Override
    public String readString() throws SerializationException {
        try {
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            throw new SerializationException(e);
        }
    }
}
