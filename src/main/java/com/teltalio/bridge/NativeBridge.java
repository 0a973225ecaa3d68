/*
 * Declares static native entry points, so each call leaves Java and runs a body bound in native
 * code. Nearly all are overloads of i that start with an int and then take primitives and
 * references in many combinations; javac picks one at compile time from the static types of the
 * arguments. Where a parameter list repeats with another return type, the repeat gets a numbered
 * suffix, because Java cannot overload on return type alone. Each declaration must be bound to a
 * native function with the same name and descriptor before its first call, or the JVM throws
 * UnsatisfiedLinkError.
 */
package com.teltalio.bridge;

// Entry points implemented in native code; the first argument selects the operation.
public class NativeBridge {
    /**
     * Returns byte for the (int, byte) list. The second argument must be statically typed byte, as
     * in i(k, (byte) 1). A plain literal such as 1 is an int, so it resolves to i(int, int), which
     * returns int. A call with a cast and one without therefore reach two different native
     * methods.
     */
    public static native byte i(int i, byte b);

    /**
     * The (int, int, Object, int) list also appears as int i_12, Object i_33, void i_67, byte[]
     * i_229 and Object[] i_242. This byte version is the one that keeps the bare name. Renaming
     * any of them breaks its native binding, because the method name is part of the link.
     */
    public static native byte i(int i, int i2, Object obj, int i3);

    /**
     * Seven primitive types each have a two-argument overload (byte, char, short, int, long,
     * float, double, boolean). A primitive second argument never boxes into this Object version,
     * so reaching it with a number needs an explicit box, e.g. i(k, Integer.valueOf(5)). The same
     * (int, Object) list returns char from i_5, double from i_6, float from i_8, int from i_13,
     * long from i_19, Object from i_39 and short from i_58. It returns nothing from i_89, boolean
     * from i_204, byte[] from i_232, char[] from i_237, int[] from i_239 and Object[] from i_243.
     */
    public static native byte i(int i, Object obj);

    /**
     * Gets the call when the argument is statically a char, e.g. i(k, 'a'), because char is more
     * specific than the int, long, float and double overloads it would also widen to. i(k, 97)
     * goes to i(int, int) instead. The (int, char) list returns Object from i_26 and boolean from
     * i_197.
     */
    public static native char i(int i, char c);

    /**
     * Shares (int, Object) with the byte-returning i and returns char. A caller that needs a char
     * result must name the suffix; calling plain i with these arguments yields a byte from a
     * different native method.
     */
    public static native char i_5(int i, Object obj);

    /**
     * The (int, Object, int) list repeats as double i_7, float i_9, int i_14, Object i_40, short
     * i_59, void i_93, boolean i_206, byte[] i_233 and Object[] i_244. Passing a long as the third
     * argument skips all of them, since long does not narrow to int; it resolves to i(int, Object,
     * long) or one of its suffixed siblings.
     */
    public static native char i(int i, Object obj, int i2);

    /**
     * Widening lets floats, ints and longs fit these two double parameters, but only when no
     * closer overload fits. i(k, 1f, 2f) resolves to i(int, float, float), which returns int,
     * while i(k, 1f, 2.0) has only this double match and returns double. i_10 repeats the list
     * with an int result.
     */
    public static native double i(int i, double d, double d2);

    /**
     * Double result for the (int, Object) list; the suffix is the only thing that tells it apart
     * from the byte-returning i.
     */
    public static native double i_6(int i, Object obj);

    public static native double i_7(int i, Object obj, int i2);

    /**
     * The (int, Object, boolean, int, Object) list also belongs to Object i_56 and void i_184. A
     * boxed Boolean in the third position does not unbox to reach this overload if an Object-typed
     * match exists elsewhere, so the static types at the call site decide which of them runs.
     */
    public static native double i(int i, Object obj, boolean z, int i2, Object obj2);

    /**
     * The (int, float) list returns boolean from i_199. A double argument cannot narrow to float,
     * so i(k, 1.0) goes to i(int, double), which returns int, rather than here.
     */
    public static native float i(int i, float f);

    public static native float i(int i, int i2, float f, Object obj);

    /**
     * The (int, int, Object) list also appears as int i_11, long i_18, Object i_32, void i_66,
     * boolean i_201, byte[] i_228 and char[] i_236. A char or short second argument widens to int
     * and still lands in this family, since no (int, char, Object) overload with those positions
     * exists beside i(int, char, Object).
     */
    public static native float i(int i, int i2, Object obj);

    public static native float i_8(int i, Object obj);

    public static native float i_9(int i, Object obj, int i2);

    /**
     * The (int, Object, Object) list repeats as int i_15, long i_20, Object i_44, void i_109,
     * boolean i_214, byte[] i_235, int[] i_240 and Object[] i_246. Any two references fit here, so
     * null literals in both positions also resolve to this one unless a more specific reference
     * overload is added.
     */
    public static native float i(int i, Object obj, Object obj2);

    /**
     * The (int, Object, Object, float) list also returns Object from i_45. An int fourth argument
     * widens to float but loses this match to i(int, Object, Object, int), which is exact.
     */
    public static native float i(int i, Object obj, Object obj2, float f);

    /**
     * Takes only the leading int. The same one-parameter list returns long from i_16, Object from
     * i_24, nothing from i_62, boolean from i_196, byte[] from i_227, int[] from i_238 and
     * Object[] from i_241. Choosing between them is the caller's job, since the argument alone
     * cannot.
     */
    public static native int i(int i);

    /**
     * Two char arguments pick this. A mix such as i(k, 'a', 5) widens the char to int and resolves
     * to i(int, int, int), because (int, int, char) needs a char in the last position.
     */
    public static native int i(int i, char c, char c2);

    /**
     * The (int, double) list also returns Object from i_27 and boolean from i_198. A float
     * argument would widen to double, but i(int, float) is exact for it, so only double-typed
     * values, or ints and longs when the closer overloads are absent, end up here.
     */
    public static native int i(int i, double d);

    /**
     * Int result for the (int, double, double) list; the suffix separates it from the
     * double-returning i.
     */
    public static native int i_10(int i, double d, double d2);

    /**
     * Chosen over i(int, double, double) when both extra arguments are float, because float is the
     * more specific type. With two ints, e.g. i(k, 2, 3), i(int, int, int) fits better and is
     * chosen instead.
     */
    public static native int i(int i, float f, float f2);

    /**
     * Byte and short values widen to int, but i(int, byte) and i(int, short) are exact for them,
     * so they do not reach this overload. The (int, int) list returns long from i_17, Object from
     * i_28, nothing from i_63 and boolean from i_200.
     */
    public static native int i(int i, int i2);

    /**
     * The (int, int, int) list also returns Object from i_29 and nothing from i_64. i(k, 1, 2L)
     * does not come here; the long forces i(int, int, long).
     */
    public static native int i(int i, int i2, int i3);

    /**
     * Four ints; i_30 repeats the list with an Object result. Adding a fifth int reaches no
     * overload with only primitives, since the five-int form takes an Object last.
     */
    public static native int i(int i, int i2, int i3, int i4);

    /**
     * Reached only when the third argument is long-typed, e.g. i(k, 1, 2L); with an int there,
     * i(int, int, int) is more specific. i_31 repeats this list with an Object result.
     */
    public static native int i(int i, int i2, long j);

    public static native int i_11(int i, int i2, Object obj);

    public static native int i_12(int i, int i2, Object obj, int i3);

    /**
     * The (int, int, Object, int, int) list also returns Object from i_34 and nothing from i_68.
     */
    public static native int i(int i, int i2, Object obj, int i3, int i4);

    /**
     * The (int, int, Object, Object) list also appears as Object i_36, void i_70, boolean i_202
     * and byte[] i_230.
     */
    public static native int i(int i, int i2, Object obj, Object obj2);

    /**
     * The (int, int, Object, Object, int) list also returns Object from i_37 and nothing from
     * i_72.
     */
    public static native int i(int i, int i2, Object obj, Object obj2, int i3);

    /**
     * i(k, 5) resolves to i(int, int), so this overload needs a long-typed value or a literal such
     * as 5L. The (int, long) list also returns Object from i_38 and nothing from i_88.
     */
    public static native int i(int i, long j);

    public static native int i_13(int i, Object obj);

    public static native int i(int i, Object obj, char c, int i2, boolean z, int i3, Object obj2);

