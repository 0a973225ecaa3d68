/*
 * Option set that matches the JSON names nm, ind, ks and hd by index.
 */
package app.lottie.json;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class AnimationKeys {
    public static final JsonReader.Options keys = JsonReader.Options.of("nm", "ind", "ks", "hd");
}
