/*
 * Reads one value of type V from the reader, applying a float scale.
 */
package app.lottie.json;

import app.lottie.parsing.JsonParseException;

import com.airbnb.lottie.parser.moshi.JsonReader;

public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws JsonParseException;
}