    public static native int i_14(int i, Object obj, int i2);

    /**
     * The (int, Object, int, int) list also appears as Object i_41, void i_94 and boolean i_207.
     */
    public static native int i(int i, Object obj, int i2, int i3);

    /**
     * The (int, Object, int, Object) list also appears as Object i_42, void i_100 and boolean
     * i_209.
     */
    public static native int i(int i, Object obj, int i2, Object obj2);

    public static native int i_15(int i, Object obj, Object obj2);

    /**
     * The (int, Object, Object, int) list has six declarations. Besides this int one there are
     * long i_21, Object i_46, short i_60, void i_110 and boolean i_215, each bound to its own
     * native function.
     */
    public static native int i(int i, Object obj, Object obj2, int i2);

    /**
     * The (int, Object, Object, int, int) list also returns Object from i_47 and nothing from
     * i_111.
     */
    public static native int i(int i, Object obj, Object obj2, int i2, int i3);

    public static native int i(int i, Object obj, Object obj2, int i2, int i3, Object obj3, int i4);

    /**
     * The (int, Object, Object, int, Object) list also appears as Object i_49, void i_114 and
     * boolean i_216.
     */
    public static native int i(int i, Object obj, Object obj2, int i2, Object obj3);

    public static native int i(int i, Object obj, Object obj2, int i2, boolean z, int i3, Object obj3);

    /**
     * The (int, Object, Object, Object) list also appears as long i_22, Object i_51, void i_119,
     * boolean i_218 and Object[] i_248.
     */
    public static native int i(int i, Object obj, Object obj2, Object obj3);

    /**
     * The (int, Object, Object, Object, int, int) list also returns Object from i_52 and nothing
     * from i_121.
     */
    public static native int i(int i, Object obj, Object obj2, Object obj3, int i2, int i3);

