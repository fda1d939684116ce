/*
 * Holds one version's name, note, download url and numeric code, and writes these to and reads
 * them from a Parcel.
 */
package com.github.lanvetix.anyversion;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 版本信息实体
 */
public class Version implements Parcelable {

    /** 版本名称 */
    public final String name;
    /** 更新说明 */
    public final String note;
    /** 下载地址 */
    public final String url;
    /** 版本号，用于比较新旧 */
    public final int code;

    public Version(String name, String note, String url, int code) {
        this.name = name;
        this.note = note;
        this.url = url;
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in createFromParcel: name, note and url as strings,
        // then code as an int. A different order would load values into the wrong fields.
        dest.writeString(name);
        dest.writeString(note);
        dest.writeString(url);
        dest.writeInt(code);
    }

    public static final Creator<Version> CREATOR = new Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the three readString calls fill name,
            // note and url in the order they were written.
            return new Version(source.readString(), source.readString(), source.readString(), source.readInt());
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };

    @Override
    public String toString() {
        return "Version{name=" + name + ", code=" + code + ", url=" + url + "}";
    }
}
