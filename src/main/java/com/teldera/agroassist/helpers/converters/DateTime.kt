/*
 * Marks full date-time values as their own Date subtype so they can get their own converters.
 */
package com.teldera.agroassist.helpers.converters

import java.util.Date

class DateTime : Date()
