package com.quanotor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads the home JSON's dates, which Backendless writes as milliseconds since the epoch.
 */
public class DateDeserializer implements JsonDeserializer<Date> {

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            return new Date(json.getAsLong());
        } catch (NumberFormatException e) {
            throw new JsonParseException("Not a date: " + json, e);
        }
    }
}
