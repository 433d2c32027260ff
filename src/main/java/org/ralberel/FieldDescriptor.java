package org.ralberel;

/**
 * A struct field: its JSON name, its wire type (0 ends a struct, 8 i32, 10 i64, 11 string,
 * 12 struct, 15 list) and its id.
 */
public class FieldDescriptor {

    public final String name;
    public final byte type;
    public final short id;
    public final FieldMetadata metadata;

    public FieldDescriptor(String name, byte type, short id, FieldMetadata metadata) {
        this.name = name;
        this.type = type;
        this.id = id;
        this.metadata = metadata;
    }

    public String getName() {
        return name;
    }
}
