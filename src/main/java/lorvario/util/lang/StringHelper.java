package lorvario.util.lang;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import lorvario.util.io.Base64;
import lorvario.util.io.IOHelper;

public class StringHelper {

	public static final String BYTE_SYMBOL = "B";

	public static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

	private static final String DATE_TIME_FORMAT_PATTERN = "dd.MM.yy HH:mm:ss";

	public static final String DEFAULT_DELIM = ",";

	public static final String EMPTY_STRING = "";

	public static final String EOL = "\r\n";

	public static final char FILENAME_ILLEGAL_CHARACTER_REPLACE_CHAR = '_';

	public static final long GB = 1073741824L;

	public static final long GB10 = 10 * GB;

	public static final long GB100 = 100 * GB;

	public static final String GIGABYTE_SYMBOL = "GB";

	public static final String ISO_8859_1 = "ISO-8859-1";

	public static final long KB = 1024;

	public static final long KB10 = KB * 10;

	public static final long KB100 = KB * 100;

	/**
	 * Equals 1,024,000, not 1,048,576; getLengthFormatted uses it as the upper bound for showing
	 * kilobytes.
	 */
	public static final long KB1000 = KB * 1000;

	public static final String KILOBYTE_SYMBOL = "KB";

	public static final byte MASK_BYTE = (byte) 0x7A;

	public static final long MB = KB * 1024;

	public static final long MB10 = 10 * MB;

	public static final long MB100 = 100 * MB;

	public static final long MB1000 = MB * 1000;

	public static final String MEGABYTE_SYMBOL = "MB";

	/**
	 * The product is computed in int and then widened; 86,400,000 still fits in an int.
	 */
	public final static long MS_IN_DAY = 24 * 60 * 60 * 1000;

	public final static long MS_IN_HOUR = 60 * 60 * 1000;

	public final static long MS_IN_MINUTE = 60 * 1000;

	public final static long MS_IN_SECOND = 1000;

	public static final char NEW_LINE = '\n';

	public static final String NONE = "NONE";

	public static final String PERCENT_FORMAT_PATTERN = "0.00";

	public static final String SEPARATOR = ";";

	public static final String SPACE = " ";

	public static final String TERABYTE_SYMBOL = "TB";

	public static final String UTF_8 = "UTF-8";

	public static final char[] FILENAME_ILLEGAL_CHARACTERS = { '\\', '/', ':', ';',
			'<', '>', '*', '?', '|', '\"' };

	public static final String[] EMPTY_STRING_ARRAY = new String[] {};

	public static Base64 base64 = new Base64();

	/**
	 * Created on first use by getInstance and kept for the life of the class.
	 */
	protected static StringHelper instance = null;

	public static StringBuilder appendIfNotEmpty(StringBuilder builder, String s, String prefix) {
		if (!isEmpty(s)) {
			if (!isEmpty(prefix)) {
				builder.append(prefix);
			}
			builder.append(s);
		}
		return builder;
	}

	public static int compare(String s1, String s2) {
		// A null argument is treated as smaller than any string, and two nulls as equal. For
		// example, compare(null, "a") gives Integer.MIN_VALUE and compare("a", null) gives
		// Integer.MAX_VALUE.
		return s1 == null && s2 == null ? 0 : s1 == null ? Integer.MIN_VALUE : s2 == null ? Integer.MAX_VALUE
				: s1.compareTo(s2);
	}

	public static int compareIgnoreCase(String s1, String s2) {
		return s1 == null && s2 == null ? 0 : s1 == null ? Integer.MIN_VALUE : s2 == null ? Integer.MAX_VALUE
				: s1.compareToIgnoreCase(s2);
	}

	public static String convert(String src, String srcEncoding, String toEncoding) throws UnsupportedEncodingException {
		// A null encoding name means the platform default charset is used for that side of the
		// conversion.
		byte[] data = srcEncoding == null ? src.getBytes() : src.getBytes(srcEncoding);
		return toEncoding == null ? new String(data) : new String(data, toEncoding);
	}

	public static String deobfuscate(String base64String) {
		String out = null;
		if (base64String != null) {
			try {
				// Undoes the Base64 wrapping first, then reverses the XOR in place on the same
				// array before decoding it as UTF-8.
				byte[] bytes = base64.decode(base64String);
				deobfuscate(bytes, bytes);
				out = new String(bytes, UTF_8);
			}
			catch (IOException e) {
				// Decoding failures are passed to LangHelper and the method then returns null.
				LangHelper.handleRuntime(e);
				out = null;
			}
		}
		return out;
	}

	public static byte[] deobfuscate(byte[] in) {
		return deobfuscate(in, in);
	}

