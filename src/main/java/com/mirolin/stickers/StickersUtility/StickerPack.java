/*
 * A sticker pack record that travels between screens as a Parcelable and is stored on disk as JSON
 * by Gson. Gson sets even the final fields by reflection, using the field names as keys. The
 * public constructor leaves stickers null until setStickers is called. The Parcel constructor and
 * writeToParcel move the eight strings and then the sticker list in one fixed order.
 */
package com.mirolin.stickers.StickersUtility;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A sticker pack as WhatsApp's sticker provider contract describes it. The field names are the
 * keys of contents.json, which Gson writes from this class and MyStickerFragment reads back.
 */
public class StickerPack implements Parcelable {
    public final String identifier;
    public final String name;
    public final String publisher;
    /**
     * The only string field that is not final, so it can be reassigned after the pack is built.
     */
    public String trayImageFile;
    public final String publisherEmail;
    public final String publisherWebsite;
    public final String privacyPolicyWebsite;
    public final String licenseAgreementWebsite;
    /**
     * Null after the public constructor and until setStickers; readers such as the provider check
     * for null.
     */
    private List<Sticker> stickers;

    public StickerPack(String identifier, String name, String publisher, String trayImageFile, String publisherEmail, String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
    }

    /**
     * Reads the fields in the order writeToParcel writes them. createTypedArrayList gives null
     * when a null list was written, so a null sticker list stays null.
     */
    private StickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        publisherEmail = in.readString();
        publisherWebsite = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        stickers = in.createTypedArrayList(Sticker.CREATOR);
    }

    /**
     * Used by Parcel readers, including readTypedList and createTypedArrayList, to rebuild packs.
     */
    public static final Creator<StickerPack> CREATOR = new Creator<StickerPack>() {
        @Override
        public StickerPack createFromParcel(Parcel in) {
            return new StickerPack(in);
        }

        @Override
        public StickerPack[] newArray(int size) {
            return new StickerPack[size];
        }
    };

    public void setStickers(List<Sticker> stickers) {
        // Keeps the caller's list itself, so later changes to that list show up in the pack.
        this.stickers = stickers;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeString(publisherEmail);
        dest.writeString(publisherWebsite);
        dest.writeString(privacyPolicyWebsite);
        dest.writeString(licenseAgreementWebsite);
        // Each sticker is written through its own writeToParcel, which must match Sticker.CREATOR.
        dest.writeTypedList(stickers);
    }
}
