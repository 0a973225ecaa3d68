/*
 * Wraps another DecimalArithmetic held in `arithmetic` and adds context handling around each call.
 * Every arithmetic entry point first returns early through checkSpecial when an operand has flag
 * bit 8 or 4 set. Otherwise it works on a blank-flag copy of the caller's context, rounds
 * over-long operands with prepareOperand, and delegates to the wrapped object. It then passes the
 * result through roundResult, which merges the copy's flags back into the caller's context and may
 * rescale the exponent. The DFS neighbor and PGP digest methods cast the same field to other
 * types, so which members work depends on what the constructor stored there.
 */
package app.dispatch

import com.upokecenter.numbers.EContext
import com.upokecenter.numbers.EInteger
import decimal.DecimalArithmetic
import decimal.DecimalHelper
import decimal.MutableInteger
import decimal.NumberUtil
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.ArrayList
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS
import org.bouncycastle.bcpg.HashAlgorithmTags
import org.bouncycastle.jcajce.io.OutputStreamFactory
import org.bouncycastle.openpgp.operator.PGPDigestCalculator

/**
 * Carries three unrelated interfaces on one delegate field, so only the interface matching the
 * stored object can be used on a given instance.
 */
class ContextualDecimalMath : DecimalArithmetic, DFS.Neighbors<ClassDescriptor>, PGPDigestCalculator {

    /**
     * Untyped delegate: each method casts it to the type it needs, so a wrong object fails with
     * ClassCastException only when such a method is called, not at construction.
     */
    @JvmField
    var arithmetic: Any? = null

    /**
     * Kind 3 stores an ArrayList, kind 6 a SHA-1 MessageDigest, kind 2 nothing, and every other
     * kind an ArrayDeque.
     */
    @Throws(NoSuchAlgorithmException::class)
    constructor(kind: Int) {
        when (kind) {
            // kind 2 leaves the field unset
            2 -> {
            }
            3 -> arithmetic = ArrayList<Any?>()
            // A missing SHA-1 provider is rethrown as IllegalStateException, so this branch never
            // lets NoSuchAlgorithmException escape despite the @Throws declaration.
            6 -> arithmetic = try {
                MessageDigest.getInstance("SHA1")
            } catch (e: NoSuchAlgorithmException) {
                throw IllegalStateException("cannot find SHA-1: " + e.message)
            }
            else -> arithmetic = ArrayDeque<Any?>()
        }
    }

    constructor(arithmetic: Any?) {
        this.arithmetic = arithmetic
    }

    override fun roundToPrecision(b: Any?, ctx: EContext?): Any? {
        // Passing b as both operands lets the two-operand check serve the one-operand case; a
        // non-null result is returned without touching the delegate.
        val b2 = checkSpecial(b, b, ctx)
        if (b2 != null) return b2
        // Flags raised by the delegate land on this copy first, so finishResult can filter and
        // merge them into ctx afterwards.
        val ctx2 = withBlankFlags(ctx)
        val b3 = prepareOperand(b, ctx2)
        val result = (arithmetic as DecimalArithmetic).roundToPrecision(b3, ctx2)
        return finishResult(result, ctx, ctx2)
    }

    override fun binaryOperation(b1: Any?, b2: Any?, ctx: EContext?): Any? {
        val span = checkSpecial(b1, b2, ctx)
        if (span != null) return span
        val ctx2 = withBlankFlags(ctx)
        val b3 = prepareOperand(b1, ctx2)
        val b4 = prepareOperand(b2, ctx2)
        val result = (arithmetic as DecimalArithmetic).binaryOperation(b3, b4, ctx2)
        // minimize = true lets roundResult trim trailing zeros from this result, unlike
        // finishResult.
        return roundResult(result, ctx, ctx2, minimize = true, simplify = false)
    }

    override fun compareTo(b: Any?, other: Any?): Int {
        return (arithmetic as DecimalArithmetic).compareTo(b, other)
    }

