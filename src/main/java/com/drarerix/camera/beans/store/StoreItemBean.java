/*
 * Holds one store entry's fields and passes them between screens as a Parcelable. The parcel
 * constructor and writeToParcel must list the fields in the same order and with the same types,
 * because a Parcel is read back in sequence with no field names. A field added to one but not the
 * other shifts every later value. checked and downLoaded are the only fields with setters.
 */
package com.drarerix.camera.beans.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One store entry as the server lists it: a poster category or a poster. checked and downLoaded
 * are the app's own marks, not sent by the server.
 */
public class StoreItemBean implements Parcelable {
    private int id;
    private String name;
    private String type;
    private int level;
    private String zipUrl;
    private String fileMd5;
    private long fileLength;
    private int photoCount;
    private boolean checked;
    private boolean downLoaded;

    /**
     * Leaves every field at its Java default: 0, null or false.
     */
    public StoreItemBean() {
    }

    protected StoreItemBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readString();
        level = in.readInt();
        zipUrl = in.readString();
        fileMd5 = in.readString();
        fileLength = in.readLong();
        photoCount = in.readInt();
        // Booleans travel as ints: 1 reads as true and any other value as false, matching the 1 or
        // 0 that writeToParcel writes.
        checked = in.readInt() == 1;
        downLoaded = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(level);
        dest.writeString(zipUrl);
        dest.writeString(fileMd5);
        // fileLength is a long, so it is written with writeLong; reading it back with readInt
        // would misalign every field after it.
        dest.writeLong(fileLength);
        dest.writeInt(photoCount);
        dest.writeInt(checked ? 1 : 0);
        dest.writeInt(downLoaded ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    public static final Creator<StoreItemBean> CREATOR = new Creator<StoreItemBean>() {
        @Override
        public StoreItemBean createFromParcel(Parcel in) {
            return new StoreItemBean(in);
        }

        @Override
        public StoreItemBean[] newArray(int size) {
            return new StoreItemBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public long getFileLength() {
        return fileLength;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isDownLoaded() {
        return downLoaded;
    }

    public void setDownLoaded(boolean downLoaded) {
        this.downLoaded = downLoaded;
    }
}
