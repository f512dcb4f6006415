package network

import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Lets Retrofit turn enum parameters into strings.
 */
class EnumConverterFactory : Converter.Factory() {

    /**
     * Returns a [Converter] which can convert instances of type [type] to a java.lang.String
     * or `null` if this factory does not work with [type].
     */
    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<Enum<*>, String>? {
        val enumType: Type? =
            if (type is Class<*> && type.isEnum) type else null
        // Non-enum types get null so Retrofit moves on to the next factory.
        return if (enumType != null) Converter<Enum<*>, String> { it.name } else null
    }
}