    override fun add(b1: Any?, b2: Any?, ctx: EContext?): Any? {
        val span = checkSpecial(b1, b2, ctx)
        if (span != null) return span
        val ctx2 = withBlankFlags(ctx)
        val b3 = prepareOperand(b1, ctx2)
        val b4 = prepareOperand(b2, ctx2)
        // Zero operands skip addEx: the other operand is rounded through this class's own
        // roundToPrecision, which repeats the special and prepare steps. Example: add(0, 5)
        // returns roundToPrecision(5, ctx2); when both are zero, the helper's zero is rounded by
        // the delegate and then again here.
        val b3Zero = getHelper().getSign(b3) == 0
        val b4Zero = getHelper().getSign(b4) == 0
        val result = if (b3Zero) {
            if (b4Zero) {
                roundToPrecision((arithmetic as DecimalArithmetic).roundToPrecision(getHelper().getZero(), ctx2), ctx2)
            } else {
                roundToPrecision(b4, ctx2)
            }
        } else {
            if (b4Zero) {
                roundToPrecision(b3, ctx2)
            } else {
                (arithmetic as DecimalArithmetic).addEx(b3, b4, ctx2, true)
            }
        }
        return finishResult(result, ctx, ctx2)
    }

    override fun addEx(b1: Any?, b2: Any?, ctx: EContext?, exact: Boolean): Any? {
        // The exact flag is ignored; every call goes through add with its zero shortcuts.
        return add(b1, b2, ctx)
    }

    override fun unaryOperation(b: Any?, ctx: EContext?): Any? {
        val b2 = checkSpecial(b, b, ctx)
        if (b2 != null) return b2
        val ctx2 = withBlankFlags(ctx)
        val b3 = prepareOperand(b, ctx2)
        val result = (arithmetic as DecimalArithmetic).unaryOperation(b3, ctx2)
        return finishResult(result, ctx, ctx2)
    }

    override fun otherUnaryOperation(b: Any?, ctx: EContext?): Any? {
        val b2 = checkSpecial(b, b, ctx)
        if (b2 != null) return b2
        val ctx2 = withBlankFlags(ctx)
        val b3 = prepareOperand(b, ctx2)
        val result = (arithmetic as DecimalArithmetic).otherUnaryOperation(b3, ctx2)
        return finishResult(result, ctx, ctx2)
    }

    /**
     * Neighbors of a class are its direct supertypes mapped through the customizer held in
     * `arithmetic`. Supertypes without a class descriptor, or that the customizer maps to null,
     * are dropped, so the list may be empty.
     */
    override fun getNeighbors(current: ClassDescriptor): Iterable<ClassDescriptor> {
        val customizer = arithmetic as JvmBuiltInsCustomizer
        val supertypes = current.typeConstructor.supertypes
        val list = ArrayList<ClassDescriptor>()
        for (type in supertypes) {
            val original = type.constructor.declarationDescriptor?.original
            val classDescriptor = original as? ClassDescriptor
            val mappedDescriptor: LazyJavaClassDescriptor? =
                if (classDescriptor != null) customizer.a(classDescriptor) else null
            if (mappedDescriptor != null) {
                list.add(mappedDescriptor)
            }
        }
        return list
    }

    /**
     * The digest methods assume `arithmetic` holds a MessageDigest, as constructor kind 6 sets up.
     * Bytes written to this stream update that digest.
     */
    override fun getOutputStream(): OutputStream {
        return OutputStreamFactory.createStream(arithmetic as MessageDigest)
    }

    override fun getAlgorithm(): Int {
        // A constant tag that is not read from the held digest object.
        return HashAlgorithmTags.SHA1
    }

    /**
     * MessageDigest.digest() finishes the hash and resets the digest, so a second call without new
     * input returns the hash of empty input.
     */
    override fun getDigest(): ByteArray {
        return (arithmetic as MessageDigest).digest()
    }

    override fun reset() {
        (arithmetic as MessageDigest).reset()
    }

    override fun valueFromContext(ctx: EContext?, lower: Boolean): Any? {
        val ctx2 = withBlankFlags(ctx)
        val result = (arithmetic as DecimalArithmetic).valueFromContext(ctx, lower)
        // simplify = true makes roundResult only merge flags and normalize a zero mantissa; a
        // nonzero value comes back unrescaled.
        return roundResult(result, ctx, ctx2, minimize = false, simplify = true)
    }

    override fun getHelper(): DecimalHelper {
        return (arithmetic as DecimalArithmetic).getHelper()
    }

