/*
 * Holds a catalog reply of an int code, two strings, one nested CatalogEntry as info and a Vector
 * of CatalogEntry items, and converts it to and from JSON and a field-tagged Protocol stream. Each
 * conversion hands the nested values to CatalogEntry's matching method, so info becomes a nested
 * object or struct and items a JSON array or a list of structs. Only code keeps a presence flag;
 * the other fields count as present when non-null, and equality follows the same rule. The
 * descriptor ids are 1, 2, 10, 20 and 30, and readFrom's switch must use the same ids.
 */
package org.ralberel;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class CatalogResponse implements SerializableStruct {
    private static final StructDescriptor structDescriptor = new StructDescriptor("");
    /**
     * Each type code matches what readFrom does for that id: 8 with readI32, 11 with readString,
     * 12 with a nested readFrom, 15 with readListBegin.
     */
    public static final FieldDescriptor codeField = new FieldDescriptor("5EA8E73E9612F0C1EF782055A0FAA403", (byte) 8, (short) 1, FieldMetadata.getDefault());
    public static final FieldDescriptor nameField = new FieldDescriptor("766E6F6C052565C51E3DE3D0F0437764", (byte) 11, (short) 2, FieldMetadata.getDefault());
    public static final FieldDescriptor titleField = new FieldDescriptor("C080625547E51892B283CFC6232C844F", (byte) 11, (short) 10, FieldMetadata.getDefault());
    public static final FieldDescriptor infoField = new FieldDescriptor("BD41635F4B6A91F4B21EC10604F214F2", (byte) 12, (short) 20, FieldMetadata.getDefault());
    public static final FieldDescriptor itemsField = new FieldDescriptor("4277861594FC0C756B1770109C051ECF", (byte) 15, (short) 30, FieldMetadata.getDefault());
    private String title;
    private CatalogEntry info;
    private int code;
    private String name;
    private Vector items;
    /**
     * Only entry 0 exists, recording that code was set by a setCodePresent call or a read;
     * isEqualTo and the writers never look at it.
     */
    private boolean[] presentFlags = new boolean[1];

    public Vector getItems() {
        return items;
    }

    public CatalogEntry getInfo() {
        return info;
    }

    /**
     * Reads each key only when present and leaves absent ones unchanged. If the info or items key
     * holds something other than an object or an array, optJSONObject or optJSONArray returns null
     * and the next call throws, which surfaces as a SerializationException, as does a failure
     * inside any nested entry.
     */
    @Override
    public void fromJson(JSONObject json) throws SerializationException {
        validate();
        try {
            if (json.has(codeField.getName())) {
                code = json.optInt(codeField.getName());
                setCodePresent(true);
            }
            if (json.has(nameField.getName())) {
                name = json.optString(nameField.getName());
            }
            if (json.has(titleField.getName())) {
                title = json.optString(titleField.getName());
            }
            if (json.has(infoField.getName())) {
                // A fresh CatalogEntry is built on each read, so nothing from an earlier info
                // carries over.
                info = new CatalogEntry();
                info.fromJson(json.optJSONObject(infoField.getName()));
            }
            if (json.has(itemsField.getName())) {
                JSONArray itemsJson = json.optJSONArray(itemsField.getName());
                // A present array replaces items with a new Vector sized to it, so an empty array
                // gives an empty Vector rather than null and hasItems then reports true.
                items = new Vector(itemsJson.length());
                for (int i = 0; i < itemsJson.length(); i++) {
                    CatalogEntry item = new CatalogEntry();
                    item.fromJson(itemsJson.optJSONObject(i));
                    items.addElement(item);
                }
            }
        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }

    /**
     * Follows the same loop as CatalogEntry.readFrom: fields arrive until type 0, unknown or
     * mistyped ones are skipped, and absent ones keep prior values. The nested info and each list
     * element are read by a fresh CatalogEntry, whose readFrom consumes its whole struct up to its
     * own type 0 field before control returns here.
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
                    if (field.type == 8) {
                        code = protocol.readI32();
                        setCodePresent(true);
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
                case 10:
                    if (field.type == 11) {
                        title = protocol.readString();
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 20:
                    if (field.type == 12) {
                        info = new CatalogEntry();
                        info.readFrom(protocol);
                        break;
                    }
                    ProtocolUtil.skip(protocol, field.type);
                    break;
                case 30:
                    if (field.type == 15) {
                        ListDescriptor list = protocol.readListBegin();
                        // The header's size is used as the element count and capacity. Its element
                        // type is not checked, and each element is read as a CatalogEntry struct.
                        items = new Vector(list.size);
                        for (int i = 0; i < list.size; i++) {
                            CatalogEntry item = new CatalogEntry();
                            item.readFrom(protocol);
                            items.addElement(item);
                        }
                        protocol.readListEnd();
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

    public void setCodePresent(boolean present) {
        presentFlags[0] = present;
    }

    public boolean hasName() {
        return name != null;
    }

    /**
     * code is compared by value whatever its flag; each other field must be absent on both sides,
     * or present on both and equal, with info compared through CatalogEntry.isEqualTo.
     */
    public boolean isEqualTo(CatalogResponse catalogResponse) {
        boolean equal = false;
        if (catalogResponse != null && code == catalogResponse.code) {
            boolean hasName = hasName();
            boolean hasName2 = catalogResponse.hasName();
            // True when exactly one side has a name or both names differ; for example "a" against
            // null gives hasName true and hasName2 false, so the method returns false.
            if ((hasName || hasName2) && (!hasName || !hasName2 || !name.equals(catalogResponse.name))) {
                return false;
            }
            boolean hasTitle = hasTitle();
            boolean hasTitle2 = catalogResponse.hasTitle();
            if ((hasTitle || hasTitle2) && (!hasTitle || !hasTitle2 || !title.equals(catalogResponse.title))) {
                return false;
            }
            boolean hasInfo = hasInfo();
            boolean hasInfo2 = catalogResponse.hasInfo();
            if ((hasInfo || hasInfo2) && (!hasInfo || !hasInfo2 || !info.isEqualTo(catalogResponse.info))) {
                return false;
            }
            boolean hasItems = hasItems();
            boolean hasItems2 = catalogResponse.hasItems();
            // Both sides lacking items is the only path that leaves equal true. When both have items,
            // Vector.equals compares the elements pairwise with their own equals.
            if (!hasItems && !hasItems2) {
                equal = true;
            } else if (hasItems && hasItems2 && items.equals(catalogResponse.items)) {
                return true;
            }
        }
        return equal;
    }

    public String getTitle() {
        return title;
    }

    /**
     * code is always written, as 0 when never set, while info and items appear only when non-null,
     * each entry filled by its own toJson into a fresh object. Every element of items must be a
     * CatalogEntry, or the cast throws ClassCastException, which is wrapped in
     * SerializationException like any other failure here.
     */
    @Override
    public void toJson(JSONObject json) throws SerializationException {
        validate();
        try {
            json.put(codeField.getName(), code);
            if (name != null) {
                json.put(nameField.getName(), name);
            }
            if (title != null) {
                json.put(titleField.getName(), title);
            }
            if (info != null) {
                JSONObject infoJson = new JSONObject();
                info.toJson(infoJson);
                json.put(infoField.getName(), infoJson);
            }
            if (items != null) {
                JSONArray itemsJson = new JSONArray();
                Enumeration elements = items.elements();
                while (elements.hasMoreElements()) {
                    CatalogEntry item = (CatalogEntry) elements.nextElement();
                    JSONObject itemJson = new JSONObject();
                    item.toJson(itemJson);
                    itemsJson.put(itemJson);
                }
                json.put(itemsField.getName(), itemsJson);
            }
        } catch (Exception e) {
            throw new SerializationException(e);
        }
    }

    /**
     * Writes fields in ascending id order, with each nested entry written as a full struct of its
     * own. The list header takes its count from items.size(), and the loop writes that many
     * structs, so the Vector must not change while it runs. A non-CatalogEntry element throws
     * ClassCastException here, and it is not wrapped.
     */
    @Override
    public void writeTo(Protocol protocol) throws SerializationException {
        validate();
        protocol.writeStructBegin(structDescriptor);
        protocol.writeFieldBegin(codeField);
        protocol.writeI32(code);
        protocol.writeFieldEnd();
        if (name != null) {
            protocol.writeFieldBegin(nameField);
            protocol.writeString(name);
            protocol.writeFieldEnd();
        }
        if (title != null) {
            protocol.writeFieldBegin(titleField);
            protocol.writeString(title);
            protocol.writeFieldEnd();
        }
        if (info != null) {
            protocol.writeFieldBegin(infoField);
            info.writeTo(protocol);
            protocol.writeFieldEnd();
        }
        if (items != null) {
            protocol.writeFieldBegin(itemsField);
            protocol.writeListBegin(new ListDescriptor((byte) 12, items.size()));
            Enumeration elements = items.elements();
            while (elements.hasMoreElements()) {
                ((CatalogEntry) elements.nextElement()).writeTo(protocol);
            }
            protocol.writeListEnd();
            protocol.writeFieldEnd();
        }
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof CatalogResponse)) {
            return false;
        }
        return isEqualTo((CatalogResponse) obj);
    }

    /**
     * The same constant for every instance keeps hashCode consistent with isEqualTo for any pair.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public boolean hasItems() {
        return items != null;
    }

    public void validate() {
    }

    public boolean hasTitle() {
        return title != null;
    }

    public boolean hasInfo() {
        return info != null;
    }
}
