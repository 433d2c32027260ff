/*
 * Consumes one value of a given type code from a Protocol without keeping it, recursing through
 * structs and lists so the stream ends up positioned after the whole value.
 */
package org.ralberel;

import java.io.IOException;

/** Reads past a value that a struct does not take. */
public class ProtocolUtil {

    /**
     * Codes 8, 10 and 11 are read as I32, I64 and string; 12 is a struct and 15 a list; any other
     * code throws.
     */
    public static void skip(Protocol protocol, byte type) throws SerializationException {
        switch (type) {
            case 8:
                protocol.readI32();
                break;
            case 10:
                protocol.readI64();
                break;
            case 11:
                protocol.readString();
                break;
            case 12:
                protocol.readStructBegin();
                // Fields are skipped one by one until readFieldBegin reports type 0, which marks
                // the end of the struct; nested structs recurse the same way.
                for (FieldDescriptor field = protocol.readFieldBegin(); field.type != 0; field = protocol.readFieldBegin()) {
                    skip(protocol, field.type);
                    protocol.readFieldEnd();
                }
                protocol.readStructEnd();
                break;
            case 15:
                ListDescriptor list = protocol.readListBegin();
                // Each element is skipped by its element type, so a list of 3 strings costs three
                // readString calls before readListEnd; a size of 0 reads nothing between begin and
                // end.
                for (int i = 0; i < list.size; i++) {
                    skip(protocol, list.elemType);
                }
                protocol.readListEnd();
                break;
            // The IOException is wrapped so callers see only SerializationException.
            default:
                throw new SerializationException(new IOException("no values of type " + type));
        }
    }
}