    /** Returns the operand to use directly when either one is a NaN, or null otherwise. */
    fun checkSpecial(o1: Any?, o2: Any?, ctx: EContext?): Any? {
        // Bit 8 is checked on both operands before bit 4, so a second operand with bit 8 wins over
        // a first with bit 4. Example: o1 has 4 and o2 has 8, so o2 is returned and 64 is set in
        // ctx when it tracks flags.
        val h = getHelper()
        val o1Flags = h.getFlags(o1)
        val o2Flags = h.getFlags(o2)
        if (o1Flags and 8 != 0) {
            ctx?.apply {
                if (hasFlags) flags = flags or 64
            }
            return finishSpecial(o1, ctx)
        }
        if (o2Flags and 8 != 0) {
            ctx?.apply {
                if (hasFlags) flags = flags or 64
            }
            return finishSpecial(o2, ctx)
        }
        if (o1Flags and 4 != 0) return finishSpecial(o1, ctx)
        if (o2Flags and 4 != 0) return finishSpecial(o2, ctx)
        return null
    }

    fun finishResult(b: Any?, origCtx: EContext?, tempCtx: EContext?): Any? {
        return roundResult(b, origCtx, tempCtx, minimize = false, simplify = false)
    }

    /**
     * Merges inner flags into the outer context, then rescales b by its exponent sign. minimize
     * allows trailing-zero reduction; simplify returns nonzero values as they are.
     */
    fun roundResult(
        b: Any?,
        outerCtx: EContext?,
        innerCtx: EContext?,
        minimize: Boolean,
        simplify: Boolean
    ): Any? {
        var b = b
        val h = getHelper()
        val flags = h.getFlags(b)
        if (outerCtx != null && innerCtx != null && outerCtx.hasFlags) {
            // Bit 32 from the inner context is cleared before merging unless clampNormalExponents
            // is set.
            if (!innerCtx.clampNormalExponents) {
                innerCtx.flags = innerCtx.flags and 32.inv()
            }
            // copy the flags raised during the operation to the caller's context
            outerCtx.flags = outerCtx.flags or innerCtx.flags
            // Inner bit 4 also turns on bits 1, 2, 4 and 8 in the outer context.
            if (innerCtx.flags and 4 != 0) {
                outerCtx.flags = outerCtx.flags or (1 or 2 or 4 or 8)
            }
        }
        // A result with any of bits 2, 4 or 8 returns early. outerCtx must be non-null here. When
        // its flags are all zero, the result is replaced by a new value with zero mantissa, zero
        // exponent and flag 4.
        if (flags and 14 != 0) {
            if (outerCtx!!.flags == 0) {
                h.getSupport()
                if (outerCtx.hasFlags) {
                    outerCtx.flags = outerCtx.flags or 64
                }
                b = h.createNew(EInteger.FromInt32(0), EInteger.FromInt32(0), 4)
            }
            return b
        }
        var mant = h.getMantissa(b).Abs()
        // Zero mantissa: simplify keeps the exponent with flags cleared; otherwise the helper's
        // zero is rounded by the delegate under outerCtx.
        if (mant.isZero) {
            return if (simplify) {
                h.createNew(mant, h.getExponent(b), 0)
            } else {
                (arithmetic as DecimalArithmetic).roundToPrecision(h.getZero(), outerCtx)
            }
        }
        if (simplify) {
            return b
        }
        val exp = h.getExponent(b)
        // Positive exponent, example mantissa 12 and exponent 3. With no precision it becomes
        // 12000 with exponent 0. With precision 7, 2 digits leave 5 free, 5 ≥ 3, so the same. With
        // precision 4, only 2 are free, so minimize reduces trailing zeros or b is returned.
        if (exp.signum() > 0) {
            val q = MutableInteger.fromBig(exp)
            if (outerCtx == null || !outerCtx.hasMaxPrecision) {
                // no precision limit: scale the mantissa to exponent 0
                mant = h.multiplyByRadixPower(mant, q)
                return h.createNew(mant, EInteger.FromInt32(0), flags)
            } else if (!outerCtx.ExponentWithinRange(exp)) {
                // exponent outside the context's range, nothing more to do
                return b
            } else {
                val precDigits = MutableInteger.fromBig(outerCtx.precision)
                // digits still free within the context's precision
                precDigits.subtract(h.getDigitLength(mant))
                if (precDigits.signum() > 0 && precDigits.compareTo(q) >= 0) {
                    // scaling to exponent 0 fits within the precision
                    mant = h.multiplyByRadixPower(mant, q)
                    return h.createNew(mant, EInteger.FromInt32(0), flags)
                } else if (minimize) {
                    // q is read again after this call to build the new exponent.
                    mant = NumberUtil.reduceTrailingZeros(
                        mant,
                        q,
                        h.getRadix(),
                        null,
                        null,
                        null
                    )
                    return h.createNew(mant, q.toBig(), flags)
                }
            }
        } else if (minimize && exp.signum() < 0) {
            // Return a number with only the necessary digits
            val q = MutableInteger.fromBig(exp)
            mant = NumberUtil.reduceTrailingZeros(
                mant,
                q,
                h.getRadix(),
                null,
                null,
                MutableInteger(0)
            )
            return h.createNew(mant, q.toBig(), flags)
        }
        // Reached for exponent 0, for a negative exponent without minimize, and for a positive
        // exponent that neither fits the precision nor is minimized.
        return b
    }

