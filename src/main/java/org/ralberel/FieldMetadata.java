package org.ralberel;

/** What a field declares beyond its name, type and id; every field has the default. */
public class FieldMetadata {

    public static FieldMetadata getDefault() {
        return new FieldMetadata();
    }
}
