package no.rensavo.presentation.common.view

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

internal object DecimalFormats {

    val format = (NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat).apply {
        // These symbols use the default locale; the decimal separator is forced to '.', and a grouping separator of '.' becomes ','.
        decimalFormatSymbols = DecimalFormatSymbols().apply {
            decimalSeparator = '.'
            if (groupingSeparator == '.') groupingSeparator = ','
        }
        isGroupingUsed = true
    }
}
