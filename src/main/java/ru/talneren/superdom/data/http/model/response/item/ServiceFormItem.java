/*
 * Plain Gson model for one element of a service form as the server returns it in JSON. Each field
 * is filled from the JSON key named in its @SerializedName annotation, which is not always the
 * field name. A field with an initializer keeps that value when its key is absent, because Gson
 * builds the object through the implicit no-argument constructor. Other fields stay at the Java
 * defaults: null, 0 or false. Callers read the fields through getters, and maxCount is the only
 * value they can change afterwards.
 */
package ru.talneren.superdom.data.http.model.response.item;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServiceFormItem {

    /**
     * Filled from the key "availableDates", not "availableDateItems". It stays null when the key
     * is absent, because there is no initializer. The getter hands back this same list, so a
     * caller that edits it changes this item.
     */
    @SerializedName("availableDates")
    ArrayList<AvailableDateItem> availableDateItems;

    @SerializedName("companyPriceCurrencySign")
    String companyPriceCurrencySign;

    @SerializedName("companyPricePrice")
    String companyPricePrice;

    @SerializedName("uploadLink")
    String uploadLink;

    @SerializedName("length")
    int length;

    /**
     * Defaults to 0 when "minValue" is missing. It is a long, unlike the int fields min and max
     * below, so it can hold values past the int range.
     */
    @SerializedName("minValue")
    long minValue = 0L;

    /**
     * Starts as true, so a response that omits "restriction" still reads as restricted through
     * isRestriction().
     */
    @SerializedName("restriction")
    boolean restriction = true;

    @SerializedName("timestamp")
    String timestamp;

    @SerializedName("id")
    String id;

    @SerializedName("title")
    String title;

    @SerializedName("description")
    String description;

    @SerializedName("type")
    String type;

    @SerializedName("elementTypeId")
    String elementTypeId;

    @SerializedName("elementTypeTitle")
    String elementTypeTitle;

    @SerializedName("showIfElementId")
    String showIfElementId;

    @SerializedName("showIfElementValue")
    String showIfElementValue;

    @SerializedName("value")
    String value;

    @SerializedName("valueId")
    String valueId;

    @SerializedName("placeholder")
    String placeholder;

    /**
     * JSON key "values". Like availableDateItems it stays null when absent, so callers must check
     * for null before iterating.
     */
    @SerializedName("values")
    ArrayList<ServiceFormValueItem> valueItems;

    @SerializedName("min")
    int min;

    @SerializedName("max")
    int max;

    @SerializedName("inputType")
    String inputType;

    /**
     * Read from the key "inputSize". Renaming the Java field is harmless, but changing the
     * annotation would stop the value from being read.
     */
    @SerializedName("inputSize")
    String inputFieldSize;

    /**
     * JSON key "readonly", all lower case. It defaults to false, so form elements are editable
     * unless the server says otherwise.
     */
    @SerializedName("readonly")
    boolean readOnly = false;

    /**
     * Starts as an empty string, so getTimezone() returns "" rather than null when the key is
     * missing.
     */
    @SerializedName("timezone")
    String timezone = "";

    /**
     * Left at 0 when "maxCount" is missing; setMaxCount() is the only way to change it after
     * parsing.
     */
    @SerializedName("maxCount")
    int maxCount;

    /**
     * Defaults to true, so an element without "hasQuantity" is treated as having a quantity.
     */
    @SerializedName("hasQuantity")
    boolean hasQuantity = true;


    public boolean isHasQuantity() {
        return hasQuantity;
    }

    public ArrayList<AvailableDateItem> getAvailableDateItems() {
        return availableDateItems;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getCompanyPriceCurrencySign() {
        return companyPriceCurrencySign;
    }

    public String getCompanyPricePrice() {
        return companyPricePrice;
    }

    public String getUploadLink() {
        return uploadLink;
    }

    public int getLength() {
        return length;
    }

    public long getMinValue() {
        return minValue;
    }

    public boolean isRestriction() {
        return restriction;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getElementTypeId() {
        return elementTypeId;
    }

    public String getElementTypeTitle() {
        return elementTypeTitle;
    }

    public String getShowIfElementId() {
        return showIfElementId;
    }

    public String getShowIfElementValue() {
        return showIfElementValue;
    }

    public String getValue() {
        return value;
    }

    public String getValueId() {
        return valueId;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public ArrayList<ServiceFormValueItem> getValueItems() {
        return valueItems;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public String getInputType() {
        return inputType;
    }

    public String getInputFieldSize() {
        return inputFieldSize;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * The only setter in the class. Every other field keeps the value it got from parsing.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean isTimeSlot() {
        return isTimeSlot;
    }

    /**
     * The JSON key is "isTimeslot" with a lower-case s. It defaults to false because it has no
     * initializer.
     */
    @SerializedName("isTimeslot")
    private boolean isTimeSlot;

}
