// A stand-in for Lottie's com.airbnb.lottie.parser.moshi.JsonReader, written for this project (Lottie is
// published only as an Android AAR, which Maven can't put on a class path). Only the members the project
// calls: the reader type and its Options, a fixed list of names whose indices a reader selects by.
package com.airbnb.lottie.parser.moshi;

public abstract class JsonReader {

    public static final class Options {
        final String[] strings;

        private Options(String[] strings) {
            this.strings = strings;
        }

        public static Options of(String... strings) {
            return new Options(strings.clone());
        }
    }
}
