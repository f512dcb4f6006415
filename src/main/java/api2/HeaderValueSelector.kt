/*
 * Function object returning a header entry's value; HEADER_VALUE is its single instance.
 */
package api2

class HeaderValueSelector private constructor() : (HeaderEntry) -> String {

    override fun invoke(header: HeaderEntry): String = header.value

    companion object {

        val HEADER_VALUE = HeaderValueSelector()
    }
}
