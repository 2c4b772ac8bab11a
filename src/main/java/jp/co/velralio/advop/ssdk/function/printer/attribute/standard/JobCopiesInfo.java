package jp.co.velralio.advop.ssdk.function.printer.attribute.standard;

import jp.co.velralio.advop.ssdk.function.common.Conversions;
import jp.co.velralio.advop.ssdk.function.printer.attribute.PrinterServiceAttribute;
import jp.co.velralio.ssdk.sample.wrapper.rws.service.printer.GetPrinterInfoResponseBody;

/**
 * JobCopiesInfo of the printer service attribute.
 */
public final class JobCopiesInfo implements PrinterServiceAttribute {
    /** Cached string representation. */
    private volatile String cache = null;

    /** Front cover setting */
    private final boolean isActive;

    /** Number of copies */
    private final int copies;

    /** Total copy count */
    private final int totalCopies;

    /**
     * Returns an object of this JobCopiesInfo type.
     *
     * @param info
     *            information to create a JobCopiesInfo object
     * @return an object of this JobCopiesInfo type, or null if info is null
     */
    public static JobCopiesInfo getInstance(final GetPrinterInfoResponseBody.JobCopiesInfo info) {
        // Null input gives null rather than an empty instance, so callers must check the result.
        return info == null ? null : new JobCopiesInfo(info);
    }

    /**
     * Constructor.
     *
     * @param info
     *            information to create a JobCopiesInfo object
     */
    private JobCopiesInfo(GetPrinterInfoResponseBody.JobCopiesInfo info) {
        // Absent fields in the response fall back to the defaults given here, false and 0, so the
        // values always hold something.
        isActive = Conversions.getBooleanValue(info.getIsActive(), false);
        copies = Conversions.getIntValue(info.getCopies(), 0);
        totalCopies = Conversions.getIntValue(info.getTotalCopies(), 0);
    }

    /**
     * Returns whether front cover is set.
     *
     * @return Front cover setting
     */
    public boolean getIsActive() {
        return isActive;
    }

    /**
     * Returns the number of copies.
     *
     * @return Number of copies
     */
    public int getCopies() {
        return copies;
    }

    /**
     * Returns the total copy count.
     *
     * @return Total copy count
     */
    public int getTotalCopies() {
        return totalCopies;
    }

    /**
     * Returns whether this comparing object is an object of JobCopiesInfo and has the same attributes.
     *
     * @param obj
     *            object to compare
     * @return Whether this comparing object has the same attributes
     */
    @Override
    public boolean equals(Object obj) {
        // All fields are final, so equality depends only on the three values read at construction.
        boolean result = true;

        if (obj == this) {
            result = true;
        } else if (!(obj instanceof JobCopiesInfo)) {
            result = false;
        } else {
            JobCopiesInfo other = (JobCopiesInfo) obj;

            if (isActive != other.isActive) {
                result = false;
            } else if (copies != other.copies) {
                result = false;
            } else if (totalCopies != other.totalCopies) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Returns a hash code for this printer service attribute.
     *
     * @see java.lang.Object#hashCode()
     * @return hash code
     */
    @Override
    public int hashCode() {
        // isActive does not take part in the hash
        int hash = 17 * 31 + 1;
        // The seed is 17*31+1 = 528. For copies 2 and totalCopies 4 the hash is (528*31+2)*31+4 =
        // 507474. Leaving isActive out still keeps equal objects on equal hashes.
        hash = hash * 31 + copies;
        hash = hash * 31 + totalCopies;
        return hash;
    }

    /**
     * Returns a string representing an object of this JobCopiesInfo type as a character string.
     *
     * @see java.lang.Object#toString()
     * @return data of this JobCopiesInfo as a character string
     */
    @Override
    public String toString() {
        // Caching is valid because the fields are final. A racing thread may build the string
        // twice, but the content is the same. Example output: "{isActive:true, copies:2,
        // totalCopies:4, }".
        if (cache == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("isActive:").append(isActive).append(", ");
            sb.append("copies:").append(copies).append(", ");
            sb.append("totalCopies:").append(totalCopies).append(", ");
            sb.append("}");
            cache = sb.toString();
        }
        return cache;
    }

    /**
     * Returns the class for this printer service attribute.
     *
     * @return this class
     */
    @Override
    public Class<?> getCategory() {
        return getClass();
    }

    /**
     * Returns the name of this class.
     *
     * @return simple name of this class
     */
    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}
