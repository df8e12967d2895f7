/*
 * Holds the details of one newsfeed item as parsed from a JSON response by Gson, with each field
 * filled from the key in its SerializedName annotation. The class exposes getters only. Keys
 * missing from the JSON leave Java defaults: null for strings, objects and lists, false for
 * booleans and 0 for timestamps, while the three id fields keep the initialisers below.
 */
package ru.talneren.superdom.data.http.model.response.data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.model.response.item.ButtonItem;
import ru.talneren.superdom.data.http.model.response.item.FileItem;
import ru.talneren.superdom.data.http.model.response.item.ImageItem;
import ru.talneren.superdom.data.http.model.response.item.ServiceFormItem;
import ru.talneren.superdom.data.http.model.response.item.Shared;

public class NewsfeedDetailsData {

    @SerializedName("id")
    String id;

    @SerializedName("title")
    String title;

    @SerializedName("infoTitle")
    String infoTitle;

    @SerializedName("preview")
    String preview;

    @SerializedName("body")
    String body;

    @SerializedName("description")
    String description;

    @SerializedName("text")
    String text;

    @SerializedName("action")
    String action;

    @SerializedName("isViewed")
    boolean isViewed;

    /**
     * Initialised to -1, as serviceId and targetId are, so an absent key stays distinct from an id
     * of 0; Gson builds the object through the implicit no-arg constructor, which runs these
     * initialisers.
     */
    @SerializedName("partnerServiceId")
    int partnerServiceId = -1;

    @SerializedName("serviceId")
    int serviceId = -1;

    @SerializedName("targetId")
    int targetId = -1;

    @SerializedName("isClosed")
    boolean isClosed;

    @SerializedName("isFinished")
    boolean isFinished;

    /**
     * Timestamps are plain longs; a missing key leaves 0.
     */
    @SerializedName("createdAt")
    long createdAt;

    @SerializedName("updatedAt")
    long updatedAt;

    @SerializedName("publishedAt")
    long publishedAt;

    /**
     * Lists are null, not empty, when their key is absent, so callers must check before iterating.
     */
    @SerializedName("files")
    ArrayList<FileItem> files;

    @SerializedName("images")
    ArrayList<ImageItem> images;

    /**
     * The JSON key "orderForm" fills formItems, so the getter name differs from the name in the
     * response.
     */
    @SerializedName("orderForm")
    ArrayList<ServiceFormItem> formItems;

    @SerializedName("buttons")
    ArrayList<ButtonItem> buttons;

    @SerializedName("reactions")
    ArrayList<ReactionItemData> reactions;

    @SerializedName("shared")
    Shared shared;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getPreview() {
        return preview;
    }

    public String getBody() {
        return body;
    }

    public String getDescription() {
        return description;
    }

    public String getText() {
        return text;
    }

    public String getAction() {
        return action;
    }

    public boolean isViewed() {
        return isViewed;
    }

    public int getServiceId() {
        return serviceId;
    }

    public int getTargetId() {
        return targetId;
    }

    public boolean isClosed() {
        return isClosed;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public int getPartnerServiceId() {
        return partnerServiceId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public long getPublishedAt() {
        return publishedAt;
    }

    /**
     * Returns the field's own list, so changes made by a caller show up in this object.
     */
    public ArrayList<FileItem> getFiles() {
        return files;
    }

    public ArrayList<ImageItem> getImages() {
        return images;
    }

    public ArrayList<ServiceFormItem> getFormItems() {
        return formItems;
    }

    public ArrayList<ButtonItem> getButtons() {
        return buttons;
    }

    public ArrayList<ReactionItemData> getReactions() {
        return reactions;
    }

    public Shared getShared() {
        return shared;
    }
}
