package org.ralberel;

/** Writes and reads the parts of a struct; begin and end calls do nothing unless a protocol needs them. */
public abstract class Protocol {

    public void writeStructBegin(StructDescriptor struct) throws SerializationException {
    }

    public void writeStructEnd() throws SerializationException {
    }

    public abstract void writeFieldBegin(FieldDescriptor field) throws SerializationException;

    public void writeFieldEnd() throws SerializationException {
    }

    public abstract void writeFieldStop() throws SerializationException;

    public abstract void writeListBegin(ListDescriptor list) throws SerializationException;

    public void writeListEnd() throws SerializationException {
    }

    public abstract void writeI32(int value) throws SerializationException;

    public abstract void writeI64(long value) throws SerializationException;

    public abstract void writeString(String value) throws SerializationException;

    public void readStructBegin() throws SerializationException {
    }

    public void readStructEnd() throws SerializationException {
    }

    /** Returns the next field's type and id; its type is 0 at the end of the struct. */
    public abstract FieldDescriptor readFieldBegin() throws SerializationException;

    public void readFieldEnd() throws SerializationException {
    }

    public abstract ListDescriptor readListBegin() throws SerializationException;

    public void readListEnd() throws SerializationException {
    }

    public abstract int readI32() throws SerializationException;

    public abstract long readI64() throws SerializationException;

    public abstract String readString() throws SerializationException;
}