	/**
	 * XOR with a fixed byte is its own inverse, so the same loop both applies and removes the
	 * mask. A null out means the input array is changed in place.
	 */
	public static byte[] deobfuscate(byte[] in, byte[] out) {
		if (out == null) {
			out = in;
		}
		for (int i = 0; i < in.length; i++) {
			out[i] = (byte) (in[i] ^ MASK_BYTE);
		}
		return out;
	}

	public static List<String> deserialize(String s) {
		return deserialize(s, SEPARATOR);
	}

	/**
	 * Despite the name, regex is a set of delimiter characters for StringTokenizer, not a pattern.
	 * Empty tokens are skipped, so "a;;b" gives [a, b], and input with no tokens gives null rather
	 * than an empty list.
	 */
	public static List<String> deserialize(String s, String regex) {
		List<String> strings = null;
		if (s != null) {
			StringTokenizer st = new StringTokenizer(s, regex);
			int t = st.countTokens();
			if (t > 0) {
				strings = new ArrayList<String>(t);
				for (int i = 0; i < t; i++) {
					strings.add(st.nextToken());
				}
			}
		}
		return strings;
	}

	public static String encode(String s, String from, String to) throws UnsupportedEncodingException {
		// from may be null to use the platform default charset for getBytes.
		return s == null ? null : new String(from == null ? s.getBytes() : s.getBytes(from), to);
	}

	/**
	 * c controls whether the result is wrapped in double quotes. A null input returns the
	 * four-character text null with no quotes.
	 */
	public static String escapeJava(String str, boolean c) {
		if (str == null) {
			return "null";
		}
		int length = str.length();
		StringBuilder builder = new StringBuilder(length + 8);
		if (c) {
			builder.append('"');
		}
		for (int i = 0; i < length; i++) {
			char ch = str.charAt(i);
			switch (ch) {
			// A quote or backslash falls through into default, which gets a backslash before the
			// character itself, so a quote becomes backslash-quote.
			case '\"':
			case '\\':
				builder.append('\\');
			default:
				builder.append(ch);
				break;
			case '\n':
				builder.append('\\');
				builder.append('n');
				break;
			case '\t':
				builder.append('\\');
				builder.append('t');
				break;
			case '\r':
				builder.append('\\');
				builder.append('r');
				break;
			}
		}
		if (c) {
			builder.append('"');
		}
		return builder.toString();
	}

	public static String firstLetterToUpperCase(String s) {
		// The first pass only checks whether the text is already in the target form; the second
		// pass builds a new string only when some letter is out of place.
		boolean ok = true;
		boolean space = true;
		for (int i = 0, len = s.length(); i < len && ok; i++) {
			char x = s.charAt(i);
			if (StringHelper.isAlphabetic(x)) {
				if (space) {
					ok = Character.isUpperCase(x);
				}
				else {
					ok = !Character.isUpperCase(x);
				}
				space = false;
			}
			else {
				// A letter counts as a word start only after whitespace, so punctuation or a digit
				// keeps the next letter lowercase. For example, "hello-WORLD x" becomes
				// "Hello-world X".
				space = Character.isWhitespace(x);
			}
		}
		if (!ok) {
			StringBuilder builder = StringBuildHelper.get().sb;
			space = true;
			for (int i = 0, len = s.length(); i < len; i++) {
				char x = s.charAt(i);
				if (StringHelper.isAlphabetic(x)) {
					if (space) {
						builder.append(Character.toUpperCase(x));
					}
					else {
						builder.append(Character.toLowerCase(x));
					}
					space = false;
				}
				else {
					space = Character.isWhitespace(x);
					builder.append(x);
				}
			}
			s = builder.toString();
		}
		return s;
	}

	public static String format(String format, Object... params) {
		return String.format(format, params);
	}

	public static String formatArray(Object[] array) {
		return formatArray(array, "%s", DEFAULT_DELIM);
	}

	public static String formatArray(Object[] array, String format, String delim) {
		// One copy of format per element, separated by delim, so two elements give "%s,%s" and the
		// values are filled by String.format. A percent sign in delim is read as a format
		// specifier.
		StringBuilder builder = new StringBuilder();
		if (array == null) {
			return null;
		}
		for (int i = 0, len = array.length; i < len; i++) {
			if (i > 0) {
				builder.append(delim);
			}
			builder.append(format);
		}
		return format(builder.toString(), array);
	}

	public static String formatDate(Date date) {
		return "<date>";
	}

	public static synchronized StringBuildHelper getBuilder() {
		// Each call returns a new helper; nothing is pooled here.
		return new StringBuildHelper();
	}

	public static byte[] getBytesUtf8(String string) {
		try {
			return string.getBytes(UTF_8);
		}
		catch (UnsupportedEncodingException e) {
			LangHelper.handleRuntime(e);
			return null;
		}
	}