    /**
     * The (int, Object, Object, Object, int, Object) list also appears as Object i_53, void i_124
     * and boolean i_219.
     */
    public static native int i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4);

    /**
     * The list of an int and four references also appears as long i_23, Object i_54, void i_127,
     * boolean i_220 and Object[] i_249.
     */
    public static native int i(int i, Object obj, Object obj2, Object obj3, Object obj4);

    /**
     * The (int, Object, boolean) list also appears as Object i_55, void i_181 and boolean i_225. A
     * Boolean object passed third is unboxed only if no reference-typed match applies first;
     * i(int, Object, Object) takes it without unboxing.
     */
    public static native int i(int i, Object obj, boolean z);

    /**
     * The (int, boolean) list also returns Object from i_57 and nothing from i_195.
     */
    public static native int i(int i, boolean z);

    public static native long i_16(int i);

    public static native long i_17(int i, int i2);

    public static native long i_18(int i, int i2, Object obj);

    /**
     * The (int, int, Object, long) list also returns Object from i_35 and nothing from i_69. An
     * int fourth argument widens to long and comes here only when no int-typed version fits;
     * i(int, int, Object, int) and its siblings are exact for it.
     */
    public static native long i(int i, int i2, Object obj, long j);

    /**
     * Both trailing values must not fit a narrower overload. i(k, 1, 2L) goes to i(int, int,
     * long), which is more specific, so only a long in the second position reaches this one.
     */
    public static native long i(int i, long j, long j2);

    public static native long i_19(int i, Object obj);

    /**
     * The (int, Object, long) list also appears as Object i_43, void i_107 and boolean i_211.
     */
    public static native long i(int i, Object obj, long j);

    public static native long i_20(int i, Object obj, Object obj2);

    public static native long i_21(int i, Object obj, Object obj2, int i2);

    /**
     * The (int, Object, Object, int, int, Object) list also returns Object from i_48 and nothing
     * from i_112.
     */
    public static native long i(int i, Object obj, Object obj2, int i2, int i3, Object obj3);

    /**
     * The (int, Object, Object, long) list also appears as Object i_50, void i_116 and boolean
     * i_217.
     */
    public static native long i(int i, Object obj, Object obj2, long j);

    public static native long i_22(int i, Object obj, Object obj2, Object obj3);

    public static native long i_23(int i, Object obj, Object obj2, Object obj3, Object obj4);

    public static native Object i_24(int i);

    public static native Object i_25(int i, byte b);

    public static native Object i_26(int i, char c);

    /**
     * A char second argument with a reference third picks this. An int in the second position goes
     * to the (int, int, Object) family, since int does not narrow to char.
     */
    public static native Object i(int i, char c, Object obj);

    public static native Object i_27(int i, double d);

    public static native Object i(int i, float f, float f2, float f3);

    public static native Object i_28(int i, int i2);

    /**
     * Reached only with a byte-typed third argument, e.g. i(k, 1, (byte) 2); a plain 2 resolves to
     * i(int, int, int).
     */
    public static native Object i(int i, int i2, byte b);

    public static native Object i_29(int i, int i2, int i3);

    public static native Object i_30(int i, int i2, int i3, int i4);

    public static native Object i(int i, int i2, int i3, int i4, int i5, int i6);

    public static native Object i(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8);

    /**
     * The (int, int, int, Object) list also returns nothing from i_65.
     */
    public static native Object i(int i, int i2, int i3, Object obj);

    public static native Object i_31(int i, int i2, long j);

    public static native Object i_32(int i, int i2, Object obj);

    public static native Object i(int i, int i2, Object obj, char c);

    public static native Object i_33(int i, int i2, Object obj, int i3);

    public static native Object i_34(int i, int i2, Object obj, int i3, int i4);

    public static native Object i(int i, int i2, Object obj, int i3, int i4, int i5);

    public static native Object i_35(int i, int i2, Object obj, long j);

    public static native Object i(int i, int i2, Object obj, long j, Object obj2);

    public static native Object i_36(int i, int i2, Object obj, Object obj2);

    public static native Object i(int i, int i2, Object obj, Object obj2, char c);

    /**
     * The (int, int, Object, Object, float) list also returns nothing from i_71. An int last
     * argument goes to i(int, int, Object, Object, int) instead, which is exact.
     */
    public static native Object i(int i, int i2, Object obj, Object obj2, float f);

    public static native Object i_37(int i, int i2, Object obj, Object obj2, int i3);

    /**
     * Ten parameters; the same list returns nothing from i_73. Argument order must match the
     * native side exactly, because the descriptor, with the int and Object positions as written,
     * is what gets bound.
     */
    public static native Object i(int i, int i2, Object obj, Object obj2, int i3, int i4, Object obj3, int i5, Object obj4, Object obj5);

    /**
     * The (int, int, Object, Object, long) list also returns nothing from i_74.
     */
    public static native Object i(int i, int i2, Object obj, Object obj2, long j);

    /**
     * The (int, int, Object, Object, Object) list also appears as void i_75 and boolean i_203.
     */
    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3);

    /**
     * The (int, int, Object, Object, Object, int, Object) list also returns nothing from i_76.
     */
    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, int i3, Object obj4);

    /**
     * The (int, int, Object, Object, Object, long, Object) list also returns nothing from i_77.
     */
    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, long j, Object obj4);

    /**
     * The list of two ints and four references also appears as void i_78 and byte[] i_231.
     */
    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4);

    /**
     * Two ints and five references; void i_79 shares the list.
     */
    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5);

    /**
     * Two ints and six references; void i_80 shares the list.
     */
    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);

    /**
     * Two ints and seven references; void i_81 shares the list.
     */
    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);

    /**
     * Two ints and eight references; void i_82 shares the list.
     */
    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8);

    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9);

    /**
     * Two ints and twenty-one references make 23 parameter slots, well inside the JVM limit of
     * 255. void i_83 has the same list.
     */
    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21);

    /**
     * The (int, int, Object, Object, Object, Object, boolean) list also returns nothing from i_84.
     */
    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, boolean z);

    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5);

    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5, Object obj6);

    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, boolean z, boolean z2, Object obj5, Object obj6, Object obj7, Object obj8);

    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, boolean z, int i3, Object obj4);

    public static native Object i(int i, int i2, Object obj, Object obj2, Object obj3, boolean z, boolean z2, Object obj4, Object obj5, Object obj6, Object obj7);

    /**
     * The (int, int, Object, Object, boolean) list also returns nothing from i_85.
     */
    public static native Object i(int i, int i2, Object obj, Object obj2, boolean z);

    public static native Object i(int i, int i2, Object obj, Object obj2, boolean z, Object obj3);

    public static native Object i(int i, int i2, Object obj, Object obj2, boolean z, Object obj3, int i3, Object obj4);

    /**
     * The (int, int, Object, boolean) list also returns nothing from i_86.
     */
    public static native Object i(int i, int i2, Object obj, boolean z);

    /**
     * The (int, int, Object, boolean, Object) list also returns nothing from i_87.
     */
    public static native Object i(int i, int i2, Object obj, boolean z, Object obj2);

    public static native Object i(int i, int i2, Object obj, boolean z, Object obj2, Object obj3);

    public static native Object i(int i, int i2, Object obj, boolean z, Object obj2, Object obj3, int i3, Object obj4);

    public static native Object i(int i, int i2, boolean z);

    public static native Object i(int i, int i2, boolean z, Object obj);

    public static native Object i_38(int i, long j);

    /**
     * Long parameters take two slots each. Here that is 1 for the leading int, 58 for the 29
     * longs, 1 for the trailing int and 1 for the reference: 61 slots of the 255 a static method
     * may have. An int passed in a long position widens silently, so a miscounted argument list
     * can still compile against a nearby overload.
     */
    public static native Object i(int i, long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11, long j12, long j13, long j14, long j15, long j16, long j17, long j18, long j19, long j20, long j21, long j22, long j23, long j24, long j25, long j26, long j27, long j28, long j29, int i2, Object obj);

    public static native Object i(int i, long j, Object obj);

    public static native Object i(int i, long j, Object obj, Object obj2, Object obj3);

    public static native Object i(int i, long j, Object obj, Object obj2, Object obj3, int i2, Object obj4);

    public static native Object i_39(int i, Object obj);

    /**
     * The (int, Object, char) list also returns nothing from i_90.
     */
    public static native Object i(int i, Object obj, char c);

    public static native Object i(int i, Object obj, char c, char c2);

    /**
     * A float third argument widens to double, but i(int, Object, float) is exact for it, so this
     * overload gets double-typed values only.
     */
    public static native Object i(int i, Object obj, double d);

    /**
     * The (int, Object, float) list also appears as void i_91 and boolean i_205.
     */
    public static native Object i(int i, Object obj, float f);

    /**
     * The (int, Object, float, float) list also returns nothing from i_92.
     */
    public static native Object i(int i, Object obj, float f, float f2);

    public static native Object i(int i, Object obj, float f, float f2, float f3, float f4, float f5, float f6, Object obj2, int i2, int i3);

    public static native Object i(int i, Object obj, float f, float f2, float f3, float f4, int i2, Object obj2);

    public static native Object i(int i, Object obj, float f, int i2, Object obj2);

    public static native Object i_40(int i, Object obj, int i2);

    public static native Object i(int i, Object obj, int i2, char c);

    public static native Object i_41(int i, Object obj, int i2, int i3);

    /**
     * The (int, Object, int, int, int) list also returns nothing from i_95.
     */
    public static native Object i(int i, Object obj, int i2, int i3, int i4);

    /**
     * The (int, Object, int, int, int, int) list also returns nothing from i_96.
     */
    public static native Object i(int i, Object obj, int i2, int i3, int i4, int i5);

    public static native Object i(int i, Object obj, int i2, int i3, int i4, int i5, Object obj2, boolean z);

    /**
     * The (int, Object, int, int, int, Object) list also returns nothing from i_97.
     */
    public static native Object i(int i, Object obj, int i2, int i3, int i4, Object obj2);

    /**
     * The (int, Object, int, int, Object) list also returns nothing from i_98.
     */
    public static native Object i(int i, Object obj, int i2, int i3, Object obj2);

    public static native Object i(int i, Object obj, int i2, int i3, Object obj2, int i4, Object obj3);

    /**
     * The (int, Object, int, int) list followed by five references also appears as void i_99 and
     * boolean i_208.
     */
    public static native Object i(int i, Object obj, int i2, int i3, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);

    public static native Object i(int i, Object obj, int i2, int i3, boolean z);

    public static native Object i(int i, Object obj, int i2, int i3, boolean z, Object obj2);

    public static native Object i_42(int i, Object obj, int i2, Object obj2);

    /**
     * The (int, Object, int, Object, int) list also returns nothing from i_101.
     */
    public static native Object i(int i, Object obj, int i2, Object obj2, int i3);

    /**
     * The (int, Object, int, Object, int, Object) list also returns nothing from i_102.
     */
    public static native Object i(int i, Object obj, int i2, Object obj2, int i3, Object obj3);

    /**
     * The (int, Object, int, Object, Object) list also returns nothing from i_103.
     */
    public static native Object i(int i, Object obj, int i2, Object obj2, Object obj3);

    /**
     * An int, a reference, an int and six more references; void i_104 shares the list.
     */
    public static native Object i(int i, Object obj, int i2, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);

    /**
     * The four trailing booleans are positional, so swapping two of them at a call site compiles
     * unchanged and passes different flags. void i_105 has the same list.
     */
    public static native Object i(int i, Object obj, int i2, Object obj2, Object obj3, boolean z, boolean z2, boolean z3, boolean z4);

    /**
     * The (int, Object, int, Object, boolean) list also returns nothing from i_106.
     */
    public static native Object i(int i, Object obj, int i2, Object obj2, boolean z);

    public static native Object i(int i, Object obj, int i2, Object obj2, boolean z, Object obj3);

    public static native Object i(int i, Object obj, int i2, boolean z, Object obj2);

    public static native Object i(int i, Object obj, int i2, boolean z, boolean z2, int i3, Object obj2);

    public static native Object i_43(int i, Object obj, long j);

    /**
     * The (int, Object, long, Object) list also appears as void i_108 and boolean i_212.
     */
    public static native Object i(int i, Object obj, long j, Object obj2);

    public static native Object i(int i, Object obj, long j, Object obj2, Object obj3);

    public static native Object i(int i, Object obj, long j, Object obj2, Object obj3, Object obj4);

    public static native Object i(int i, Object obj, long j, Object obj2, Object obj3, Object obj4, Object obj5);

    public static native Object i(int i, Object obj, long j, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);

    public static native Object i(int i, Object obj, long j, boolean z);

    public static native Object i(int i, Object obj, long j, boolean z, boolean z2);

    public static native Object i_44(int i, Object obj, Object obj2);

    public static native Object i(int i, Object obj, Object obj2, char c);

    public static native Object i_45(int i, Object obj, Object obj2, float f);

    public static native Object i_46(int i, Object obj, Object obj2, int i2);

    public static native Object i_47(int i, Object obj, Object obj2, int i2, int i3);

    public static native Object i_48(int i, Object obj, Object obj2, int i2, int i3, Object obj3);

    public static native Object i(int i, Object obj, Object obj2, int i2, int i3, Object obj3, Object obj4);

    public static native Object i(int i, Object obj, Object obj2, int i2, int i3, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8);

    public static native Object i_49(int i, Object obj, Object obj2, int i2, Object obj3);

    public static native Object i(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4);

    public static native Object i(int i, Object obj, Object obj2, int i2, Object obj3, boolean z, Object obj4, Object obj5);

    public static native Object i_50(int i, Object obj, Object obj2, long j);

    /**
     * The (int, Object, Object, long, long, long) list also returns nothing from i_117.
     */
    public static native Object i(int i, Object obj, Object obj2, long j, long j2, long j3);

    /**
     * The (int, Object, Object, long, long, Object) list also returns nothing from i_118.
     */
    public static native Object i(int i, Object obj, Object obj2, long j, long j2, Object obj3);

    public static native Object i_51(int i, Object obj, Object obj2, Object obj3);

    /**
     * The (int, Object, Object, Object, int) list also returns nothing from i_120.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, int i2);

    public static native Object i_52(int i, Object obj, Object obj2, Object obj3, int i2, int i3);

    public static native Object i(int i, Object obj, Object obj2, Object obj3, int i2, int i3, int i4);

    public static native Object i(int i, Object obj, Object obj2, Object obj3, int i2, int i3, int i4, boolean z);

    /**
     * The (int, Object, Object, Object, int, int, Object) list also returns nothing from i_122.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, int i2, int i3, Object obj4);

    /**
     * Adds one more trailing reference to the previous list; void i_123 shares it.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, int i2, int i3, Object obj4, Object obj5);

    public static native Object i_53(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4);

    /**
     * The (int, Object, Object, Object, int, Object, Object) list also returns nothing from i_125.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5);

    /**
     * The (int, Object, Object, Object, long, Object) list also returns nothing from i_126.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, long j, Object obj4);

    public static native Object i_54(int i, Object obj, Object obj2, Object obj3, Object obj4);

    /**
     * The (int, four references, int, int, Object) list also returns nothing from i_128.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, int i2, int i3, Object obj5);

    /**
     * The (int, four references, int, Object) list also returns nothing from i_129.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, int i2, Object obj5);

    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, int i2, Object obj5, Object obj6, int i3, Object obj7);

    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, long j, long j2);

    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, long j, long j2, int i2, Object obj5);

    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, long j, long j2, boolean z);

    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, long j, long j2, boolean z, int i2, Object obj5);

    /**
     * An int and five references; the list also appears as void i_130 and boolean i_221.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5);

    /**
     * The list also returns nothing from i_131. Its two ints sit between the fifth and sixth
     * references, so the native side reads them from those exact positions.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i2, int i3, Object obj6, Object obj7, Object obj8, Object obj9);

    /**
     * Five references, an int and one more reference; void i_132 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i2, Object obj6);

    /**
     * An int and six references; void i_133 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);

    /**
     * Six references, an int and a reference; void i_134 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i2, Object obj7);

    /**
     * Seven references; void i_135 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);

    /**
     * Seven references, an int and a reference; void i_136 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i2, Object obj8);

    /**
     * Eight references; void i_137 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8);

    /**
     * Eight references, an int and a reference; void i_138 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, int i2, Object obj9);

    /**
     * Nine references; void i_139 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9);

    /**
     * Ten references; void i_140 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10);

    /**
     * Ten references, an int and a reference; void i_141 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, int i2, Object obj11);

    /**
     * Eleven references; void i_142 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11);

    /**
     * Eleven references, an int and a reference; void i_143 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, int i2, Object obj12);

    /**
     * Thirteen references; void i_144 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13);

    /**
     * Seventeen references; void i_145 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17);

    /**
     * An int and thirty-three references fill 34 slots; void i_146 has the same list. With this
     * many same-typed positions, the compiler cannot catch a swapped pair of arguments.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, Object obj26, Object obj27, Object obj28, Object obj29, Object obj30, Object obj31, Object obj32, Object obj33);

    /**
     * Fifteen references and two booleans; void i_147 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, boolean z, boolean z2);

    /**
     * Fifteen references, two booleans, an int and a reference; void i_148 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, boolean z, boolean z2, int i2, Object obj16);

    /**
     * Eleven references, a boolean and two references; void i_149 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, boolean z, Object obj12, Object obj13);

    /**
     * Three booleans split the twenty-one references into groups of 10, 8 and none after the last
     * flag. void i_150 has the same list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, boolean z, boolean z2, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, boolean z3);

    /**
     * Eight references and a boolean; void i_151 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, boolean z);

    /**
     * Eight references, a boolean, an int and a reference; void i_152 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, boolean z, int i2, Object obj9);

    /**
     * Eight references, two booleans and two references; void i_153 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, boolean z, boolean z2, Object obj9, Object obj10);

    /**
     * Six references and a boolean; void i_154 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, boolean z);

    /**
     * Five references and a boolean; void i_155 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, boolean z);

    /**
     * Five references, a boolean and a reference; void i_156 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, boolean z, Object obj6);

    /**
     * Five references, a boolean and seven references; void i_157 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, boolean z, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12);

    /**
     * Four references and a boolean; void i_158 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z);

    /**
     * Four references, a boolean, an int and a reference; void i_159 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, int i2, Object obj5);

    /**
     * Four references, a boolean and a reference; void i_160 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5);

    /**
     * Four references, a boolean, four references and a boolean; void i_161 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5, Object obj6, Object obj7, Object obj8, boolean z2);

    /**
     * Four references, a boolean, a reference and a boolean; void i_162 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5, boolean z2);

    /**
     * Adds a final reference to the previous list; void i_163 shares it.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5, boolean z2, Object obj6);

    public static native Object i(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, boolean z2);

    /**
     * Three references and a boolean; the list also appears as void i_164 and boolean i_222.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, boolean z);

    /**
     * Three references, a boolean, an int and a reference; void i_165 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, boolean z, int i2, Object obj4);

    /**
     * Three references, a boolean and a reference; void i_166 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, boolean z, Object obj4);

    /**
     * Three references, a boolean, a reference, an int and a reference; void i_167 shares the
     * list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, boolean z, Object obj4, int i2, Object obj5);

    /**
     * Three references and two booleans; void i_168 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, boolean z, boolean z2);

    public static native Object i(int i, Object obj, Object obj2, Object obj3, boolean z, boolean z2, int i2, Object obj4);

    /**
     * Three references and five booleans; void i_169 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, Object obj3, boolean z, boolean z2, boolean z3, boolean z4, boolean z5);

    /**
     * Two references and a boolean; the list also appears as void i_170 and boolean i_223.
     */
    public static native Object i(int i, Object obj, Object obj2, boolean z);

    public static native Object i(int i, Object obj, Object obj2, boolean z, int i2, int i3, Object obj3);

    /**
     * The (int, Object, Object, boolean, int, Object) list also appears as void i_171 and boolean
     * i_224.
     */
    public static native Object i(int i, Object obj, Object obj2, boolean z, int i2, Object obj3);

    /**
     * Two references, a boolean and a reference; void i_172 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, boolean z, Object obj3);

    /**
     * Two references, a boolean, a reference, an int and a reference; void i_173 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, boolean z, Object obj3, int i2, Object obj4);

    /**
     * Two references, a boolean and two references; void i_174 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, boolean z, Object obj3, Object obj4);

    public static native Object i(int i, Object obj, Object obj2, boolean z, Object obj3, Object obj4, Object obj5, Object obj6);

    /**
     * Two references, a boolean and five references; void i_175 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, boolean z, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);

    /**
     * Two references and two booleans; void i_176 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, boolean z, boolean z2);

    /**
     * Two references, two booleans, an int and a reference; void i_177 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, boolean z, boolean z2, int i2, Object obj3);

    /**
     * Twenty-one parameters after the leading int: thirteen references and seven booleans in an
     * interleaved order. void i_178 has the same list, and one more form adds an int and a
     * reference at the end.
     */
    public static native Object i(int i, Object obj, Object obj2, boolean z, boolean z2, Object obj3, Object obj4, boolean z3, boolean z4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, boolean z5, boolean z6, boolean z7, Object obj13);

    /**
     * Two references, three booleans, seven references and a boolean; void i_179 shares the list.
     */
    public static native Object i(int i, Object obj, Object obj2, boolean z, boolean z2, boolean z3, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, boolean z4);

    /**
     * Needs a short-typed third argument; an int literal goes to the (int, Object, int) family.
     * The same list returns short from i_61 and nothing from i_180.
     */
    public static native Object i(int i, Object obj, short s);

    public static native Object i_55(int i, Object obj, boolean z);

    public static native Object i(int i, Object obj, boolean z, char c);

    /**
     * The (int, Object, boolean, int) list also returns nothing from i_182.
     */
    public static native Object i(int i, Object obj, boolean z, int i2);

    public static native Object i(int i, Object obj, boolean z, int i2, int i3, Object obj2);

    /**
     * The (int, Object, boolean, int, int, boolean) list also returns nothing from i_183.
     */
    public static native Object i(int i, Object obj, boolean z, int i2, int i3, boolean z2);

    public static native Object i_56(int i, Object obj, boolean z, int i2, Object obj2);

    /**
     * The (int, Object, boolean, Object) list also returns nothing from i_185.
     */
    public static native Object i(int i, Object obj, boolean z, Object obj2);

    /**
     * The (int, Object, boolean, Object, int, Object) list also returns nothing from i_186.
     */
    public static native Object i(int i, Object obj, boolean z, Object obj2, int i2, Object obj3);

    /**
     * The (int, Object, boolean, Object, Object) list also returns nothing from i_187.
     */
    public static native Object i(int i, Object obj, boolean z, Object obj2, Object obj3);

    /**
     * One more reference than the previous list; void i_188 shares it.
     */
    public static native Object i(int i, Object obj, boolean z, Object obj2, Object obj3, Object obj4);

    /**
     * Two more references than the (int, Object, boolean, Object, Object) list; void i_189 shares
     * it.
     */
    public static native Object i(int i, Object obj, boolean z, Object obj2, Object obj3, Object obj4, Object obj5);

    /**
     * A reference, a boolean and eight references; void i_190 shares the list.
     */
    public static native Object i(int i, Object obj, boolean z, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9);

    /**
     * The (int, Object, boolean, Object, boolean) list also returns nothing from i_191.
     */
    public static native Object i(int i, Object obj, boolean z, Object obj2, boolean z2);

    /**
     * The (int, Object, boolean, boolean) list also appears as void i_192 and boolean i_226.
     */
    public static native Object i(int i, Object obj, boolean z, boolean z2);

    /**
     * The (int, Object, boolean, boolean, int, Object) list also returns nothing from i_193.
     */
    public static native Object i(int i, Object obj, boolean z, boolean z2, int i2, Object obj2);

    public static native Object i(int i, Object obj, boolean z, boolean z2, Object obj2);

    public static native Object i(int i, Object obj, boolean z, boolean z2, Object obj2, int i2, Object obj3);

    /**
     * A reference and four booleans; void i_194 shares the list.
     */
    public static native Object i(int i, Object obj, boolean z, boolean z2, boolean z3, boolean z4);

    /**
     * i(k, (short) 3) picks this because short is more specific than the int, long, float and
     * double overloads it could widen to. i(k, 3) goes to i(int, int), and a byte-typed value goes
     * to i(int, byte).
     */
    public static native Object i(int i, short s);

    public static native Object i_57(int i, boolean z);

    public static native Object i(int i, boolean z, int i2, Object obj);

    public static native Object i(int i, boolean z, Object obj, int i2, Object obj2);

    public static native Object i(int i, boolean z, boolean z2, Object obj, Object obj2, int i2, Object obj3, int i3, Object obj4);

    /**
     * Short result for the (int, Object) list headed by the byte-returning i.
     */
    public static native short i_58(int i, Object obj);

    public static native short i_59(int i, Object obj, int i2);

    public static native short i_60(int i, Object obj, Object obj2, int i2);

    /**
     * Short result for (int, Object, short); a caller with an int value must cast it to short or
     * it resolves to the (int, Object, int) family.
     */
    public static native short i_61(int i, Object obj, short s);

    public static native void i_62(int i);

    public static native void i_63(int i, int i2);

    public static native void i_64(int i, int i2, int i3);

    /**
     * The leading int plus three more ints and a reference. No int-returning or Object-returning
     * form shares this list, so it needs no suffix.
     */
    public static native void i(int i, int i2, int i3, int i4, Object obj);

    public static native void i_65(int i, int i2, int i3, Object obj);

    public static native void i_66(int i, int i2, Object obj);

    public static native void i_67(int i, int i2, Object obj, int i3);

    public static native void i_68(int i, int i2, Object obj, int i3, int i4);

    public static native void i(int i, int i2, Object obj, int i3, Object obj2);

    public static native void i(int i, int i2, Object obj, int i3, Object obj2, Object obj3);

    public static native void i_69(int i, int i2, Object obj, long j);

    public static native void i_70(int i, int i2, Object obj, Object obj2);

    public static native void i_71(int i, int i2, Object obj, Object obj2, float f);

    public static native void i_72(int i, int i2, Object obj, Object obj2, int i3);

    public static native void i_73(int i, int i2, Object obj, Object obj2, int i3, int i4, Object obj3, int i5, Object obj4, Object obj5);

    public static native void i(int i, int i2, Object obj, Object obj2, int i3, Object obj3);

    public static native void i_74(int i, int i2, Object obj, Object obj2, long j);

    public static native void i_75(int i, int i2, Object obj, Object obj2, Object obj3);

    public static native void i(int i, int i2, Object obj, Object obj2, Object obj3, int i3);

    public static native void i_76(int i, int i2, Object obj, Object obj2, Object obj3, int i3, Object obj4);

    public static native void i_77(int i, int i2, Object obj, Object obj2, Object obj3, long j, Object obj4);

    public static native void i_78(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4);

    public static native void i_79(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5);

    public static native void i_80(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);

    public static native void i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i3, Object obj7);

    public static native void i_81(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);

    public static native void i_82(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8);

    public static native void i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, int i3, Object obj9);

    public static native void i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10);

    public static native void i_83(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21);

    public static native void i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, boolean z, boolean z2, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, boolean z3);

    public static native void i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, boolean z);

    public static native void i(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, boolean z, Object obj6);

    public static native void i_84(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4, boolean z);

    public static native void i(int i, int i2, Object obj, Object obj2, Object obj3, boolean z, Object obj4);

    public static native void i_85(int i, int i2, Object obj, Object obj2, boolean z);

    public static native void i(int i, int i2, Object obj, Object obj2, boolean z, Object obj3, Object obj4);

    public static native void i_86(int i, int i2, Object obj, boolean z);

    public static native void i_87(int i, int i2, Object obj, boolean z, Object obj2);

    public static native void i(int i, int i2, Object obj, boolean z, Object obj2, Object obj3, int i3, int i4);

    public static native void i(int i, int i2, Object obj, boolean z, boolean z2, boolean z3, boolean z4);

    public static native void i(int i, int i2, boolean z, Object obj, Object obj2);

    public static native void i_88(int i, long j);

    public static native void i_89(int i, Object obj);

    public static native void i_90(int i, Object obj, char c);

    public static native void i_91(int i, Object obj, float f);

    public static native void i_92(int i, Object obj, float f, float f2);

    public static native void i(int i, Object obj, float f, float f2, float f3, float f4, Object obj2);

    public static native void i(int i, Object obj, float f, float f2, float f3, Object obj2);

    public static native void i_93(int i, Object obj, int i2);

    public static native void i_94(int i, Object obj, int i2, int i3);

    public static native void i_95(int i, Object obj, int i2, int i3, int i4);

    public static native void i_96(int i, Object obj, int i2, int i3, int i4, int i5);

    public static native void i(int i, Object obj, int i2, int i3, int i4, int i5, int i6, int i7, int i8);

    public static native void i(int i, Object obj, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9);

    public static native void i(int i, Object obj, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13);

    /**
     * An int, a reference and twenty-four ints make 26 slots. A long passed in any int position is
     * a compile error, since long does not narrow implicitly; a char, short or byte widens without
     * notice.
     */
    public static native void i(int i, Object obj, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22, int i23, int i24, int i25);

    public static native void i(int i, Object obj, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22, int i23, int i24, int i25, int i26, int i27);

    /**
     * An int, a reference, twenty-seven ints and a reference: 30 slots.
     */
    public static native void i(int i, Object obj, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22, int i23, int i24, int i25, int i26, int i27, int i28, Object obj2);

    public static native void i(int i, Object obj, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22, int i23, int i24, int i25, int i26, Object obj2);

    public static native void i(int i, Object obj, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, Object obj2);

    public static native void i(int i, Object obj, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, Object obj2);

    public static native void i(int i, Object obj, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, Object obj2, int i14, Object obj3);

    public static native void i(int i, Object obj, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, Object obj2);

    public static native void i(int i, Object obj, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, Object obj2);

    public static native void i(int i, Object obj, int i2, int i3, int i4, int i5, int i6, Object obj2);

    public static native void i(int i, Object obj, int i2, int i3, int i4, int i5, Object obj2);

    public static native void i_97(int i, Object obj, int i2, int i3, int i4, Object obj2);

    public static native void i_98(int i, Object obj, int i2, int i3, Object obj2);

    public static native void i_99(int i, Object obj, int i2, int i3, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);

    public static native void i(int i, Object obj, int i2, int i3, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i4, Object obj7);

    public static native void i(int i, Object obj, int i2, long j, Object obj2);

    public static native void i_100(int i, Object obj, int i2, Object obj2);

    public static native void i_101(int i, Object obj, int i2, Object obj2, int i3);

    public static native void i(int i, Object obj, int i2, Object obj2, int i3, int i4);

    public static native void i(int i, Object obj, int i2, Object obj2, int i3, int i4, int i5, int i6, int i7);

    public static native void i_102(int i, Object obj, int i2, Object obj2, int i3, Object obj3);

    public static native void i_103(int i, Object obj, int i2, Object obj2, Object obj3);

    public static native void i(int i, Object obj, int i2, Object obj2, Object obj3, Object obj4);

    public static native void i(int i, Object obj, int i2, Object obj2, Object obj3, Object obj4, Object obj5);

    public static native void i(int i, Object obj, int i2, Object obj2, Object obj3, Object obj4, Object obj5, int i3);

    public static native void i(int i, Object obj, int i2, Object obj2, Object obj3, Object obj4, Object obj5, int i3, int i4, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10);

    public static native void i(int i, Object obj, int i2, Object obj2, Object obj3, Object obj4, Object obj5, int i3, Object obj6);

    public static native void i(int i, Object obj, int i2, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);

    public static native void i_104(int i, Object obj, int i2, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);

    public static native void i(int i, Object obj, int i2, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9);

    public static native void i(int i, Object obj, int i2, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11);

    public static native void i(int i, Object obj, int i2, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, int i3, int i4, int i5, int i6, Object obj12);

    public static native void i(int i, Object obj, int i2, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12);

    public static native void i(int i, Object obj, int i2, Object obj2, Object obj3, boolean z, Object obj4, Object obj5);

    public static native void i_105(int i, Object obj, int i2, Object obj2, Object obj3, boolean z, boolean z2, boolean z3, boolean z4);

    public static native void i(int i, Object obj, int i2, Object obj2, Object obj3, boolean z, boolean z2, boolean z3, boolean z4, int i3, Object obj4);

    public static native void i_106(int i, Object obj, int i2, Object obj2, boolean z);

    public static native void i(int i, Object obj, int i2, Object obj2, boolean z, Object obj3, int i3, int i4);

    public static native void i(int i, Object obj, int i2, boolean z);

    public static native void i_107(int i, Object obj, long j);

    public static native void i(int i, Object obj, long j, int i2, Object obj2);

    public static native void i(int i, Object obj, long j, long j2);

    public static native void i(int i, Object obj, long j, long j2, long j3, int i2, boolean z);

    public static native void i(int i, Object obj, long j, long j2, long j3, int i2, boolean z, int i3, Object obj2);

    public static native void i_108(int i, Object obj, long j, Object obj2);

    public static native void i_109(int i, Object obj, Object obj2);

    public static native void i(int i, Object obj, Object obj2, float f, float f2, Object obj3);

    public static native void i(int i, Object obj, Object obj2, float f, Object obj3);

    public static native void i_110(int i, Object obj, Object obj2, int i2);

    public static native void i_111(int i, Object obj, Object obj2, int i2, int i3);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, int i5);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, int i5, int i6, int i7);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9);

    /**
     * The thirty-one ints after the first two references are told apart only by position, so the
     * native side reads them strictly in declaration order.
     */
    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, int i21, int i22, int i23, Object obj3);

    /**
     * Count of slots: 1 + 2 references + 19 ints + 3 references + 15 ints = 40.
     */
    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, Object obj3, Object obj4, Object obj5, int i21, int i22, int i23, int i24, int i25, int i26, int i27, int i28, int i29, int i30, int i31, int i32, int i33, int i34, int i35);

    /**
     * Extends the previous list with two ints and a trailing reference, giving 43 slots. Because
     * the lists differ in length, an argument left out selects the shorter form instead of
     * failing.
     */
    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, int i11, int i12, int i13, int i14, int i15, int i16, int i17, int i18, int i19, int i20, Object obj3, Object obj4, Object obj5, int i21, int i22, int i23, int i24, int i25, int i26, int i27, int i28, int i29, int i30, int i31, int i32, int i33, int i34, int i35, int i36, int i37, Object obj6);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, int i10, Object obj3);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, Object obj3);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, Object obj3, int i10, Object obj4);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, int i5, int i6, int i7, boolean z);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, int i5, int i6, Object obj3, Object obj4);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, int i5, int i6, Object obj3, Object obj4, int i7, Object obj5);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, Object obj3);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, Object obj3, int i5, int i6, int i7, int i8);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, Object obj3, int i5, int i6, int i7, int i8, int i9, Object obj4);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, int i4, Object obj3, Object obj4);

    public static native void i_112(int i, Object obj, Object obj2, int i2, int i3, Object obj3);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, Object obj3, int i4, Object obj4);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, Object obj3, int i4, Object obj4, int i5, Object obj5);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i4, Object obj8);

    public static native void i_113(int i, Object obj, Object obj2, int i2, int i3, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, boolean z, boolean z2, Object obj3);

    public static native void i(int i, Object obj, Object obj2, int i2, int i3, boolean z, boolean z2, Object obj3, int i4, Object obj4);

    public static native void i_114(int i, Object obj, Object obj2, int i2, Object obj3);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, int i4);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, int i4, Object obj4, int i5);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, int i4, Object obj4, int i5, int i6, Object obj5);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, int i4, Object obj4, int i5, Object obj5, Object obj6, Object obj7, Object obj8, boolean z);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, int i4, Object obj4, int i5, Object obj5, Object obj6, Object obj7, Object obj8, boolean z, int i6, Object obj9);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, int i4, Object obj4, int i5, boolean z, Object obj5, Object obj6, Object obj7, Object obj8);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, int i4, Object obj4, Object obj5, boolean z, boolean z2);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, int i4, Object obj4, Object obj5, boolean z, boolean z2, int i5, Object obj6);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, Object obj4);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, Object obj4, int i4, Object obj5);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, int i4, Object obj9);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, Object obj4, Object obj5, boolean z);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, Object obj4, Object obj5, boolean z, int i4, Object obj6);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, Object obj4, boolean z);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, Object obj4, boolean z, int i4, Object obj5);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, boolean z);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, boolean z, int i4, Object obj4);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, boolean z, Object obj4);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, boolean z, Object obj4, int i4, Object obj5);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, boolean z, boolean z2);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, int i3, boolean z, boolean z2, int i4, Object obj4);

    public static native void i_115(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4, int i3, int i4);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4, int i3, int i4, boolean z);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4, int i3, int i4, boolean z, int i5, Object obj5);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4, int i3, Object obj5);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4, int i3, Object obj5, int i4, Object obj6);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4, int i3, boolean z);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4, int i3, boolean z, int i4, Object obj5);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4, Object obj5);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, boolean z);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, boolean z, int i3, Object obj8);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, boolean z, boolean z2);

    public static native void i(int i, Object obj, Object obj2, int i2, Object obj3, boolean z, boolean z2, int i3, Object obj4);

    /**
     * Needs a short-typed fourth argument; with an int there the call resolves to i(int, Object,
     * Object, int, ...) or one of its suffixed forms.
     */
    public static native void i(int i, Object obj, Object obj2, int i2, short s);

    public static native void i(int i, Object obj, Object obj2, int i2, boolean z);

    public static native void i(int i, Object obj, Object obj2, int i2, boolean z, Object obj3);

    public static native void i(int i, Object obj, Object obj2, int i2, boolean z, Object obj3, int i3);

    public static native void i_116(int i, Object obj, Object obj2, long j);

    public static native void i_117(int i, Object obj, Object obj2, long j, long j2, long j3);

    public static native void i_118(int i, Object obj, Object obj2, long j, long j2, Object obj3);

    public static native void i(int i, Object obj, Object obj2, long j, long j2, Object obj3, int i2, Object obj4);

    /**
     * Twenty-one parameters after the leading int, four of them long, so the slot count is 1 + 17
     * + 4 × 2 = 26.
     */
    public static native void i(int i, Object obj, Object obj2, long j, long j2, Object obj3, Object obj4, Object obj5, long j3, Object obj6, Object obj7, long j4, int i2, boolean z, int i3, Object obj8, Object obj9, Object obj10, int i4, int i5, int i6);

    public static native void i_119(int i, Object obj, Object obj2, Object obj3);

    public static native void i_120(int i, Object obj, Object obj2, Object obj3, int i2);

    public static native void i_121(int i, Object obj, Object obj2, Object obj3, int i2, int i3);

    public static native void i_122(int i, Object obj, Object obj2, Object obj3, int i2, int i3, Object obj4);

    public static native void i_123(int i, Object obj, Object obj2, Object obj3, int i2, int i3, Object obj4, Object obj5);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, int i3, boolean z);

    public static native void i_124(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, int i3, Object obj5);

    public static native void i_125(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, Object obj26, Object obj27);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, Object obj26, Object obj27, Object obj28);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, Object obj26, Object obj27, Object obj28, Object obj29);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, Object obj26, Object obj27, Object obj28, Object obj29, Object obj30, Object obj31);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, Object obj26, Object obj27, Object obj28, Object obj29, Object obj30, Object obj31, Object obj32);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, Object obj26, Object obj27, Object obj28, Object obj29, Object obj30, Object obj31, Object obj32, Object obj33);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, Object obj26, Object obj27, Object obj28, Object obj29, Object obj30, Object obj31, Object obj32, Object obj33, Object obj34, Object obj35, Object obj36, Object obj37);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, Object obj26, Object obj27, Object obj28, Object obj29, Object obj30, Object obj31, Object obj32, Object obj33, Object obj34, Object obj35, Object obj36, Object obj37, Object obj38, Object obj39, Object obj40, Object obj41, Object obj42, Object obj43, Object obj44, Object obj45);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, Object obj26, Object obj27, Object obj28, Object obj29, Object obj30, Object obj31, Object obj32, Object obj33, Object obj34, Object obj35, Object obj36, Object obj37, Object obj38, Object obj39, Object obj40, Object obj41, Object obj42, Object obj43, Object obj44, Object obj45, Object obj46, Object obj47, Object obj48, Object obj49, Object obj50, Object obj51, Object obj52, Object obj53, Object obj54);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, Object obj26, Object obj27, Object obj28, Object obj29, Object obj30, Object obj31, Object obj32, Object obj33, Object obj34, Object obj35, Object obj36, Object obj37, Object obj38, Object obj39, Object obj40, Object obj41, Object obj42, Object obj43, Object obj44, Object obj45, Object obj46, Object obj47, Object obj48, Object obj49, Object obj50, Object obj51, Object obj52, Object obj53, Object obj54, Object obj55, Object obj56, Object obj57, Object obj58, Object obj59, Object obj60);

    /**
     * An int, three references, an int and fifty-eight more references: 63 slots, the widest
     * declaration here. The JVM caps a static method at 255 slots, so lists of this length still
     * link.
     */
    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, Object obj26, Object obj27, Object obj28, Object obj29, Object obj30, Object obj31, Object obj32, Object obj33, Object obj34, Object obj35, Object obj36, Object obj37, Object obj38, Object obj39, Object obj40, Object obj41, Object obj42, Object obj43, Object obj44, Object obj45, Object obj46, Object obj47, Object obj48, Object obj49, Object obj50, Object obj51, Object obj52, Object obj53, Object obj54, Object obj55, Object obj56, Object obj57, Object obj58, Object obj59, Object obj60, Object obj61);

    public static native void i(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4, boolean z);

    public static native void i_126(int i, Object obj, Object obj2, Object obj3, long j, Object obj4);

    public static native void i(int i, Object obj, Object obj2, Object obj3, long j, Object obj4, int i2, int i3);

    public static native void i_127(int i, Object obj, Object obj2, Object obj3, Object obj4);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, int i2);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, int i2, int i3);

    public static native void i_128(int i, Object obj, Object obj2, Object obj3, Object obj4, int i2, int i3, Object obj5);

    public static native void i_129(int i, Object obj, Object obj2, Object obj3, Object obj4, int i2, Object obj5);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, int i2, Object obj5, Object obj6, Object obj7);

    public static native void i_130(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i2);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i2, int i3);

    public static native void i_131(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i2, int i3, Object obj6, Object obj7, Object obj8, Object obj9);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i2, int i3, Object obj6, Object obj7, Object obj8, Object obj9, int i4, Object obj10);

    public static native void i_132(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i2, Object obj6);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, long j);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, long j, int i2, Object obj6);

    public static native void i_133(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);

    public static native void i_134(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i2, Object obj7);

    public static native void i_135(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i2, int i3);

    public static native void i_136(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i2, Object obj8);

    public static native void i_137(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8);

    public static native void i_138(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, int i2, Object obj9);

    public static native void i_139(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, int i2, Object obj10);

    public static native void i_140(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10);

    public static native void i_141(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, int i2, Object obj11);

    public static native void i_142(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11);

    public static native void i_143(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, int i2, Object obj12);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12);

    public static native void i_144(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, int i2, Object obj14);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16);

    public static native void i_145(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, int i2, Object obj18);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, int i2, Object obj26);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, Object obj26);

    public static native void i_146(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, Object obj19, Object obj20, Object obj21, Object obj22, Object obj23, Object obj24, Object obj25, Object obj26, Object obj27, Object obj28, Object obj29, Object obj30, Object obj31, Object obj32, Object obj33);

    public static native void i_147(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, boolean z, boolean z2);

    public static native void i_148(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, boolean z, boolean z2, int i2, Object obj16);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, boolean z);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, Object obj13, boolean z, int i2, Object obj14);

    public static native void i_149(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, boolean z, Object obj12, Object obj13);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, boolean z, Object obj12, Object obj13, int i2, Object obj14);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, boolean z, boolean z2, boolean z3);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, boolean z, boolean z2, boolean z3, int i2, Object obj12);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, boolean z);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, boolean z, int i2, Object obj11);

    public static native void i_150(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, boolean z, boolean z2, Object obj11, Object obj12, Object obj13, Object obj14, Object obj15, Object obj16, Object obj17, Object obj18, boolean z3);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, boolean z);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, boolean z, Object obj10, boolean z2);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, boolean z, Object obj10, boolean z2, int i2, Object obj11);

    public static native void i_151(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, boolean z);

    public static native void i_152(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, boolean z, int i2, Object obj9);

    public static native void i_153(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, boolean z, boolean z2, Object obj9, Object obj10);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, boolean z, boolean z2, Object obj9, Object obj10, int i2, Object obj11);

    public static native void i_154(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, boolean z);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, boolean z, int i2, Object obj7);

    public static native void i_155(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, boolean z);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, boolean z, int i2, Object obj6);

    public static native void i_156(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, boolean z, Object obj6);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, boolean z, Object obj6, Object obj7, Object obj8, Object obj9);

    public static native void i_157(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, boolean z, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, boolean z, boolean z2, boolean z3);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5, boolean z, boolean z2, boolean z3, int i2, Object obj6);

    public static native void i_158(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z);

    public static native void i_159(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, int i2, Object obj5);

    public static native void i_160(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5, Object obj6, Object obj7);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5, Object obj6, Object obj7, int i2, Object obj8);

    public static native void i_161(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5, Object obj6, Object obj7, Object obj8, boolean z2);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5, Object obj6, Object obj7, Object obj8, boolean z2, int i2, Object obj9);

    public static native void i_162(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5, boolean z2);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5, boolean z2, int i2, Object obj6);

    public static native void i_163(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5, boolean z2, Object obj6);

    public static native void i(int i, Object obj, Object obj2, Object obj3, Object obj4, boolean z, Object obj5, boolean z2, Object obj6, int i2, Object obj7);

    public static native void i_164(int i, Object obj, Object obj2, Object obj3, boolean z);

    public static native void i_165(int i, Object obj, Object obj2, Object obj3, boolean z, int i2, Object obj4);

    public static native void i_166(int i, Object obj, Object obj2, Object obj3, boolean z, Object obj4);

    public static native void i_167(int i, Object obj, Object obj2, Object obj3, boolean z, Object obj4, int i2, Object obj5);

    public static native void i(int i, Object obj, Object obj2, Object obj3, boolean z, Object obj4, Object obj5);

    public static native void i(int i, Object obj, Object obj2, Object obj3, boolean z, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10);

    public static native void i_168(int i, Object obj, Object obj2, Object obj3, boolean z, boolean z2);

    public static native void i(int i, Object obj, Object obj2, Object obj3, boolean z, boolean z2, boolean z3, boolean z4);

    public static native void i(int i, Object obj, Object obj2, Object obj3, boolean z, boolean z2, boolean z3, boolean z4, int i2, Object obj4);

    public static native void i_169(int i, Object obj, Object obj2, Object obj3, boolean z, boolean z2, boolean z3, boolean z4, boolean z5);

    public static native void i(int i, Object obj, Object obj2, Object obj3, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, int i2, Object obj4);

    public static native void i_170(int i, Object obj, Object obj2, boolean z);

    public static native void i_171(int i, Object obj, Object obj2, boolean z, int i2, Object obj3);

    public static native void i_172(int i, Object obj, Object obj2, boolean z, Object obj3);

    public static native void i_173(int i, Object obj, Object obj2, boolean z, Object obj3, int i2, Object obj4);

    public static native void i_174(int i, Object obj, Object obj2, boolean z, Object obj3, Object obj4);

    public static native void i(int i, Object obj, Object obj2, boolean z, Object obj3, Object obj4, int i2, Object obj5);

    public static native void i(int i, Object obj, Object obj2, boolean z, Object obj3, Object obj4, Object obj5, Object obj6, int i2, int i3);

    public static native void i_175(int i, Object obj, Object obj2, boolean z, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7);

    public static native void i(int i, Object obj, Object obj2, boolean z, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, int i2, int i3);

    public static native void i(int i, Object obj, Object obj2, boolean z, Object obj3, boolean z2);

    public static native void i_176(int i, Object obj, Object obj2, boolean z, boolean z2);

    public static native void i_177(int i, Object obj, Object obj2, boolean z, boolean z2, int i2, Object obj3);

    public static native void i(int i, Object obj, Object obj2, boolean z, boolean z2, Object obj3);

    public static native void i_178(int i, Object obj, Object obj2, boolean z, boolean z2, Object obj3, Object obj4, boolean z3, boolean z4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, boolean z5, boolean z6, boolean z7, Object obj13);

    public static native void i(int i, Object obj, Object obj2, boolean z, boolean z2, Object obj3, Object obj4, boolean z3, boolean z4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, Object obj10, Object obj11, Object obj12, boolean z5, boolean z6, boolean z7, Object obj13, int i2, Object obj14);

    public static native void i_179(int i, Object obj, Object obj2, boolean z, boolean z2, boolean z3, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, boolean z4);

    public static native void i(int i, Object obj, Object obj2, boolean z, boolean z2, boolean z3, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, boolean z4, int i2, Object obj10);

    /**
     * No return value for (int, Object, short); the short-typed argument keeps it apart from the
     * (int, Object, int) family at compile time.
     */
    public static native void i_180(int i, Object obj, short s);

    public static native void i(int i, Object obj, short s, short s2, Object obj2, Object obj3, Object obj4);

    public static native void i(int i, Object obj, short s, short s2, Object obj2, Object obj3, Object obj4, Object obj5);

    public static native void i_181(int i, Object obj, boolean z);

    public static native void i_182(int i, Object obj, boolean z, int i2);

    public static native void i_183(int i, Object obj, boolean z, int i2, int i3, boolean z2);

    public static native void i_184(int i, Object obj, boolean z, int i2, Object obj2);

    public static native void i_185(int i, Object obj, boolean z, Object obj2);

    public static native void i(int i, Object obj, boolean z, Object obj2, int i2, int i3);

    public static native void i_186(int i, Object obj, boolean z, Object obj2, int i2, Object obj3);

    public static native void i_187(int i, Object obj, boolean z, Object obj2, Object obj3);

    public static native void i_188(int i, Object obj, boolean z, Object obj2, Object obj3, Object obj4);

    public static native void i_189(int i, Object obj, boolean z, Object obj2, Object obj3, Object obj4, Object obj5);

    public static native void i(int i, Object obj, boolean z, Object obj2, Object obj3, Object obj4, Object obj5, int i2, Object obj6);

    public static native void i_190(int i, Object obj, boolean z, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9);

    public static native void i(int i, Object obj, boolean z, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8, Object obj9, int i2, Object obj10);

    public static native void i_191(int i, Object obj, boolean z, Object obj2, boolean z2);

    public static native void i(int i, Object obj, boolean z, Object obj2, boolean z2, int i2, Object obj3);

    public static native void i(int i, Object obj, boolean z, Object obj2, boolean z2, Object obj3);

    public static native void i_192(int i, Object obj, boolean z, boolean z2);

    public static native void i_193(int i, Object obj, boolean z, boolean z2, int i2, Object obj2);

    public static native void i_194(int i, Object obj, boolean z, boolean z2, boolean z3, boolean z4);

    public static native void i_195(int i, boolean z);

    public static native void i(int i, boolean z, Object obj, Object obj2, int i2, int i3);

    public static native void i(int i, boolean z, Object obj, Object obj2, Object obj3, Object obj4);

    public static native boolean i_196(int i);

    public static native boolean i_197(int i, char c);

    public static native boolean i_198(int i, double d);

    public static native boolean i_199(int i, float f);

    public static native boolean i_200(int i, int i2);

    /**
     * The last argument must be a char; i(k, 1, 97) resolves to i(int, int, int) and returns an
     * int instead of a boolean.
     */
    public static native boolean i(int i, int i2, char c);

    public static native boolean i_201(int i, int i2, Object obj);

    public static native boolean i_202(int i, int i2, Object obj, Object obj2);

    public static native boolean i_203(int i, int i2, Object obj, Object obj2, Object obj3);

    public static native boolean i_204(int i, Object obj);

    public static native boolean i_205(int i, Object obj, float f);

    public static native boolean i_206(int i, Object obj, int i2);

    public static native boolean i_207(int i, Object obj, int i2, int i3);

    public static native boolean i_208(int i, Object obj, int i2, int i3, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6);

    public static native boolean i_209(int i, Object obj, int i2, Object obj2);

    public static native boolean i_210(int i, Object obj, int i2, boolean z);

    public static native boolean i_211(int i, Object obj, long j);

    public static native boolean i_212(int i, Object obj, long j, Object obj2);

    public static native boolean i_213(int i, Object obj, long j, Object obj2, Object obj3, Object obj4, Object obj5);

    public static native boolean i_214(int i, Object obj, Object obj2);

    public static native boolean i_215(int i, Object obj, Object obj2, int i2);

    public static native boolean i_216(int i, Object obj, Object obj2, int i2, Object obj3);

    public static native boolean i_217(int i, Object obj, Object obj2, long j);

    public static native boolean i_218(int i, Object obj, Object obj2, Object obj3);

    public static native boolean i_219(int i, Object obj, Object obj2, Object obj3, int i2, Object obj4);

    /**
     * No other declaration takes this (int, Object, Object, Object, int, boolean) list, so it
     * keeps the bare name while its boolean neighbours carry suffixes.
     */
    public static native boolean i(int i, Object obj, Object obj2, Object obj3, int i2, boolean z);

    public static native boolean i_220(int i, Object obj, Object obj2, Object obj3, Object obj4);

    public static native boolean i_221(int i, Object obj, Object obj2, Object obj3, Object obj4, Object obj5);

    public static native boolean i_222(int i, Object obj, Object obj2, Object obj3, boolean z);

    public static native boolean i_223(int i, Object obj, Object obj2, boolean z);

    public static native boolean i_224(int i, Object obj, Object obj2, boolean z, int i2, Object obj3);

    public static native boolean i_225(int i, Object obj, boolean z);

    public static native boolean i_226(int i, Object obj, boolean z, boolean z2);

    public static native byte[] i_227(int i);

    public static native byte[] i_228(int i, int i2, Object obj);

    public static native byte[] i_229(int i, int i2, Object obj, int i3);

    public static native byte[] i_230(int i, int i2, Object obj, Object obj2);

    public static native byte[] i_231(int i, int i2, Object obj, Object obj2, Object obj3, Object obj4);

    public static native byte[] i_232(int i, Object obj);

    public static native byte[] i_233(int i, Object obj, int i2);

    public static native byte[] i_234(int i, Object obj, int i2, int i3, Object obj2);

    public static native byte[] i_235(int i, Object obj, Object obj2);

    public static native char[] i_236(int i, int i2, Object obj);

    public static native char[] i_237(int i, Object obj);

    public static native int[] i_238(int i);

    public static native int[] i_239(int i, Object obj);

    public static native int[] i_240(int i, Object obj, Object obj2);

    public static native Object[] i_241(int i);

    public static native Object[] i_242(int i, int i2, Object obj, int i3);

    public static native Object[] i_243(int i, Object obj);

    public static native Object[] i_244(int i, Object obj, int i2);

    public static native Object[] i_245(int i, Object obj, int i2, int i3, Object obj2);

    public static native Object[] i_246(int i, Object obj, Object obj2);

    public static native Object[] i_247(int i, Object obj, Object obj2, int i2, Object obj3, Object obj4);

    public static native Object[] i_248(int i, Object obj, Object obj2, Object obj3);

    public static native Object[] i_249(int i, Object obj, Object obj2, Object obj3, Object obj4);

    /**
     * Takes no arguments and returns nothing; it is the one declaration without a leading int, so
     * a call gives the native side nothing to choose a case by.
     */
    public static native void u();
}
