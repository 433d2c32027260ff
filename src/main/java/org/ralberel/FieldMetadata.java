package org.ralberel;

/** What a field declares beyond its name, type and id; every field has the default. */
public class FieldMetadata {

    private static final FieldMetadata DEFAULT = new FieldMetadata();

    public static FieldMetadata getDefault() {
        return DEFAULT;
    }
}
