/*
 * Stateless helpers kept in a companion object; none of them share state, so they can be called in
 * any order. Date text is produced through the DATE_FORMAT_OUT and DATETIME_FORMAT_OUT resource
 * strings, fed Calendar fields with the zero-based month shifted up by one. The date picker writes
 * through the same output format, so a picked date reads like getDate's output, while parsing goes
 * through a separate DATE_FORMAT pattern. JSON conversion builds a fresh Gson on every call with
 * custom serializers for date, timestamp, integer and boolean types.
 */
package com.teldera.agroassist.helpers

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.net.ConnectivityManager
import android.util.Patterns

import androidx.appcompat.widget.AppCompatButton

import com.teldera.agroassist.R
import com.teldera.agroassist.helpers.converters.BooleanSerializer
import com.teldera.agroassist.helpers.converters.DateSerializer
import com.teldera.agroassist.helpers.converters.DateTime
import com.teldera.agroassist.helpers.converters.DatetimeSerializer
import com.teldera.agroassist.helpers.converters.IntegerSerializer
import com.teldera.agroassist.helpers.converters.TimestampSerializer
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.security.MessageDigest
import java.sql.Timestamp
import java.text.ParseException
import java.util.Calendar
import java.util.Date

import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

class Common {
    companion object {
        /**
         * Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
         */
        fun dpToPx(context: Context, dp: Int): Int {
            val density = context.resources.displayMetrics.density
            return Math.round(dp.toFloat() * density)
        }

        /**
         * The whole string must match the platform e-mail pattern; a valid address embedded in
         * other text returns false.
         */
        fun isEmailValid(email: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        /**
         * type is a MessageDigest algorithm name, and an unknown name throws
         * NoSuchAlgorithmException. Kotlin's toByteArray encodes the input as UTF-8, and the
         * output is uppercase hex with two characters per byte.
         */
        fun hash(type: String, input: String): String {
            val HEX_CHARS = "0123456789ABCDEF"
            val bytes = MessageDigest
                .getInstance(type)
                .digest(input.toByteArray())
            val result = StringBuilder(bytes.size * 2)

            bytes.forEach {
                val i = it.toInt()
                // Bytes are sign-extended, so 0xAB arrives as -85; shifting right by 4 and masking
                // with 0x0f still yields 10, giving 'A', and the low mask yields 11, giving 'B'.
                result.append(HEX_CHARS[i shr 4 and 0x0f])
                result.append(HEX_CHARS[i and 0x0f])
            }

            return result.toString()
        }

        /**
         * serializeNulls keeps null fields as JSON null instead of dropping them. Int is
         * registered only under its boxed class and Boolean only under its primitive class, so
         * Gson applies those two serializers only to fields declared in exactly that form.
         */
        fun anyToJSON(src: Any): JsonElement {
            return GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(Date::class.java, DateSerializer())
                .registerTypeAdapter(
                    DateTime::class.java,
                    DatetimeSerializer()
                )
                .registerTypeAdapter(
                    Timestamp::class.java,
                    TimestampSerializer()
                )
                .registerTypeAdapter(
                    Int::class.javaObjectType,
                    IntegerSerializer()
                )
                .registerTypeAdapter(
                    Boolean::class.javaPrimitiveType,
                    BooleanSerializer()
                )
                .create().toJsonTree(src)
        }

        /**
         * A null date gives an empty string. The Calendar reads fields in the device's default
         * time zone, so a Date holding midnight UTC can show the previous day in zones west of
         * UTC.
         */
        public fun getDate(context: Context, date: Date?): String {
            if (date == null) {
                return ""
            }
            val c = Calendar.getInstance()
            c.timeInMillis = date.getTime()
            // Calendar months run from 0 to 11, hence the +1 before formatting.
            var date =
                String.format(
                    context.getString(R.string.DATE_FORMAT_OUT),
                    c.get(Calendar.YEAR),
                    c.get(Calendar.MONTH) + 1,
                    c.get(Calendar.DAY_OF_MONTH)
                )

            date = date.substring(0, date.length)
            return date
        }

        /**
         * Same approach as getDate, adding hour of day (0 to 23), minute and second, all read in
         * the default time zone.
         */
        @SuppressLint("SimpleDateFormat")
        public fun getDateTime(context: Context, timestamp: DateTime): String {
            val c = Calendar.getInstance()
            c.timeInMillis = timestamp.getTime()

            var date = String.format(
                context.getString(R.string.DATETIME_FORMAT_OUT),
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                c.get(Calendar.SECOND)
            )

            date = date.substring(0, date.length)
            return date
        }

        @SuppressLint("SimpleDateFormat")
        public fun getDateTime(context: Context, timestamp: Timestamp): String {
            val c = Calendar.getInstance()
            c.timeInMillis = timestamp.getTime()

            var date = String.format(
                context.getString(R.string.DATETIME_FORMAT_OUT),
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                c.get(Calendar.SECOND)
            )

            date = date.substring(0, date.length)
            return date
        }

        /**
         * Returns null when the text does not fit the DATE_FORMAT pattern; the !! cannot fire,
         * since parse throws rather than returning null.
         */
        public fun getDateFromString(context: Context, date: String): Date? {
            try {
                val formatter = DateTimeFormatter.ofPattern(context.getString(R.string.DATE_FORMAT))
                    .withZone(ZoneId.systemDefault())
                var parsedDate = LocalDate.parse(date, formatter)!!
                // This is midnight UTC of the parsed day, not local midnight: a day N days after
                // the epoch gives N × 86 400 000 ms.
                val time = parsedDate.atStartOfDay().toEpochSecond(ZoneOffset.UTC) * 1000

                return Date(time)
            } catch (e: ParseException) {
                e.printStackTrace()
            } catch (e: DateTimeParseException) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * Opens a dialog preset to today and writes the chosen date into the button's text.
         * min_date and max_date are epoch milliseconds, and null leaves that bound open.
         */
        public fun getDatePicker(
            context: Context,
            view: AppCompatButton,
            min_date: Long?,
            max_date: Long?
        ) {
            // DatePicker also reports a zero-based month, hence month + 1.
            val dateSetListener = DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                view.text = String.format(
                    context.getString(R.string.DATE_FORMAT_OUT),
                    year,
                    month + 1,
                    day
                )
            }

            val cal = Calendar.getInstance()

            val datePickerDialog = DatePickerDialog(
                context,
                dateSetListener,
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH)
            )

            // The bounds must be set before show so that the dialog opens already restricted.
            if (min_date != null)
                datePickerDialog.datePicker.minDate = min_date

            if (max_date != null)
                datePickerDialog.datePicker.maxDate = max_date

            datePickerDialog.show()
        }

        /**
         * Writes into the app's external files directory. An existing file of that name is
         * overwritten, because createNewFile then just returns false and FileOutputStream
         * truncates it. use closes the stream even when write throws.
         */
        @Throws(IOException::class)
        public fun copyFileToApp(context: Context, fileName: String, data: ByteArray) {
            val file = File(context.getExternalFilesDir("").toString() + File.separator + fileName)
            file.createNewFile()
            val out: OutputStream = FileOutputStream(file)
            out.use { it.write(data) }
        }

        /**
         * True only when an active network exists and reports itself connected; with no default
         * network, activeNetworkInfo is null and the result is false.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val activeNetworkInfo = connectivityManager!!.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    }
}
