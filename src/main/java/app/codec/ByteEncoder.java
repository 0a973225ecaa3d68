/*
 * Holds one object in a single field whose type depends on the constructor used: nothing, a view's
 * overlay, a list of CBOR lists, a byte stream, a lowercase-keyed option map, or a copied array of
 * public key rows. Each method casts that field to the one type it needs. The instance therefore
 * only works with the methods that match its constructor: overlay calls with the view constructor,
 * addEntry with any mode but 3, the write methods with mode 3, and getBoolean with the options
 * constructor.
 */
package app.codec;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

import app.crypto.WotsParameters;

import com.google.android.material.internal.ViewOverlayImpl;
import com.upokecenter.cbor.CBORObject;
import com.upokecenter.util.DataUtilities;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.pqc.crypto.xmss.XMSSUtil;
import org.bouncycastle.util.Strings;
import org.jose4j.keys.resolvers.DecryptionKeyResolver;
import org.jose4j.keys.resolvers.VerificationKeyResolver;

public final class ByteEncoder implements ViewOverlayImpl, VerificationKeyResolver, DecryptionKeyResolver {
    /**
     * Every method casts this field, so calling a method on an instance built by a different
     * constructor throws ClassCastException.
     */
    public final Object value;

    /**
     * The field stays null, so any method called on this instance throws NullPointerException
     * after its cast.
     */
    public ByteEncoder() {
        this.value = null;
    }

    public ByteEncoder(View view) {
        this.value = view.getOverlay();
    }

    /**
     * Any mode other than 3 seeds one empty inner list, so addEntry always finds a last list to
     * read.
     */
    public ByteEncoder(int mode) {
        if (mode != 3) {
            ArrayList<ArrayList<CBORObject>> lists = new ArrayList<>();
            this.value = lists;
            lists.add(new ArrayList<>());
            return;
        }
        this.value = new ByteArrayOutputStream();
    }

    /**
     * Parses "key=value" pairs split on ';' into the map, lowercasing keys only; a later duplicate
     * key replaces the earlier one, and an empty string leaves the map empty. For example,
     * "A=1;b=on" gives {a=1, b=on}.
     */
    public ByteEncoder(String options) {
        this.value = new HashMap();
        if (options == null) {
            throw new NullPointerException("options");
        }
        if (options.length() > 0) {
            String[] parts;
            if (options.length() == 0) {
                parts = new String[]{""};
            } else {
                ArrayList list = null;
                boolean single = true;
                int start = 0;
                while (true) {
                    // The text after the last ';' becomes the final part, so "a=1;" yields an
                    // empty last part, which has no '=' and throws.
                    int separator = options.indexOf(";", start);
                    if (separator < 0) {
                        // No ';' was ever found, so the whole string is the only part.
                        if (single) {
                            parts = new String[]{options};
                            break;
                        }
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.add(options.substring(start));
                        parts = (String[]) list.toArray(new String[0]);
                        break;
                    } else {
                        String part = options.substring(start, (separator + start) - start);
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.add(part);
                        start = separator + 1;
                        single = false;
                    }
                }
            }
            for (String part : parts) {
                // Only the first '=' splits, so "k=a=b" maps k to "a=b".
                int equalsIndex = part.indexOf(61);
                if (equalsIndex < 0) {
                    throw new IllegalArgumentException("Invalid options String: ".concat(options));
                }
                ((Map) this.value).put(DataUtilities.ToLowerCaseAscii(part.substring(0, equalsIndex)), part.substring(equalsIndex + 1));
            }
        }
    }

    /**
     * Accepts only params.len rows, each exactly params.digestSize bytes long, and stores a copy.
     */
    public ByteEncoder(WotsParameters params, byte[][] publicKey) {
        if (params == null) {
            throw new NullPointerException("params == null");
        }
        if (XMSSUtil.hasNullPointer(publicKey)) {
            throw new NullPointerException("publicKey byte array == null");
        }
        if (publicKey.length != params.len) {
            throw new IllegalArgumentException("wrong publicKey size");
        }
        for (int i = 0; i < publicKey.length; i++) {
            if (publicKey[i].length != params.digestSize) {
                throw new IllegalArgumentException("wrong publicKey format");
            }
        }
        this.value = XMSSUtil.cloneArray(publicKey);
    }

    /**
     * Checks the level against the innermost list only. For example, with 30 entries the bound is
     * 4, so an entry with level 3 is dropped and one with level 4 is added.
     */
    public final void addEntry(CBORObject object, int level) {
        ArrayList lists = (ArrayList) this.value;
        ArrayList last = (ArrayList) lists.get(lists.size() - 1);
        // The threshold for level grows with the size of the innermost list; below it nothing is added.
        boolean belowThreshold = last.size() < 24 ? level < 3
                : last.size() < 256 ? level < 4
                : last.size() < 65536 ? level < 5
                : level < 7;
        if (!belowThreshold) {
            last.add(object);
        }
    }

    @Override // com.google.android.material.internal.ViewOverlayImpl
    public final void add(Drawable drawable) {
        ((ViewOverlay) this.value).add(drawable);
    }

    /**
     * An absent key returns the default. A present value counts as true only if it is "1", "yes",
     * "on" or "true", ignoring case; anything else, including "", gives false.
     */
    public final boolean getBoolean(String key, boolean defaultValue) {
        String lowerKey = DataUtilities.ToLowerCaseAscii(key);
        if (!((Map) this.value).containsKey(lowerKey)) {
            return defaultValue;
        }
        String lowerValue = DataUtilities.ToLowerCaseAscii((String) ((Map) this.value).get(lowerKey));
        return lowerValue.equals("1") || lowerValue.equals("yes") || lowerValue.equals("on") || lowerValue.equals("true");
    }

    /**
     * Writes the length-prefixed two's-complement bytes, so 255 becomes 00 00 00 02 00 FF.
     */
    public final void writeBigInteger(BigInteger bigInteger) {
        writeBytes(bigInteger.toByteArray());
    }

    /**
     * Writes a 4-byte length prefix before the raw bytes, and rethrows IOException as an unchecked
     * exception.
     */
    public final void writeBytes(byte[] bytes) {
        writeInt(bytes.length);
        try {
            ((ByteArrayOutputStream) this.value).write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * Writes big-endian bytes, so -1 becomes FF FF FF FF; the unsigned shift and mask isolate each
     * byte.
     */
    public final void writeInt(int number) {
        ((ByteArrayOutputStream) this.value).write((number >>> 24) & 255);
        ((ByteArrayOutputStream) this.value).write((number >>> 16) & 255);
        ((ByteArrayOutputStream) this.value).write((number >>> 8) & 255);
        ((ByteArrayOutputStream) this.value).write(number & 255);
    }

    /**
     * The length prefix counts the converted bytes, not the characters.
     */
    public final void writeString(String str) {
        writeBytes(Strings.toByteArray(str));
    }

    @Override // com.google.android.material.internal.ViewOverlayImpl
    public final void remove(Drawable drawable) {
        ((ViewOverlay) this.value).remove(drawable);
    }
}
