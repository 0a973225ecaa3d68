package app.lottie.parsing;

/**
 * Thrown when a value in a Lottie animation's JSON can't be parsed.
 */
public class JsonParseException extends Exception {
    /**
     * This is a checked exception, so every caller of a throwing parser must catch it or declare
     * it.
     */
    public JsonParseException(String message) {
        super(message);
    }
}
