/*
 * Serializable description of a sticker pack: its id, display strings such as name, downloads,
 * size and ratings, premium and favorite flags, and its sticker references. Those references come
 * in two forms, a list or five separate fields. Each constructor fills only one form and leaves
 * the other null, so readers must check which one an instance carries. Counts and sizes are stored
 * as strings, exactly as supplied.
 */
package com.mirolin.stickers.models;

import java.io.Serializable;
import java.util.ArrayList;

public class StickerModel implements Serializable {
    String coverImage;

    String stickerName;
    String lastAdded;
    String downloads;
    String size;
    String ratings;
    String id;
    String sticker1;
    String sticker2;
    String sticker3;
    String sticker4;
    String sticker5;
    /**
     * Stored by reference in both the constructor and the setter, and the getter returns that same
     * list, so a caller's changes are seen by every holder of this model.
     */
    ArrayList<String>  stickersList;
    /**
     * Capitalised field names stand as they are; isPremium and setPremium read and write them.
     */
    boolean IsPremium;
    boolean IsFavorite;

    /**
     * Leaves every reference field null and both flags false until setters run.
     */
    public StickerModel() {
    }

    /**
     * Parameter order is downloads, ratings, then size, while the fields are assigned in a
     * different order; both constructors share this order. The five single sticker fields stay
     * null here.
     */
    public StickerModel(String id, String coverImage, String stickerName, String lastAdded, String downloads, String ratings, String size, ArrayList<String> stickersList, boolean isPremium, boolean isFavorite) {
        this.id = id;
        this.coverImage = coverImage;
        this.stickerName = stickerName;
        this.lastAdded = lastAdded;
        this.ratings = ratings;
        this.downloads = downloads;
        this.size = size;
        this.stickersList = stickersList;
        IsPremium = isPremium;
        IsFavorite = isFavorite;
    }

    /**
     * Fills the five individual sticker fields and leaves stickersList null, so getStickersList on
     * such an instance returns null.
     */
    public StickerModel(String id, String coverImage, String stickerName, String lastAdded, String downloads, String ratings, String size, String sticker1, String sticker2, String sticker3, String sticker4, String sticker5, boolean isPremium, boolean isFavorite) {
        this.id = id;
        this.coverImage = coverImage;
        this.stickerName = stickerName;
        this.lastAdded = lastAdded;
        this.ratings = ratings;
        this.downloads = downloads;
        this.size = size;
        this.sticker1 = sticker1;
        this.sticker2 = sticker2;
        this.sticker3 = sticker3;
        this.sticker4 = sticker4;
        this.sticker5 = sticker5;
        IsPremium = isPremium;
        IsFavorite = isFavorite;
    }

    public ArrayList<String> getStickersList() {
        return stickersList;
    }

    public void setStickersList(ArrayList<String> stickersList) {
        this.stickersList = stickersList;
    }

    public boolean isPremium() {
        return IsPremium;
    }

    public void setPremium(boolean premium) {
        IsPremium = premium;
    }

    public boolean isFavorite() {
        return IsFavorite;
    }

    public void setFavorite(boolean favorite) {
        IsFavorite = favorite;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getStickerName() {
        return stickerName;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    public String getLastAdded() {
        return lastAdded;
    }

    public void setLastAdded(String lastAdded) {
        this.lastAdded = lastAdded;
    }

    public String getDownloads() {
        return downloads;
    }

    public void setDownloads(String downloads) {
        this.downloads = downloads;
    }

    public String getRatings() {
        return ratings;
    }

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSticker1() {
        return sticker1;
    }

    public void setSticker1(String sticker1) {
        this.sticker1 = sticker1;
    }

    public String getSticker2() {
        return sticker2;
    }

    public void setSticker2(String sticker2) {
        this.sticker2 = sticker2;
    }

    public String getSticker3() {
        return sticker3;
    }

    public void setSticker3(String sticker3) {
        this.sticker3 = sticker3;
    }

    public String getSticker4() {
        return sticker4;
    }

    public void setSticker4(String sticker4) {
        this.sticker4 = sticker4;
    }

    public String getSticker5() {
        return sticker5;
    }

    public void setSticker5(String sticker5) {
        this.sticker5 = sticker5;
    }
}