    /** Rounds an operand whose digits exceed the context's precision before the operation. */
    fun prepareOperand(b: Any?, ctx: EContext?): Any? {
        var b = b
        val arithmetic = arithmetic as DecimalArithmetic
        val pow = NumberUtil.BIG_VALUES
        // Without a maximum precision, or for values with any of bits 2, 4 or 8, the operand
        // passes through untouched.
        val hasSmallPrecision = ctx != null && ctx.hasMaxPrecision
        if (!hasSmallPrecision) return b
        val h = arithmetic.getHelper()
        if (h.getFlags(b) and 0xE != 0) return b
        val ctxPrecision = MutableInteger.fromBig(ctx!!.precision)
        val mant = h.getMantissa(b).Abs()
        // Index 0 is a lower and index 1 an upper bound on the digit count. When the upper bound
        // is within precision, nothing is rounded. Example: precision 5, bounds [4, 6]: the digits
        // are counted, 5 returns b unchanged, 6 rounds under ctx2.
        val precisions = NumberUtil.digitLengthBounds(h, mant)
        if (precisions[1].compareTo(ctxPrecision) > 0) {
            var ctx2: EContext = ctx
            if (precisions[0].compareTo(ctxPrecision) <= 0) {
                // the bounds are not conclusive, so count the digits exactly
                val digits = h.getDigitLength(mant)
                // The exact-count path rounds under a blank, trap-free copy. When the lower bound
                // already exceeds precision, ctx2 stays the caller's ctx, so the checks below read
                // its own flags.
                ctx2 = ctx.WithBlankFlags().WithTraps(0)
                if (digits.compareTo(ctxPrecision) <= 0) {
                    return b
                }
            }
            // exceeds precision, round to given precision
            b = arithmetic.roundToPrecision(b, ctx2)
            // Bits of the rounding context are translated into the caller's: 1 adds 0x103, 2 adds
            // 2, and 0x10 adds 0x113; only when ctx tracks flags.
            if (ctx2.flags and 1 != 0 && ctx.hasFlags) {
                ctx.flags = ctx.flags or 0x103
            }
            if (ctx2.flags and 2 != 0 && ctx.hasFlags) {
                ctx.flags = ctx.flags or 2
            }
            if (ctx2.flags and 0x10 != 0 && ctx.hasFlags) {
                ctx.flags = ctx.flags or 0x100
                ctx.flags = ctx.flags or 0x13
            }
        }
        return b
    }

    fun finishSpecial(b: Any?, ctx: EContext?): Any? {
        val h = getHelper()
        var mant = h.getMantissa(b).Abs()
        var truncate = false
        // A mantissa with at least precision digits keeps only its low digits. Example: radix 10,
        // precision 3, mantissa 12345, bound 1000, so it becomes 345.
        if (!mant.isZero && ctx != null && ctx.hasMaxPrecision) {
            val precision = MutableInteger.fromBig(ctx.precision)
            // keep only as many digits as the precision allows
            val maxMant = h.multiplyByRadixPower(EInteger.FromInt32(1), precision)
            if (mant.compareTo(maxMant) >= 0) {
                mant = mant.Remainder(maxMant)
                truncate = true
            }
        }
        val flags = h.getFlags(b)
        // An untruncated value that already has bit 4 is returned as is. Otherwise the new value
        // has exponent 0 and flags (flags and 1) or 4, dropping every other bit.
        if (!truncate && flags and 4 != 0) {
            return b
        }
        return h.createNew(mant, EInteger.FromInt32(0), flags and 1 or 4)
    }

    companion object {
        @JvmStatic
        fun withBlankFlags(original: EContext?): EContext? {
            return if (original != null) {
                original.WithBlankFlags()
            } else {
                original
            }
        }
    }
}
