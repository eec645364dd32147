/*
 * Accepts strings that fully match a regular expression, or, when negated, those that do not.
 */
package lorvario.util.lang;

import java.util.regex.Pattern;

public class Filter$RegexStringFilter implements Filter<String> {
    private Pattern pattern;
    private boolean negate;

    public Filter$RegexStringFilter(String regex) {
        this(regex, false);
    }

    public Filter$RegexStringFilter(String regex, boolean negate) {
        // Compiled once, so an invalid pattern fails at construction.
        this.pattern = Pattern.compile(regex);
        this.negate = negate;
    }

    @Override
    public boolean accept(String s) {
        // The whole string must match, e.g. "a+" accepts "aa" but not "aab".
        boolean matches = pattern.matcher(s).matches();
        return negate
                ? matches ? false : true
                : matches;
    }
}
