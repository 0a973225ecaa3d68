/*
 * A single comparator where kind selects one of five orderings: camera sizes by pixel area, config
 * options by id, a constant tie, vaccination certificates by type, and translators by class name.
 * Each kind casts both arguments to its own type, so passing other objects throws
 * ClassCastException.
 */
package app.task

import android.util.Size
import androidx.camera.core.impl.Config
import com.teltalio.epa_plus_sdk.covpass.api.CertificateSorterKt
import com.teltalio.epa_plus_sdk.covpass.api.entity.CombinedCovCertificate
import com.teltalio.epa_plus_sdk.covpass.api.entity.Vaccination
import com.teltalio.epa_plus_sdk.covpass.api.entity.VaccinationCertType
import java.util.Comparator
import org.apache.tika.language.translate.Translator
import org.apache.tika.utils.CompareUtils

// @formatter:off
class SortComparator : Comparator<Any?> {
  @JvmField val kind: Int

  constructor(kind: Int) {
    this.kind = kind
  }

  override fun compare(a: Any?, b: Any?): Int {
    when (kind) {
      // Width is widened to Long before multiplying so large areas cannot overflow Int. For
      // example, 1920x1080 (2073600) against 1280x720 (921600) gives 1.
      0 -> return java.lang.Long.signum(
        (a as Size).getWidth().toLong() * a.getHeight() - (b as Size).getWidth().toLong() * b
          .getHeight()
      )
      1 -> return (a as Config.Option<*>).getId().compareTo((b as Config.Option<*>).getId())
      2 -> {
        return 0.compareTo(0)
      }
      3 -> {
        val aType: VaccinationCertType? = (a as CombinedCovCertificate)
          .covCertificate
          .dgcEntry
          .let { it as? Vaccination }
          ?.type
        val bType: VaccinationCertType? = (b as CombinedCovCertificate)
          .covCertificate
          .dgcEntry
          .let { it as? Vaccination }
          ?.type
        val rankA: Int = if (aType == null) -1 else CertificateSorterKt.WhenMappings.`$EnumSwitchMapping$0`[aType.ordinal]
        val rankB: Int = if (bType == null) -1 else CertificateSorterKt.WhenMappings.`$EnumSwitchMapping$0`[bType.ordinal]
        // Each rank collapses to 1 or -1, so certificates whose type maps to 1 sort after every
        // other one. Non-vaccination entries count as -1.
        return (if (rankA != -1 && rankA == 1) 1 else -1)
          .compareTo(if (rankB != -1 && rankB == 1) 1 else -1)
      }
      else -> return CompareUtils.compareClassName(a as Translator, b as Translator)
    }
  }
}
// @formatter:on