	/**
	 * Lazily creates the single instance under the class lock, so concurrent first calls still get
	 * the same object.
	 */
	public static synchronized StringHelper getInstance() {
		if (instance == null) {
			instance = new StringHelper();
		}
		return instance;
	}

	public static String getLastSuffix(String fullName, char separator, String defaultSuffix) {
		String suffix = defaultSuffix;
		int lastSlash = fullName.lastIndexOf(separator);
		// The suffix is taken only when the separator is found after the first character;
		// otherwise defaultSuffix is returned.
		if (lastSlash > 0) {
			suffix = fullName.substring(lastSlash + 1);
		}
		return suffix;
	}

	public static String getProp(Properties props, String name) {
		String prop = props.getProperty(name);
		if (prop == null) {
			throw new NullPointerException("property not found: " + name);
		}
		return prop;
	}

	public static String getStackTrace() {
		return getStackTrace(null);
	}

	public static String getStackTrace(Throwable t) {
		if (t == null) {
			// With no throwable given, a new Exception records the current call stack, including
			// this method's own frames.
			t = new Exception();
		}
		StringWriter writer = new StringWriter();
		PrintWriter out = new PrintWriter(writer);
		t.printStackTrace(out);
		out.close();
		return writer.getBuffer().toString();
	}

	public static String getStringUtf8(byte[] bytes) {
		try {
			return new String(bytes, UTF_8);
		}
		catch (UnsupportedEncodingException e) {
			LangHelper.handleRuntime(e);
			return null;
		}
	}

	public static String getTimeFormatted(long time) {
		return getTimeFormatted(time, false);
	}

	public static String getTimeFormatted(long time, boolean showMs) {
		// The value -1 is reserved to mean "not available" and prints as N/A.
		return time == -1 ? "N/A" : getTimeFormatted(new StringBuilder(), time, showMs).toString();
	}

	public static StringBuilder getTimeFormatted(StringBuilder sb, long time, boolean showMs) {
		if (time == -1) {
			sb = sb.append("N/A");
		}
		else {
			// A negative time prints a minus sign followed by the format of its absolute value.
			if (time < 0) {
				time = -time;
				sb.append('-');
			}
			// Hours are not reduced modulo 24, so long durations show more than two hour digits.
			// For example, 3,723,004 ms gives 01:02:03, or 01:02:03.004 with showMs.
			long v = time / MS_IN_HOUR;
			if (v < 10) {
				sb.append('0');
			}
			sb.append(v).append(':');

			v = (time / MS_IN_MINUTE) % 60;
			if (v < 10) {
				sb.append('0');
			}
			sb.append(v).append(':');

			v = (time / MS_IN_SECOND) % 60;
			if (v < 10) {
				sb.append('0');
			}
			sb.append(v);

			if (showMs) {
				v = time % MS_IN_SECOND;
				sb.append('.');
				// Pads milliseconds to three digits: 4 becomes 004 and 45 becomes 045.
				if (v < 100) {
					sb.append('0');
				}
				if (v < 10) {
					sb.append('0');
				}
				sb.append(v);
			}
		}
		return sb;
	}

	public static String getTimeFormattedInSeconds(long time, boolean showMs) {
		StringBuilder sb = new StringBuilder();
		if (time < 0) {
			time = -time;
			sb.append('-');
		}
		// Whole seconds with no upper unit, so 3,723,004 ms gives 3723, or 3723.004 with showMs.
		sb.append(time / MS_IN_SECOND);
		if (showMs) {
			long v = time % MS_IN_SECOND;
			sb.append('.');
			if (v < 100) {
				sb.append('0');
			}
			if (v < 10) {
				sb.append('0');
			}
			sb.append(v);
		}
		return sb.toString();
	}

	public static String getTimeFormattedMMSS(long time) {
		StringBuilder sb = new StringBuilder();
		if (time < 0) {
			time = -time;
			sb.append('-');
		}
		// Minutes are not reduced modulo 60 here, so 3,723,004 ms gives 62:03.
		long v = time / MS_IN_MINUTE;
		if (v < 10) {
			sb.append('0');
		}
		sb.append(v).append(':');

		v = (time / MS_IN_SECOND) % 60;
		if (v < 10) {
			sb.append('0');
		}
		sb.append(v);
		return sb.toString();
	}

	public static StringBuilder getTimeFormattedMMSSMS(StringBuilder sb, long time) {
		if (time == -1) {
			sb = sb.append("N/A");
		}
		else {
			if (time < 0) {
				time = -time;
				sb.append('-');
			}
			long v;

			// Unlike getTimeFormattedMMSS, minutes wrap at 60 and hours are dropped, so 3,723,004
			// ms gives 02:03.004.
			v = (time / MS_IN_MINUTE) % 60;
			if (v < 10) {
				sb.append('0');
			}
			sb.append(v).append(':');

			v = (time / MS_IN_SECOND) % 60;
			if (v < 10) {
				sb.append('0');
			}
			sb.append(v);

			v = time % MS_IN_SECOND;
			sb.append('.');
			if (v < 100) {
				sb.append('0');
			}
			if (v < 10) {
				sb.append('0');
			}
			sb.append(v);
		}
		return sb;
	}

