/*
 * Lets Retrofit write enum values as their constant name in string-typed request parts. Non-enum
 * or non-Class types return null so that other converters handle them.
 */
package api2

import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

class EnumConverterFactory : Converter.Factory() {

    override fun stringConverter(
        type: Type,
        annotations: Array<out Annotation>?,
        retrofit: Retrofit
    ): Converter<Enum<*>, String>? {
        val enumType = type as? Class<*> ?: return null
        val isEnum = enumType.isEnum
        return if (isEnum) Converter<Enum<*>, String> { it.name } else null
    }
}
