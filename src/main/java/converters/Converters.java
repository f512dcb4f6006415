/*
 * Each date or date-time alias delegates to one shared parse method, and each writer to one shared
 * format method, so every alias reads and writes the same stored text. Enum values are read back
 * by scanning the constant list for an exact, case-sensitive match, and are written as their
 * constant name.
 */
package converters;

import app.model.DownloadStatus2;
import app.model.EntityType;
import java.time.LocalDate;
import java.time.OffsetDateTime;

/**
 * Room type converters of the app database: dates and date-times are stored as ISO-8601 text and
 * enum values as their constant names. A null value or an unknown name converts to null.
 */
public final class Converters {
    public static OffsetDateTime parseOffsetDateTime(String value) {
        // OffsetDateTime.parse throws DateTimeParseException on text that is not in ISO offset
        // form; only null is passed straight through.
        return value == null ? null : OffsetDateTime.parse(value);
    }

    public static OffsetDateTime toOffsetDateTime(String value) {
        return parseOffsetDateTime(value);
    }

    public static OffsetDateTime fromOffsetDateTime(String value) {
        return parseOffsetDateTime(value);
    }

    public static String formatOffsetDateTime(OffsetDateTime value) {
        // toString writes the ISO form with its offset, and parseOffsetDateTime reads that text
        // back to an equal value.
        return value == null ? null : value.toString();
    }

    public static String toTimestampString(OffsetDateTime value) {
        return formatOffsetDateTime(value);
    }

    public static LocalDate parseLocalDate(String value) {
        // LocalDate.parse throws DateTimeParseException on text that is not an ISO date such as
        // 2020-01-31.
        return value == null ? null : LocalDate.parse(value);
    }

    public static LocalDate toLocalDate(String value) {
        return parseLocalDate(value);
    }

    public static LocalDate fromLocalDate(String value) {
        return parseLocalDate(value);
    }

    public static EntityType parseKindByName(String name) {
        if (name == null) {
            return null;
        }
        // A scan is used instead of valueOf, so a name that matches no constant returns null
        // instead of throwing IllegalArgumentException; the lower-case spelling of a constant, for
        // example, matches nothing.
        for (EntityType type : EntityType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    public static EntityType toEntityType(String name) {
        return parseKindByName(name);
    }

    public static String nameOrNullX(EntityType type) {
        return type == null ? null : type.name();
    }

    public static DownloadStatus2 parseTypeByName(String name) {
        if (name == null) {
            return null;
        }
        for (DownloadStatus2 status : DownloadStatus2.values()) {
            if (status.name().equals(name)) {
                return status;
            }
        }
        return null;
    }

    public static String nameOrNullV(DownloadStatus2 status) {
        return status == null ? null : status.name();
    }

    public static DownloadStatus2 toDownloadStatus(String name) {
        return parseTypeByName(name);
    }

    /**
     * Applies the same rule as nameOrNullV inline, so both methods store the same text for a
     * status.
     */
    public static String fromDownloadStatus(DownloadStatus2 status) {
        return status == null ? null : status.name();
    }
}
