/*
 * Collects one album's photo paths and carries the album between screens as a Parcelable. addPath
 * fills the path list and makes the first path added the cover. The parcel constructor reads name,
 * cover and paths back in the same order that writeToParcel writes them.
 */
package com.drarerix.camera.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One album (MediaStore bucket) of the device: its name, its cover photo and the paths of its photos.
 */
public class PhoneAlbumItem implements Parcelable {
    private String name;
    private String cover;
    /**
     * Starts as an empty list rather than null so addPath works on a new item; the parcel
     * constructor replaces it with the list read back.
     */
    private ArrayList<String> paths = new ArrayList<String>();

    public PhoneAlbumItem() {
    }

    public PhoneAlbumItem(String name) {
        this.name = name;
    }

    protected PhoneAlbumItem(Parcel in) {
        name = in.readString();
        cover = in.readString();
        paths = in.createStringArrayList();
    }

    public static final Creator<PhoneAlbumItem> CREATOR = new Creator<PhoneAlbumItem>() {
        @Override
        public PhoneAlbumItem createFromParcel(Parcel in) {
            return new PhoneAlbumItem(in);
        }

        @Override
        public PhoneAlbumItem[] newArray(int size) {
            return new PhoneAlbumItem[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    /**
     * The first photo added becomes the cover.
     */
    public void addPath(String path) {
        // Only the first call sets the cover. For example, adding a.jpg and then b.jpg leaves the
        // cover as a.jpg and the paths as [a.jpg, b.jpg].
        if (cover == null) {
            cover = path;
        }
        paths.add(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeStringList(paths);
    }
}