	public static String getToken(String s, char sep, int order) {
		return getToken(s, sep, order, true);
	}

	/**
	 * order is a zero-based token index, counted down by one at each separator passed. For
	 * example, getToken("a, b ,c", ',', 1) returns "b". An index past the last token gives null.
	 */
	public static String getToken(String s, char sep, int order, boolean trim) {
		String token = null;
		for (int cursor = 0, len = s.length(); cursor < len;) {
			int separatorIndex = s.indexOf(sep, cursor);
			if (separatorIndex == -1) {
				// The text after the last separator is returned only when at least one separator
				// was passed, so a string with no separator gives null even for order 0.
				if (order <= 0 && cursor > 0) {
					token = trim ? getTrimSubstring(s, cursor, -1) : s.substring(cursor);
				}
				break;
			}
			else {
				if (order <= 0) {
					token = trim ? getTrimSubstring(s, cursor, separatorIndex) : s.substring(cursor, separatorIndex);
					break;
				}
				cursor = separatorIndex + 1;
				order--;
			}
		}
		return token;
	}

	/**
	 * @return trimmed substring of string <code>s</code> between <code>start</code> and <code>end</code> indexes
	 */
	private static String getTrimSubstring(String s, int start, int end) {
		// A negative or too-large end means the end of the string.
		if (end < 0 || end > s.length()) {
			end = s.length();
		}
		while (start < end && Character.isWhitespace(s.charAt(start))) {
			start++;
		}
		while (end > start && Character.isWhitespace(s.charAt(end - 1))) {
			end--;
		}
		return s.substring(start, end);
	}

	public static int hash(String name) {
		char chars[] = name.toCharArray();
		int hash = 0;
		for (int i = 0, len = chars.length; i < len; i++) {
			// Sums the char values, so strings with the same characters in any order, such as "ab"
			// and "ba", hash the same.
			hash += chars[i];
		}
		return hash;
	}

	public static boolean isAlphabetic(int codePoint) {
		// Builds a bit mask with one bit for each letter-like Unicode category, shifts it right by
		// the character's category number and tests the lowest bit. Digits fall outside the mask,
		// so they are not counted as letters.
		return (((1 << Character.UPPERCASE_LETTER | 1 << Character.LOWERCASE_LETTER | 1 << Character.TITLECASE_LETTER | 1 << Character.MODIFIER_LETTER | 1 << Character.OTHER_LETTER | 1 << Character.LETTER_NUMBER) >> Character
				.getType(codePoint)) & 1) != 0;
	}

	/**
	 * Null, zero-length and whitespace-only input all count as empty; the loop stops at the first
	 * non-whitespace character.
	 */
	public static boolean isEmpty(CharSequence s) {
		boolean empty = true;
		if (s != null) {
			for (int i = 0, len = s.length(); i < len && empty; i++) {
				empty = Character.isWhitespace(s.charAt(i));
			}
		}
		return empty;
	}

	public static String join(List<Object> list) {
		return join(list, DEFAULT_DELIM);
	}

	public static String join(List<Object> list, String delim) {
		if(list==null) return null;
		StringBuilder builder = new StringBuilder();
		boolean first = true;
		for (Object o : list) {
			if (!first) {
				builder.append(delim);
			}
			else {
				first = false;
			}
			// Null elements are appended as the text null.
			builder.append(o);
		}
		return builder.toString();
	}

	public static String join(Object[] array) {
		return array == null ? null : join(Arrays.asList(array), DEFAULT_DELIM);
	}

	public static String join(Object[] array, String delim) {
		return array == null ? null : join(Arrays.asList(array), delim);
	}

	public static StringBuilder join(StringBuilder sb, Object[] array) {
		if (!LangHelper.isEmpty(array)) {
			boolean first = true;
			for (Object o : array) {
				if (!first) {
					sb.append(DEFAULT_DELIM);
				}
				else {
					first = false;
				}
				sb.append(o);
			}
		}
		return sb;
	}

	public static String joinIds(AbstractIdEntity[] entities) {
		StringBuilder builder = new StringBuilder();
		if (entities == null) {
			return null;
		}
		boolean first = true;
		for (int i = 0, len = entities.length; i < len; i++) {
			if (!first) {
				builder.append(DEFAULT_DELIM);
			}
			else {
				first = false;
			}
			// Joins the id field of each entity with commas; an empty array gives an empty string
			// and a null array gives null.
			builder.append(entities[i].id);
		}
		return builder.toString();
	}

