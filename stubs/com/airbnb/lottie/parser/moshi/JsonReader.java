// A stand-in for Lottie's com.airbnb.lottie.parser.moshi.JsonReader, written for this project (Lottie is
// published only as an Android AAR, which Maven can't put on a class path). Only the members the project
// calls: the reader type and its Options, built from a list of names.
package com.airbnb.lottie.parser.moshi;

public abstract class JsonReader {

    public static final class Options {
        private Options() {
        }

        public static Options of(String... strings) {
            // The names are ignored here, unlike Lottie.
            return new Options();
        }
    }
}
