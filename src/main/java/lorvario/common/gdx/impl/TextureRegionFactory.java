/*
 * Turns a key object into a texture region name and fetches that region from the injected
 * gdxFactory. init must run first: it splits replaceCsv into parallel regex and replacement lists.
 * processStringSource then swaps underscores for hyphens, optionally lowercases, applies each
 * regex pair in order, and inserts the result wherever ${key} appears in pattern.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import lorvario.common.gdx.GdxFactory;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.IBeanFactory;
import lorvario.util.lang.bean.impl.GenericBean;

/**
 * {@link TextureRegion} factory based on gdxFactory utility bean.
 *
 * @see GdxFactory
 */
@Bean
public class TextureRegionFactory<T> extends GenericBean implements IBeanFactory<TextureRegion, T> {

    /**
     * A replacement token equal to this marker is stored as the empty string.
     */
    static final String EMPTY_STRING = "{empty}";

    /**
     * Quoted so that replaceAll matches ${key} literally rather than as regex syntax.
     */
    static final String KEY_PATTERN = Pattern.quote("${key}");

    @Autowired
    public GdxFactory gdxFactory;
    public boolean lowerCaseKey;
    /**
     * Must be set before any name is built, since processStringSource dereferences it.
     */
    public String pattern;

    public String replaceCsv;

    // used for string replacement
    public List<String> replaceRegexList;
    public List<String> replaceReplacementList;

    @Override
    public void init() {
        super.init();
        if (replaceCsv != null) {
            String[] tokens = StringHelper.tokens(replaceCsv);
            // Tokens alternate regex then replacement, so four tokens give two pairs.
            int pairCount = tokens.length / 2;
            replaceRegexList = new ArrayList<String>(pairCount);
            replaceReplacementList = new ArrayList<String>(pairCount);
            for (int i = 0; i < tokens.length; i += 2) {
                replaceRegexList.add(tokens[i]);
                replaceReplacementList.add(EMPTY_STRING.equals(tokens[i + 1]) ? "" : tokens[i + 1]);
            }
        }
    }

    @Override
    public TextureRegion createBean(T key) {
        String id = getRegionName(key);
        return gdxFactory.getTextureRegion(id);
    }

    protected String getRegionName(T key) {
        String id = processStringSource(key.toString());
        return id;
    }

    protected String processStringSource(String key) {
        key = key.replace('_', '-');
        if (lowerCaseKey) {
            key = key.toLowerCase(Locale.ENGLISH);
        }
        if (replaceRegexList != null) {
            int size = replaceRegexList.size();
            for (int i = 0; i < size; i++) {
                // Pairs run in list order, each working on the previous result.
                key = key.replaceAll(replaceRegexList.get(i), replaceReplacementList.get(i));
            }
        }
        // With pattern "ui/${key}", lowerCaseKey true and no pairs, key "Big_Ship" becomes
        // "Big-Ship", then "big-ship", then "ui/big-ship".
        key = pattern.replaceAll(KEY_PATTERN, key);
        return key;
    }

}
