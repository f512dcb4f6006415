/*
 * Holds four mappers, each built by passing a lambda to MapperFactory.create. They form two
 * inverse pairs: ReportEnvelope and ItemBuilder, and ReportRequest and DispatchInfo. Each pair
 * copies the same fields in both directions, so a value mapped one way and back keeps every copied
 * field.
 */
package mapping

import app.content.Report
import app.mapping.MapperFactory
import reporting.dispatch.DispatchInfo
import reporting.dispatch.ReportEnvelope
import reporting.entity.ItemBuilder
import reporting.entity.ReportRequest

internal object EntityMappers {

    /**
     * Flattens an envelope. reportId comes from the envelope itself and the other nineteen fields
     * come from its nested report.
     */
    val envelopeToItemMapper =
        MapperFactory.create { t: ReportEnvelope ->
            ItemBuilder(
                reportId = t.reportId,
                action = t.report.action,
                version = t.report.version,
                time = t.report.time,
                userId = t.report.userId,
                deviceId = t.report.deviceId,
                offline = t.report.offline,
                speed = t.report.speed,
                entityType = t.report.entityType,
                entityId = t.report.entityId,
                startPosition = t.report.startPosition,
                stopPosition = t.report.stopPosition,
                totalLen = t.report.totalLen,
                sentTime = t.report.sentTime,
                shop = t.report.shop,
                preview = t.report.preview,
                readerPositionRatio = t.report.readerPositionRatio,
                readerPositionSelector = t.report.readerPositionSelector,
                timeConsumed = t.report.timeConsumed,
                context = t.report.context
            )
        }


    /**
     * Rebuilds the nested Report from the same nineteen fields, in a different argument order.
     * Named arguments make that order irrelevant. A new field must be added both here and in the
     * mapper above to survive a round trip.
     */
    val itemToEnvelopeMapper =
        MapperFactory.create { t: ItemBuilder ->
            ReportEnvelope(
                report = Report(
                    action = t.action,
                    version = t.version,
                    sentTime = t.sentTime,
                    entityId = t.entityId,
                    entityType = t.entityType,
                    offline = t.offline,
                    userId = t.userId,
                    deviceId = t.deviceId,
                    readerPositionRatio = t.readerPositionRatio,
                    startPosition = t.startPosition,
                    stopPosition = t.stopPosition,
                    totalLen = t.totalLen,
                    timeConsumed = t.timeConsumed,
                    readerPositionSelector = t.readerPositionSelector,
                    speed = t.speed,
                    time = t.time,
                    shop = t.shop,
                    preview = t.preview,
                    context = t.context
                ),
                reportId = t.reportId
            )
        }

    /**
     * Copies only reportId and retryAttempt. Any other field of ReportRequest is not carried over.
     */
    val requestToDispatchInfoMapper =
        MapperFactory.create { t: ReportRequest ->
            DispatchInfo(
                reportId = t.reportId,
                retryAttempt = t.retryAttempt
            )
        }


    /**
     * Inverse of the mapper above. It copies the same two fields back into a ReportRequest.
     */
    val dispatchInfoToRequestMapper =
        MapperFactory.create { t: DispatchInfo ->
            ReportRequest(
                reportId = t.reportId,
                retryAttempt = t.retryAttempt
            )
        }
}