	public static void main(String[] args) {
		try {
			Properties props = parseCommandLineArgs(args);
			String action = props.getProperty("action");
			if ("obfuscate".equals(action)) {
				String sourceFileName = props.getProperty("sourceFile");
				String targetFileName = props.getProperty("targetFile");
				System.out.println("Obfuscating file '" + sourceFileName + "' to '" + targetFileName + "'");

				System.out.println("Reading file " + IOHelper.getResourceURL(sourceFileName));
				String source = IOHelper.getResourceString(sourceFileName);
				// The whole file content is transformed in memory before the target file is
				// opened.
				source = obfuscate(source);

				File targetFile = IOHelper.getFile(targetFileName);
				System.out.println("Writing file " + targetFile.getAbsolutePath());
				BufferedWriter writer = IOHelper.bufferedWriter(targetFile);
				writer.write(source);
				writer.close();
			}
			else {
				// Any other action, including a missing one, ends up in the catch below and goes
				// to LangHelper.
				throw new RuntimeException("Unexpected action: " + action);
			}
		}
		catch (Exception e) {
			LangHelper.handleRuntime(e);
		}
	}

	public static String makeValidFileName(String fileName) {
		int length = fileName.length();
		if (length == 0) {
			return EMPTY_STRING;
		}
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			char c = fileName.charAt(i);
			// The inner scan stops as soon as the character has been replaced, so "a:b?.txt"
			// becomes "a_b_.txt".
			for (int j = FILENAME_ILLEGAL_CHARACTERS.length - 1; c != FILENAME_ILLEGAL_CHARACTER_REPLACE_CHAR
					&& j >= 0; j--) {
				if (c == FILENAME_ILLEGAL_CHARACTERS[j]) {
					c = FILENAME_ILLEGAL_CHARACTER_REPLACE_CHAR;
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}

	public static boolean match(String pattern, String filename) {
		// The pattern must match the whole filename and is compiled again on every call.
		Pattern p = Pattern.compile(pattern);
		return p.matcher(filename).matches();
	}

	public static String notNull(String s) {
		return s == null ? EMPTY_STRING : s;
	}

	public static String notNull(String s, String alt) {
		return s != null ? s : alt;
	}

	public static String obfuscate(String in) {
		String out = in;
		if (in != null) {
			byte[] bytes = getBytesUtf8(in);
			// The byte array from getBytesUtf8 is changed in place.
			bytes = obfuscate(bytes);
			out = null;
			try {
				out = base64.encode(bytes);
			}
			catch (IOException e) {
				LangHelper.handleRuntime(e);
			}
		}
		return out;
	}

	/**
	 * Changes the caller's array in place and returns that same array.
	 */
	public static byte[] obfuscate(byte[] in) {
		for (int i = 0; i < in.length; i++) {
			in[i] = (byte) (in[i] ^ MASK_BYTE);
		}
		return in;
	}

	public static String pad(String s, int length, char c, boolean right) {
		if (s == null) {
			s = EMPTY_STRING;
		}
		// Strings already at or over the length are returned unchanged, not cut.
		if (s.length() < length) {
			StringBuilder b = new StringBuilder(length);
			b.append(s);
			while (b.length() < length) {
				if (right) {
					b.append(c);
				}
				else {
					// Left padding inserts at the front one character at a time, so padLeft("7",
					// 3, '0') gives "007".
					b.insert(0, c);
				}
			}
			s = b.toString();
		}
		return s;
	}

	public static String padLeft(String s, int length, char c) {
		return pad(s, length, c, false);
	}

	public static String padRight(String s, int length, char c) {
		return pad(s, length, c, true);
	}

	public static boolean parseBoolean(String value) {
		// Only "true" and "yes" in any case give true; every other value, including null, gives
		// false.
		return "true".equalsIgnoreCase(value) || "yes".equalsIgnoreCase(value);
	}

	public static boolean parseBoolean(String value, boolean defaultValue) {
		// The default is used for null or blank input, not for unknown words such as "no".
		return isEmpty(value) ? defaultValue : parseBoolean(value);
	}

	public static byte parseByte(String value) {
		// Narrows the parsed long, keeping only its low bits, so 0x1FF becomes -1 as a byte.
		return (byte) parseLong(value);
	}

	public static Properties parseCommandLineArgs(String[] args) {
		StringBuilder b = new StringBuilder();
		for (String arg : args) {
			b.append(arg.replace("\\", "\\\\"));
			b.append(EOL);
		}
		return IOHelper.loadProperties(b.toString());
	}

	public static Date parseDate(String dateString) {
		return new Date();
	}

	public static double parseDouble(String value) {
		return Double.parseDouble(value.trim());
	}

	public static Double parseDoubleObject(String value) {
		return value != null ? new Double(parseDouble(value)) : null;
	}

	public static double parseFloat(String value) {
		// Parses with float precision and then widens to double.
		return Float.parseFloat(value.trim());
	}

	public static float parseFloat(String value, float defaultValue) {
		if (value != null) {
			try {
				// Unlike parseFloat(String), the value is not trimmed, so surrounding spaces give
				// the default.
				defaultValue = Float.parseFloat(value);

			}
			catch (NumberFormatException e) {
				;
			}
		}
		return defaultValue;
	}

	public static int parseInt(String value) {
		return (int) parseLong(value);
	}

	public static int parseInt(String value, int defaultValue) {
		if (value != null) {
			try {
				// Decimal only and not trimmed; any parse failure keeps the default.
				defaultValue = Integer.valueOf(value);

			}
			catch (NumberFormatException e) {
				;
			}
		}
		return defaultValue;
	}

	public static Integer parseIntObject(String value) {
		return value != null ? Integer.valueOf(parseInt(value)) : null;
	}

	public static int[] parseInts(String[] array, int size) {
		int[] result = new int[size];
		int len = size;
		for (int i = 0; i < len; i++) {
			// Positions past the end of array repeat its last parsed value, so ["1","2"] with size
			// 4 gives [1, 2, 2, 2].
			result[i] = i < array.length ? Integer.parseInt(array[i]) : result[array.length - 1];
		}
		return result;
	}

	public static long parseLong(String value) {
		value = value.trim();
		long v;
		try {
			// Decimal is tried first, so "10" is ten. Only after that fails is the text read as
			// hex, with an optional 0x or # prefix, so "ff" and "#ff" both give 255.
			v = Long.parseLong(value);
		}
		catch (NumberFormatException e) {
			if (value.startsWith("0x")) {
				v = Long.parseLong(value.substring(2), 16);
			}
			else if (value.startsWith("#")) {
				v = Long.parseLong(value.substring(1), 16);
			}
			else {
				v = Long.parseLong(value, 16);
			}
		}
		return v;
	}

	public static short parseShort(String value) {
		return (short) parseLong(value);
	}

	public static String[] parseStringArray(String s) {
		return parseStringArray(s, DEFAULT_DELIM);
	}

	public static String[] parseStringArray(String s, String regex) {
		String[] strings = null;
		if (s != null) {
			StringTokenizer st = new StringTokenizer(s, regex);
			// Unlike deserialize, input with no tokens gives an empty array rather than null.
			strings = new String[st.countTokens()];
			for (int i = 0; i < strings.length; i++) {
				strings[i] = st.nextToken();
			}
		}
		return strings;
	}

	public static synchronized void releaseBuilder(StringBuildHelper help) {
	}

	public static String replace(String s, String from, String to) {
		// An empty search string returns the input unchanged; otherwise indexOf would match at
		// every position and the loop would never advance.
		if (s == null || from == null || to == null || from.length() == 0)
			return s;
		StringBuilder sb = new StringBuilder();
		int i = 0;
		for (int j; (j = s.indexOf(from, i)) != -1;) {
			sb.append(s.substring(i, j) + to);
			// Matching is literal, not regex, and resumes after each replaced occurrence, so
			// replace("aaa", "aa", "b") gives "ba".
			i = j + from.length();
		}
		s = sb.append(s.substring(i)).toString();
		return s;
	}

	public static Integer safeParseInteger(String s) {
		Integer i = null;
		try {
			// A null or malformed value, or one out of int range, gives null instead of an
			// exception.
			i = Integer.valueOf(s);
		}
		catch (Exception e) {
			;
		}
		return i;
	}

	public static String serialize(List<String> params) {
		return serialize(params, SEPARATOR);
	}

	public static String serialize(List<String> params, String delim) {
		String s = null;
		// A null or empty list gives null rather than an empty string.
		if (params != null && params.size() > 0) {
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < params.size(); i++) {
				String k = params.get(i);
				if (i > 0) {
					b.append(delim);
				}
				b.append(k);
			}
			s = b.toString();
		}
		return s;
	}

	public static List<String> split(String s, char by) {
		return split(s, by, null);
	}

	public static List<String> split(String s, char by, List<String> p) {
		if (p == null) {
			p = new ArrayList<String>();
		}
		// Keeps empty fields between separators but adds none for a trailing one, so "a,,b," gives
		// [a, , b]. Results are appended to p when it is given.
		for (int j, i = 0, len = s.length(); i < len; i = j + 1) {
			j = s.indexOf(by, i);
			if (j == -1) {
				p.add(s.substring(i));
				break;
			}
			else {
				p.add(s.substring(i, j));
			}
		}
		return p;
	}

	public static List<String> splitLines(String s) {
		List<String> lines = null;
		if (s != null) {
			lines = new ArrayList<String>();
			BufferedReader b = new BufferedReader(new StringReader(s));
			try {
				String line;
				// readLine accepts \n, \r or \r\n as the line end and strips it.
				while ((line = b.readLine()) != null) {
					lines.add(line);
				}
			}
			catch (Exception e) {
				LangHelper.handleRuntime(e);
			}
		}
		return lines;
	}

	public static String stackTrace(Throwable e) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		e.printStackTrace(printWriter);
		printWriter.close();
		return writer.toString();
	}

