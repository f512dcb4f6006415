/*
 * Formats a number's low byte as two hex digits, so 255 and -1 both become "ff".
 */
package app.logging3

class ByteToHex : (Number) -> String {
    override fun invoke(value:Number):String = value.toByte().let {
        "%02x".format(it) 
    }
    companion object {
        val instance = ByteToHex()
    }
}
