package org.ralberel;

/** A struct field: JSON name, wire type (0 stop, 8 i32, 10 i64, 11 string, 12 struct, 15 list) and id. */
public class FieldDescriptor {

    public final String name;
    public final byte type;
    public final short id;

    public FieldDescriptor(String name, byte type, short id, FieldMetadata metadata) {
        this.name = name;
        this.type = type;
        this.id = id;
    }

    public String getName() {
        return name;
    }
}