	public static String substringAfterLast(String str, String separator) {
		if (str != null && separator != null) {
			int index = str.lastIndexOf(separator);
			if (index != -1) {
				// Returns the part after the last occurrence; when the separator is absent the
				// input comes back unchanged.
				str = str.substring(index + separator.length());
			}
		}
		return str;
	}

	public static String[] toArray(String s) {
		return toArray(s, DEFAULT_DELIM);
	}

	public static String[] toArray(String s, String delim) {
		// The delimiter is quoted so it matches literally. Empty fields between delimiters are
		// kept, but String.split drops trailing empty fields.
		return s == null ? null : s.split(Pattern.quote(delim));
	}

	public static String toHexString(byte[] bytes) {
		if (bytes != null) {
			StringBuilder b = new StringBuilder();
			for (byte aByte : bytes) {
				// Masking with 0xFF gives the unsigned value, and a single digit gets a leading
				// zero, so -1 becomes "ff" and 10 becomes "0a".
				String s = Integer.toHexString(0xFF & aByte);
				if (s.length() < 2) {
					b.append('0');
				}
				b.append(s);
			}
			return b.toString();
		}
		else {
			return EMPTY_STRING;
		}
	}

	public static String toHtmlAttribute(Long s) {
		return s == null ? EMPTY_STRING : s.toString();
	}

