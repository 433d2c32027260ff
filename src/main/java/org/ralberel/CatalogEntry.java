/*
 * Holds one catalog record of a 64-bit timestamp, an int count and three strings, and converts it
 * to and from a JSON object and a field-tagged Protocol stream. Both paths use the same five
 * static descriptors: a descriptor's name is the JSON key, and its id and type code are what the
 * stream carries. Strings count as present when non-null, while timestamp and count also record
 * presence in presentFlags when set through a setter or a read. Both writers always emit timestamp
 * and count, even at their default 0, and emit a string only when it is non-null.
 */
package org.ralberel;

import org.json.JSONObject;

public class CatalogEntry implements SerializableStruct {
    private static final StructDescriptor structDescriptor = new StructDescriptor("");
    /**
     * Ids 1 to 5 are the cases readFrom switches on, and each type code matches the read that case
     * performs: 10 with readI64, 11 with readString, 8 with readI32. titleField, id 3, carries the
     * subtitle value.
     */
    public static final FieldDescriptor timestampField = new FieldDescriptor("92F508C6ADD6F2631F0802A59543D54D", (byte) 10, (short) 1, FieldMetadata.getDefault());
    public static final FieldDescriptor nameField = new FieldDescriptor("491CAFCF5AEA9BBCFC2961F79A08B41D", (byte) 11, (short) 2, FieldMetadata.getDefault());
    public static final FieldDescriptor titleField = new FieldDescriptor("D6B07D817F862062197D816BC79E59AC", (byte) 11, (short) 3, FieldMetadata.getDefault());
    public static final FieldDescriptor countField = new FieldDescriptor("F5D683A4EFF8A910EDE0DDCC7F952550", (byte) 8, (short) 4, FieldMetadata.getDefault());
    public static final FieldDescriptor noteField = new FieldDescriptor("8D55D9613107A3ECBAA8DF4F9D75D612", (byte) 11, (short) 5, FieldMetadata.getDefault());
    private String subtitle;
    private int count;
    private long timestamp;
    private String name;
    private String note;
    /**
     * Index 0 records that timestamp was set and index 1 that count was set; the strings have no
     * flag and use null instead. Neither isEqualTo nor the writers consult these flags.
     */
    private boolean[] presentFlags = new boolean[2];

    public void validate() {
    }

    public int getCount() {
        return count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCount(int count) {
        this.count = count;
        markCountSet(true);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        markTimestampSet(true);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads only keys that are present, so absent keys leave current values untouched, and a
     * present timestamp or count also sets its flag. optLong and optInt fall back to 0 for values
     * that are not numeric, and any exception inside the try, such as from a null json, surfaces
     * as a SerializationException.
     */
    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        validate();
        try {
            if (json.has(timestampField.getName())) {
                timestamp = json.optLong(timestampField.getName());
                markTimestampSet(true);
            }
            if (json.has(nameField.getName())) {
                name = json.optString(nameField.getName());
            }
            if (json.has(titleField.getName())) {
                subtitle = json.optString(titleField.getName());
            }
            if (json.has(countField.getName())) {
                count = json.optInt(countField.getName());
                markCountSet(true);
            }
            if (json.has(noteField.getName())) {
                note = json.optString(noteField.getName());
            }
        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }

    /**
     * Loops over tagged fields until one of type 0 arrives. An unknown id, or a known id with an
     * unexpected type code, is skipped with ProtocolUtil.skip, leaving that value and its flag as
     * they were. Fields are not cleared first, so any missing from the stream keep earlier values.
     * readFieldEnd runs after every non-stop field, skipped or not.
     */
    @Override
    public void readFrom(Protocol protocol) throws SerializationException {
        protocol.readStructBegin();
        while (true) {
            FieldDescriptor field = protocol.readFieldBegin();
            // Field type 0 marks the end of the struct.
            if (field.type == 0) {
                protocol.readStructEnd();
                validate();
                return;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 10) {
                        timestamp = protocol.readI64();
                        markTimestampSet(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 2:
                    if (field.type == 11) {
                        name = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 3:
                    if (field.type == 11) {
                        subtitle = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 4:
                    if (field.type == 8) {
                        count = protocol.readI32();
                        markCountSet(true);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 5:
                    if (field.type == 11) {
                        note = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            protocol.readFieldEnd();
        }
    }

    public void markTimestampSet(boolean present) {
        presentFlags[0] = present;
    }

    /**
     * Compares timestamp and count by value regardless of their flags, and treats each string as
     * equal when both are null or both are non-null and equal. For example, name null against name
     * "" is unequal, while a count of 0 set by setCount equals a count never set.
     */
    public boolean isEqualTo(CatalogEntry catalogEntry) {
        boolean equal = false;
        if (catalogEntry != null && timestamp == catalogEntry.timestamp) {
            boolean hasName = hasName();
            boolean hasName2 = catalogEntry.hasName();
            if (!hasName && !hasName2 || hasName && hasName2 && name.equals(catalogEntry.name)) {
                boolean hasSubtitle = hasSubtitle();
                boolean hasSubtitle2 = catalogEntry.hasSubtitle();
                if ((!hasSubtitle && !hasSubtitle2 || hasSubtitle && hasSubtitle2 && subtitle.equals(catalogEntry.subtitle)) && count == catalogEntry.count) {
                    boolean hasNote = hasNote();
                    boolean hasNote2 = catalogEntry.hasNote();
                    if (!hasNote && !hasNote2 || hasNote && hasNote2 && note.equals(catalogEntry.note)) {
                        equal = true;
                    }
                }
            }
        }
        return equal;
    }

    public String getName() {
        return name;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * A count never set is still written, as 0, while null strings are left out; any exception
     * from put is wrapped in SerializationException.
     */
    @Override
    public void toJson(JSONObject json) throws SerializationException {
        validate();
        try {
            json.put(timestampField.getName(), timestamp);
            if (name != null) {
                json.put(nameField.getName(), name);
            }
            if (subtitle != null) {
                json.put(titleField.getName(), subtitle);
            }
            json.put(countField.getName(), count);
            if (note != null) {
                json.put(noteField.getName(), note);
            }
        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }

    /**
     * Fields go out in id order 1 to 5, with null strings omitted. writeFieldStop ends the field
     * list before writeStructEnd, and readFrom stops reading fields only at a field of type 0.
     */
    @Override
    public void writeTo(Protocol protocol) throws SerializationException {
        validate();
        protocol.writeStructBegin(structDescriptor);
        protocol.writeFieldBegin(timestampField);
        protocol.writeI64(timestamp);
        protocol.writeFieldEnd();
        if (name != null) {
            protocol.writeFieldBegin(nameField);
            protocol.writeString(name);
            protocol.writeFieldEnd();
        }
        if (subtitle != null) {
            protocol.writeFieldBegin(titleField);
            protocol.writeString(subtitle);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(countField);
        protocol.writeI32(count);
        protocol.writeFieldEnd();
        if (note != null) {
            protocol.writeFieldBegin(noteField);
            protocol.writeString(note);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public void markCountSet(boolean present) {
        presentFlags[1] = present;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof CatalogEntry)) {
            return false;
        }
        return isEqualTo((CatalogEntry) obj);
    }

    /**
     * A constant result keeps hashCode consistent with equals for every pair of entries.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public String getNote() {
        return note;
    }

    public boolean hasNote() {
        return note != null;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean hasName() {
        return name != null;
    }

    public boolean hasSubtitle() {
        return subtitle != null;
    }
}
