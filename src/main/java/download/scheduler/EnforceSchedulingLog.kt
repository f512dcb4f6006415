/*
 * One shared instance supplies a fixed message about enforcing download worker scheduling.
 */
package download.scheduler

class EnforceSchedulingLog private constructor() : Function0<Any> {
    override fun invoke(): Any {
        return "Enforcing download worker scheduling"
    }

    companion object {
        val instance = EnforceSchedulingLog()
    }

}