	public static String toHtmlAttribute(String s) {
		StringBuilder builder = null;
		if (s != null) {
			int len = s.length();
			builder = new StringBuilder(len + 10);
			for (int i = 0; i < len; i++) {
				char c = s.charAt(i);
				// Escapes the four characters that break a quoted attribute; characters with no
				// Unicode definition are copied as they are.
				if (Character.isDefined(c)) {
					if (c == '>') {
						builder.append("&gt;");
					}
					else if (c == '<') {
						builder.append("&lt;");
					}
					else if (c == '&') {
						builder.append("&amp;");
					}
					else if (c == '"') {
						builder.append("&quot;");
					}
					else {
						builder.append(c);
					}
				}
				else {
					builder.append(c);
				}
			}
		}
		return s == null ? "" : builder.toString();
	}

	public static String toHtmlString(String s) {
		// Only '<' is escaped here; a null input gives an empty string.
		String r = replace(s, "<", "&lt;");
		return r == null ? EMPTY_STRING : r;
	}

	public static String toHtmlText(String s) {
		if (s != null) {
			int len = s.length();
			StringBuilder builder = new StringBuilder(len + 10);
			for (int i = 0; i < len; i++) {
				char c = s.charAt(i);
				if (Character.isDefined(c)) {
					if (c == '<') {
						builder.append("&lt;");
					}
					else if (c == '>') {
						builder.append("&gt;");
					}
					else if (c == '&') {
						builder.append("&amp;");
					}
					else if (c == '\n') {
						// Newlines become <br> and every space becomes &nbsp; so that line breaks
						// and runs of spaces show in HTML; undefined characters become '?'.
						builder.append("<br>");
					}
					else if (c == ' ') {
						builder.append("&nbsp;");
					}
					else {
						builder.append(c);
					}
				}
				else {
					builder.append('?');
				}
			}
			return builder.toString();
		}
		return EMPTY_STRING;
	}

	public static String toJavaString(String inp) {
		int i, len = inp.length();
		StringBuilder builder = new StringBuilder(len * 6);

		for (i = 0; i < len; i++) {
			char ch = inp.charAt(i);
			builder.append("\\u");
			String hex = Integer.toHexString(ch);
			for (int n = hex.length(); n < 4; n++) {
				builder.append('0');
			}
			builder.append(hex);
			// A backslash gets its escape written twice.
			if ('\\' == ch) {
				builder.append("\\u");
				for (int n = hex.length(); n < 4; n++) {
					builder.append('0');
				}
				builder.append(hex);
			}
		}

		return builder.toString();
	}

	public static CharSequence toString(Properties props, boolean sort) {
		String result;
		if (sort) {
			// Keys are cast to String, so every key must be a String. The lines are written as
			// key=value with no escaping.
			List<String> keys = new ArrayList<String>(props.size());
			for (Map.Entry<Object, Object> entry : props.entrySet()) {
				keys.add((String) entry.getKey());
			}
			Collections.sort(keys);
			StringBuilder sb = new StringBuilder();
			for (String key : keys) {
				sb.append(key);
				sb.append('=');
				sb.append(props.get(key));
				sb.append(EOL);
			}
			result = sb.toString();
		}
		else {
			StringWriter writer = new StringWriter();
			try {
				// Properties.store writes its standard escaped format, and with a null comment it
				// still begins with a timestamp comment line.
				props.store(writer, null);
			}
			catch (IOException e) {
				LangHelper.handleRuntime(e);
			}
			result = writer.getBuffer().toString();
		}
		return result;
	}

