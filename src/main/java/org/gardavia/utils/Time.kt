/*
 * Returns the current instant as a Joda-Time ISO-8601 string in UTC.
 */
package org.gardavia.utils

import org.joda.time.Instant

fun getCurrentDateTimeFormatted(): String = Instant().toString()