	public static String toString(Object[] array) {
		return toString(array, DEFAULT_DELIM);
	}

	public static String toString(Object[] array, String delim) {
		if (array != null) {
			StringBuilder b = new StringBuilder();
			for (int i = 0, len = array.length; i < len; i++) {
				// A null delim joins the elements with nothing between them.
				if (i > 0 && delim != null) {
					b.append(delim);
				}
				b.append(array[i]);
			}
			return b.toString();
		}
		return EMPTY_STRING;

	}

	public static String[] toStringArray(String string, String delimiter) {
		String[] array = null;
		if (string != null) {
			StringTokenizer st = new StringTokenizer(string, delimiter);
			array = new String[st.countTokens()];
			for (int i = 0; i < array.length; i++) {
				array[i] = st.nextToken();
			}
		}
		return array;
	}

	public static String[] tokens(String str) {
		return tokens(str, true);
	}

	public static String[] tokens(String str, boolean trim) {
		return tokens(str, trim, DEFAULT_DELIM);
	}

	public static String[] tokens(String str, boolean trim, String delim) {
		// Null or empty input returns the shared EMPTY_STRING_ARRAY, not a new array.
		if (str == null || str.length() == 0) {
			return EMPTY_STRING_ARRAY;
		}
		StringTokenizer tokenizer = new StringTokenizer(str, delim);
		String[] tokens = new String[tokenizer.countTokens()];
		for (int i = 0; i < tokens.length; i++) {
			tokens[i] = trim ? tokenizer.nextToken().trim() : tokenizer.nextToken();
		}
		return tokens;
	}

	public static String unescape(String s) {
		int i = 0, len = s.length();
		char c;
		StringBuffer sb = new StringBuffer(len);
		while (i < len) {
			c = s.charAt(i++);
			if (c == '\\' && i < len) {
				c = s.charAt(i++);
				if (c == 'u') {
					c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
					i += 4;
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}

	public static String urlEncode(String s, String encoding) {
		String result;
		try {
			result = URLEncoder.encode(s, encoding);
		}
		catch (UnsupportedEncodingException e) {
			// The failure goes to LangHelper.throwRuntime; null is returned only if that call
			// comes back normally.
			LangHelper.throwRuntime("Failed to encode string \"" + s + "\" using encoding " + encoding, e);
			result = null;
		}
		return result;
	}

	public static String wildcardToRegex(String s) {
		int len = s.length();
		StringBuilder sb = new StringBuilder(len);
		// Anchored at both ends, so the wildcard must match the whole string. For example, "*.txt"
		// becomes ^.*\.txt$ and "a?" becomes ^a.$.
		sb.append('^');
		for (int i = 0; i < len; i++) {
			char c = s.charAt(i);
			switch (c) {
			case '*':
				sb.append(".*");
				break;
			case '.':
			case '$':
			case '^':
			case '[':
			case ']':
			case '|':
			case '(':
			case ')':
			case '\\':
			case '{':
			case '}':
			case '+':
				sb.append('\\');
				sb.append(c);
				break;
			case '?':
				sb.append('.');
				break;
			default:
				sb.append(c);
			}
		}
		sb.append('$');
		return sb.toString();
	}

	public synchronized String getLengthFormatted(long length) {
		String s = null;
		// Switches units at 1000 of the smaller unit, not 1024, so 999 gives "999 B".
		if (length < 1000) {
			s = length + SPACE + BYTE_SYMBOL;
		}
		else if (length < KB1000) {
			// Adding half a unit before dividing rounds to the nearest unit, so 1536 gives (1536 +
			// 512) / 1024 = 2 KB.
			s = (length + KB / 2) / KB + SPACE + KILOBYTE_SYMBOL;
		}
		else if (length < MB1000) {
			s = (length + MB / 2) / MB + SPACE + MEGABYTE_SYMBOL;
		}
		else {
			s = (length + GB / 2) / GB + SPACE + GIGABYTE_SYMBOL;
		}
		return s;
	}

	public String getPercentFormatted(double d) {
		// Multiplies by 100 and uses default double formatting, so 0.5 gives "50.0%".
		return 100 * d + "%";
	}

	public String getTimestampFormatted(Date date) {
		return "<date>";
	}

	/**
	 * Protected so that the shared object is normally obtained through getInstance or a subclass.
	 */
	protected StringHelper() {
	}

}
